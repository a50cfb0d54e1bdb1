/*
 * Holds a workflow name for workflow messages.
 */
package telnerex.web.core.msg.Workflow;

/**
 * Names a workflow.
 */

public class WorkflowEntity {

    protected String workflowName = null;

    /**
     * Default Constructor
     */
    public WorkflowEntity()
    {
    }
    /**
     * Non-Default Constructor
     *
     * @param workflowEntity
     */
    public WorkflowEntity(WorkflowEntity workflowEntity) {
        // A null source yields an empty entity whose name reads back as "".
        if(workflowEntity==null) {
            return;
        }
        if(workflowEntity.workflowName!=null) {
            this.workflowName = new String(workflowEntity.workflowName);
        }
    }

    public String getWorkflowName() {
        // The getter stores "" in place of null, so after the first read the field is no longer
        // null.
        if(this.workflowName==null) {
            this.workflowName = "";
        }
        return this.workflowName;
    }

    /**
     * Returns this so calls can chain; null may be set and is read back as "".
     */
    public WorkflowEntity setWorkflowName(String workflowName) {
        this.workflowName = workflowName;
        return this;
    }
}
