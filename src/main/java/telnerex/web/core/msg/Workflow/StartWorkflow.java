package telnerex.web.core.msg.Workflow;

import java.util.ArrayList;
import java.util.List;

/**
 * Request to start a new workflow.
 */

public class StartWorkflow
extends WorkflowRequest {

    /**
     * Names of the fields declared here, returned by getAllFields in this order.
     */
    public interface Fields {
        public static final String WORKFLOW = "workflow";
        public static final String VERSION = "version";
        public static final String JOB_ID = "jobId";
        public static final String OPTIONS = "options";
        public static final String TASK = "task";
        public static final String PARENT = "parent";
        public static final String TRIGGERS = "triggers";
        public static final String CALLER_IP = "callerIP";
    }

    /**
     * All fields start null. The no-argument getters default workflow and parent to new
     * WorkflowEntity objects, version to 0, jobId to 0L, triggers to an empty list, and options,
     * task and callerIP to "".
     */
    protected WorkflowEntity workflow = null;
    protected Integer version = null;
    protected Long jobId = null;
    protected String options = null;
    protected String task = null;
    protected WorkflowEntity parent = null;
    protected List<String> triggers = null;
    protected String callerIP = null;


    /**
     * Default Constructor
     */
    public StartWorkflow()
    {
    }
    /**
     * Non-Default Constructor
     *
     * @param startWorkflow
     */
    public StartWorkflow(StartWorkflow startWorkflow) {
        // Java requires the superclass copy to run first, so it receives the same, possibly null,
        // source.
        super(startWorkflow);
        if(startWorkflow==null) {
            return;
        }
        // Workflow and parent are each copied into a new WorkflowEntity, so the copy shares
        // neither with the source.
        if(startWorkflow.workflow!=null) {
            this.workflow = new WorkflowEntity(startWorkflow.workflow);
        }
        if(startWorkflow.version!=null) {
            this.version = new Integer(startWorkflow.version);
        }
        if(startWorkflow.jobId!=null) {
            this.jobId = new Long(startWorkflow.jobId);
        }
        if(startWorkflow.options!=null) {
            this.options = new String(startWorkflow.options);
        }
        if(startWorkflow.task!=null) {
            this.task = new String(startWorkflow.task);
        }
        if(startWorkflow.parent!=null) {
            this.parent = new WorkflowEntity(startWorkflow.parent);
        }
        // Triggers are copied element by element into a new list of the same size and order.
        if(startWorkflow.triggers!=null) {
            this.triggers = new ArrayList<String>(startWorkflow.getTriggers().size());
            for (String triggersEntry : startWorkflow.getTriggers()) {
                this.triggers.add(new String(triggersEntry));
            }
        }
        if(startWorkflow.callerIP!=null) {
            this.callerIP = new String(startWorkflow.callerIP);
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
        if(includeDefaults) {
            return getWorkflow();
        }
        else {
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
        if(this.workflow==null) {
            this.workflow = new WorkflowEntity();
        }
        return this.workflow;
    }

    public StartWorkflow setWorkflow(WorkflowEntity workflow) {
        this.workflow = workflow;
        return this;
    }
    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * version possibly null, if optional and not set. If you want to return the
     * default in case of a null, then please use the getVersion()
     * </p>
     */
    public Integer getVersion(boolean includeDefaults) {
        if(includeDefaults) {
            return getVersion();
        }
        else {
            return this.version;
        }
    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * version. This property will default to returning valid data in case it has
     * not been set.
     * </p>
     */
    public Integer getVersion() {
        if(this.version==null) {
            // Stores 0 on first use, so an unset version then reads as version 0 from both
            // getters.
            this.version = 0;
        }
        return this.version;
    }

    public StartWorkflow setVersion(Integer version) {
        this.version = version;
        return this;
    }
    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * jobId possibly null, if optional and not set. If you want to return the
     * default in case of a null, then please use the getJobId()
     * </p>
     */
    public Long getJobId(boolean includeDefaults) {
        if(includeDefaults) {
            return getJobId();
        }
        else {
            return this.jobId;
        }
    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * jobId. This property will default to returning valid data in case it has
     * not been set.
     * </p>
     */
    public Long getJobId() {
        if(this.jobId==null) {
            // Stores 0L on first use. Afterwards getJobId(false) returns 0 rather than null, so an
            // unset job cannot be told apart from job 0.
            this.jobId = new Long(0);
        }
        return this.jobId;
    }

    public StartWorkflow setJobId(Long jobId) {
        this.jobId = jobId;
        return this;
    }
    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * options possibly null, if optional and not set. If you want to return the
     * default in case of a null, then please use the getOptions()
     * </p>
     */
    public String getOptions(boolean includeDefaults) {
        if(includeDefaults) {
            return getOptions();
        }
        else {
            return this.options;
        }
    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * options. This property will default to returning valid data in case it has
     * not been set.
     * </p>
     */
    public String getOptions() {
        if(this.options==null) {
            this.options = "";
        }
        return this.options;
    }

    public StartWorkflow setOptions(String options) {
        this.options = options;
        return this;
    }
    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * task possibly null, if optional and not set. If you want to return the
     * default in case of a null, then please use the getTask()
     * </p>
     */
    public String getTask(boolean includeDefaults) {
        if(includeDefaults) {
            return getTask();
        }
        else {
            return this.task;
        }
    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * task. This property will default to returning valid data in case it has
     * not been set.
     * </p>
     */
    public String getTask() {
        if(this.task==null) {
            this.task = "";
        }
        return this.task;
    }

    public StartWorkflow setTask(String task) {
        this.task = task;
        return this;
    }
    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * parent possibly null, if optional and not set. If you want to return the
     * default in case of a null, then please use the getParent()
     * </p>
     */
    public WorkflowEntity getParent(boolean includeDefaults) {
        if(includeDefaults) {
            return getParent();
        }
        else {
            return this.parent;
        }
    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * parent. This property will default to returning valid data in case it has
     * not been set.
     * </p>
     */
    public WorkflowEntity getParent() {
        if(this.parent==null) {
            // Stores an empty WorkflowEntity, so getParent() never returns null, even for a
            // request without a parent. Use getParent(false) to test whether a parent was given.
            this.parent = new WorkflowEntity();
        }
        return this.parent;
    }

    public StartWorkflow setParent(WorkflowEntity parent) {
        this.parent = parent;
        return this;
    }
    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * triggers possibly null, if optional and not set. If you want to return the
     * default in case of a null, then please use the getTriggers()
     * </p>
     */
    public List<String> getTriggers(boolean includeDefaults) {
        if(includeDefaults) {
            return getTriggers();
        }
        else {
            return this.triggers;
        }
    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * triggers. This property will default to returning valid data in case it has
     * not been set.
     * </p>
     */
    public List<String> getTriggers() {
        // Returns the stored list itself, so triggers added to it become part of this request.
        if(this.triggers==null) {
            this.triggers = new ArrayList<String>();
        }
        return this.triggers;
    }

    /**
     * Keeps the caller's list by reference; passing null clears it.
     */
    public StartWorkflow setTriggers(List<String> triggers) {
        this.triggers = triggers;
        return this;
    }
    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * callerIP possibly null, if optional and not set. If you want to return the
     * default in case of a null, then please use the getCallerIP()
     * </p>
     */
    public String getCallerIP(boolean includeDefaults) {
        if(includeDefaults) {
            return getCallerIP();
        }
        else {
            return this.callerIP;
        }
    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * callerIP. This property will default to returning valid data in case it has
     * not been set.
     * </p>
     */
    public String getCallerIP() {
        // Defaults to "". Before any call to this getter, getCallerIP(false) shows whether an
        // address was set.
        if(this.callerIP==null) {
            this.callerIP = "";
        }
        return this.callerIP;
    }

    public StartWorkflow setCallerIP(String callerIP) {
        this.callerIP = callerIP;
        return this;
    }

    /**
     * Returns the names of the fields declared by this class.
     */
    public static List<String> getAllFields() {
        // A new list on each call, holding only the names declared in this class.
        List<String> fields = new ArrayList<String>();

        fields.add(Fields.WORKFLOW);
        fields.add(Fields.VERSION);
        fields.add(Fields.JOB_ID);
        fields.add(Fields.OPTIONS);
        fields.add(Fields.TASK);
        fields.add(Fields.PARENT);
        fields.add(Fields.TRIGGERS);
        fields.add(Fields.CALLER_IP);

        return fields;
    }


}
