package telnerex.web.core.msg.Workflow;

/**
 * Answer of the web server to a workflow request: the XML of the inner
 * response and the type of that response.
 */

public class WebInteractiveResponse
extends WorkflowResponse {

    protected String message = null;
    protected ResponseMessageType messageType = null;

    /**
     * Default Constructor
     */
    public WebInteractiveResponse()
    {
    }

    public String getMessage() {
        if(this.message==null) {
            this.message = "";
        }
        return this.message;
    }

    public WebInteractiveResponse setMessage(String message) {
        this.message = message;
        return this;
    }

    public ResponseMessageType getMessageType() {
        return this.messageType;
    }

    public WebInteractiveResponse setMessageType(ResponseMessageType messageType) {
        this.messageType = messageType;
        return this;
    }
}
