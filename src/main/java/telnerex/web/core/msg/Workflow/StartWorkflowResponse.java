package telnerex.web.core.msg.Workflow;

import java.util.ArrayList;
import java.util.List;

/**
 * Communicates the outcome of a workflow start request.
 */

public class StartWorkflowResponse
extends WorkflowResponse {

    /**
     * Names of the two fields declared here, in getAllFields order.
     */
    public interface Fields {
        public static final String MESSAGE = "message";
        public static final String PROCESS_ID = "processId";
    }

    protected String message = null;
    protected Long processId = null;


    /**
     * Default Constructor
     */
    public StartWorkflowResponse()
    {
    }
    /**
     * Non-Default Constructor
     *
     * @param startWorkflowResponse
     */
    public StartWorkflowResponse(StartWorkflowResponse startWorkflowResponse) {
        super(startWorkflowResponse);
        // The superclass copy has already run with the same source. A null source leaves message
        // and processId unset.
        if(startWorkflowResponse==null) {
            return;
        }
        if(startWorkflowResponse.message!=null) {
            this.message = new String(startWorkflowResponse.message);
        }
        // processId is copied only when set, so an unset id stays null in the copy.
        if(startWorkflowResponse.processId!=null) {
            this.processId = new Long(startWorkflowResponse.processId);
        }


    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * message possibly null, if optional and not set. If you want to return the
     * default in case of a null, then please use the getMessage()
     * </p>
     */
    public String getMessage(boolean includeDefaults) {
        if(includeDefaults) {
            return getMessage();
        }
        else {
            return this.message;
        }
    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * message. This property will default to returning valid data in case it has
     * not been set.
     * </p>
     */
    public String getMessage() {
        // Stores "" on first use, after which getMessage(false) returns "" instead of null.
        if(this.message==null) {
            this.message = "";
        }
        return this.message;
    }

    public StartWorkflowResponse setMessage(String message) {
        this.message = message;
        return this;
    }
    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * processId possibly null, if optional and not set. If you want to return the
     * default in case of a null, then please use the getProcessId()
     * </p>
     */
    public Long getProcessId(boolean includeDefaults) {
        if(includeDefaults) {
            return getProcessId();
        }
        else {
            return this.processId;
        }
    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * processId. This property will default to returning valid data in case it has
     * not been set.
     * </p>
     */
    public Long getProcessId() {
        // Stores 0L on first use. Afterwards getProcessId(false) returns 0, so a missing id reads
        // the same as an id of 0.
        if(this.processId==null) {
            this.processId = new Long(0);
        }
        return this.processId;
    }

    public StartWorkflowResponse setProcessId(Long processId) {
        this.processId = processId;
        return this;
    }

    /**
     * Returns the names of the fields declared by this class.
     */
    public static List<String> getAllFields() {
        List<String> fields = new ArrayList<String>();

        fields.add(Fields.MESSAGE);
        fields.add(Fields.PROCESS_ID);

        return fields;
    }


}
