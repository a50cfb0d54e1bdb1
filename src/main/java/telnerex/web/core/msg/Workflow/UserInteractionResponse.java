package telnerex.web.core.msg.Workflow;

/**
 * A response that waits for the user's answer.
 */

public class UserInteractionResponse
extends InteractiveResponse {

    /**
     * Default Constructor
     */
    public UserInteractionResponse()
    {
    }
    /**
     * Non-Default Constructor
     *
     * @param userInteractionResponse
     */
    public UserInteractionResponse(UserInteractionResponse userInteractionResponse) {
        super(userInteractionResponse);
    }
}
