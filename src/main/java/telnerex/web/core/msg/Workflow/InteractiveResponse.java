package telnerex.web.core.msg.Workflow;

import telnerex.web.core.msg.ClientEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines a response which may call for input from the upstream layers
 */

public class InteractiveResponse
        extends WorkflowResponse {

    /**
     * Names of the fields declared here. Subclasses list only their own names in their own Fields.
     */
    public interface Fields {
        public static final String WORKFLOW = "workflow";
        public static final String PROCESS_STEP_ID = "processStepId";
        public static final String CLIENT = "client";
        public static final String SESSION_ID = "sessionId";
    }

    /**
     * All fields start null. The getters default workflow and client to new objects, processStepId
     * to 0 and sessionId to "".
     */
    protected WorkflowEntity workflow = null;
    protected Integer processStepId = null;
    protected ClientEntity client = null;
    protected String sessionId = null;


    /**
     * Default Constructor
     */
    public InteractiveResponse() {
    }

    /**
     * Non-Default Constructor
     *
     * @param interactiveResponse
     */
    public InteractiveResponse(InteractiveResponse interactiveResponse) {
        // Java requires the superclass copy to run first, so it receives a null source before this
        // null check.
        super(interactiveResponse);
        if (interactiveResponse == null) {
            return;
        }
        // Workflow and client are copied into new objects rather than shared with the source.
        if (interactiveResponse.workflow != null) {
            this.workflow = new WorkflowEntity(interactiveResponse.workflow);
        }
        if (interactiveResponse.processStepId != null) {
            this.processStepId = new Integer(interactiveResponse.processStepId);
        }
        if (interactiveResponse.client != null) {
            this.client = new ClientEntity(interactiveResponse.client);
        }
        if (interactiveResponse.sessionId != null) {
            this.sessionId = new String(interactiveResponse.sessionId);
        }
    }


    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * workflow possibly null, if optional and not set. If you want to return the
     * default in case of a null, then please use the getWorkflow()
     * </p>
     */

    public WorkflowEntity getWorkflow(boolean includeDefaults) {
        if (includeDefaults) {
            return getWorkflow();
        } else {
            return this.workflow;
        }
    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * workflow. This property will default to returning valid data in case it has
     * not been set.
     * </p>
     */

    public WorkflowEntity getWorkflow() {
        if (this.workflow == null) {
            this.workflow = new WorkflowEntity();
        }
        return this.workflow;
    }

    public InteractiveResponse setWorkflow(WorkflowEntity workflow) {
        this.workflow = workflow;
        return this;
    }


    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * processStepId possibly null, if optional and not set. If you want to return the
     * default in case of a null, then please use the getProcessStepId()
     * </p>
     */

    public Integer getProcessStepId(boolean includeDefaults) {
        if (includeDefaults) {
            return getProcessStepId();
        } else {
            return this.processStepId;
        }
    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * processStepId. This property will default to returning valid data in case it has
     * not been set.
     * </p>
     */

    public Integer getProcessStepId() {
        // Stores 0 on first use. After that the step id reads as set even if no step was ever
        // assigned.
        if (this.processStepId == null) {
            this.processStepId = 0;
        }
        return this.processStepId;
    }

    public InteractiveResponse setProcessStepId(Integer processStepId) {
        this.processStepId = processStepId;
        return this;
    }


    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * client possibly null, if optional and not set. If you want to return the
     * default in case of a null, then please use the getClient()
     * </p>
     */

    public ClientEntity getClient(boolean includeDefaults) {
        if (includeDefaults) {
            return getClient();
        } else {
            return this.client;
        }
    }


    public ClientEntity getClient() {
        // Stores a new ClientEntity when none is set, so this never returns null. The object
        // returned is the one kept in this response.
        if (this.client == null) {
            this.client = new ClientEntity();
        }
        return this.client;
    }

    public InteractiveResponse setClient(ClientEntity client) {
        this.client = client;
        return this;
    }


    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * sessionId possibly null, if optional and not set. If you want to return the
     * default in case of a null, then please use the getSessionId()
     * </p>
     */

    public String getSessionId(boolean includeDefaults) {
        if (includeDefaults) {
            return getSessionId();
        } else {
            return this.sessionId;
        }
    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * sessionId. This property will default to returning valid data in case it has
     * not been set.
     * </p>
     */

    public String getSessionId() {
        // Stores "" on first use, so getSessionId(false) then returns "" rather than null.
        if (this.sessionId == null) {
            this.sessionId = "";
        }
        return this.sessionId;
    }

    public InteractiveResponse setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }


    /**
     * Returns the names of the fields declared by this class.
     */
    public static List<String> getAllFields() {
        // Lists only the names declared in this class.
        List<String> fields = new ArrayList<String>();

        fields.add(Fields.WORKFLOW);
        fields.add(Fields.PROCESS_STEP_ID);
        fields.add(Fields.CLIENT);
        fields.add(Fields.SESSION_ID);

        return fields;
    }


}
