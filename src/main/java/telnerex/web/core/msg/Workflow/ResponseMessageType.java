package telnerex.web.core.msg.Workflow;

/**
 * An enum that defines the type of responses that may be sent back to the caller.
 */
public enum ResponseMessageType {
    GENERIC_RESP(0),
    INFORMATION_MESSAGE(1),
    USER_POPUP(2),
    END_USER_SESSION(3),
    START_WORKFLOW_RESP(4),
    INPUT_PAGE(5),
    WIZARD_POPUP(6),
    ;
    /**
     * Fixed code per constant, from 0 to 6. getEnumValue returns it regardless of declaration
     * order.
     */
    int value;

	private ResponseMessageType(int value) {       
        this.value = value;
    }
    
    public int getEnumValue()
    {
        return this.value;
    }
}
