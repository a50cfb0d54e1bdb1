package telnerex.web.core.msg.Workflow;

/**
 * Base of the requests sent to the workflow engine.
 */

public class WorkflowRequest {

    /**
     * Default Constructor
     */
    public WorkflowRequest()
    {
    }
    /**
     * Non-Default Constructor
     *
     * @param workflowRequest
     */
    public WorkflowRequest(WorkflowRequest workflowRequest) {
    }
}
