package telnerex.web.core.msg.Workflow;

import java.util.ArrayList;
import java.util.List;

/**
 * Intent is to accept some user input in popup dialog.
 */

public class PopupInputResponse
extends UserInteractionResponse {

    /**
     * Empty because this class declares no fields of its own.
     */
    public interface Fields {
    }


    /**
     * Default Constructor
     */
    public PopupInputResponse()
    {
    }
    /**
     * Non-Default Constructor
     *
     * @param popupInputResponse
     */
    public PopupInputResponse(PopupInputResponse popupInputResponse) {
        // All copying is done by the superclass. The null check that follows has nothing left to
        // skip.
        super(popupInputResponse);
        if(popupInputResponse==null) {
            return;
        }


    }

    /**
     * Returns the names of the fields declared by this class; it declares none.
     */
    public static List<String> getAllFields() {
        List<String> fields = new ArrayList<String>();

        return fields;
    }


}
