package telnerex.web.core.msg.Workflow;

/**
 * Base of the responses of the workflow engine.
 */

public class WorkflowResponse {

    /**
     * Default Constructor
     */
    public WorkflowResponse()
    {
    }
    /**
     * Non-Default Constructor
     *
     * @param workflowResponse
     */
    public WorkflowResponse(WorkflowResponse workflowResponse) {
    }
}
