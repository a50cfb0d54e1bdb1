package telnerex.web.core.msg.Workflow;

import java.util.ArrayList;
import java.util.List;

/**
 * To define the various properties for the Information message to be shown
 */

public class InformationalMessageResponse
extends InteractiveResponse {

    /**
     * Names only the fields declared here. The workflow, step, client and session names are in
     * InteractiveResponse.Fields.
     */
    public interface Fields {
        public static final String MESSAGE = "message";
        public static final String HTML = "html";
        public static final String DIALOG_TYPE = "dialogType";
        public static final String ICON_TYPE = "iconType";
        public static final String TITLE = "title";
        public static final String ACTIONS = "actions";
        public static final String PROPERTIES = "properties";
        public static final String REACT_FORM = "reactForm";
    }

    /**
     * All fields start null. The defaults are "" for message, title and reactForm, false for html,
     * an empty list for actions and an empty FormProperties for properties. dialogType and
     * iconType have no default.
     */
    protected String message = null;
    protected Boolean html = null;
    protected MessageDialogType dialogType = null;
    protected MessageIconType iconType = null;
    protected String title = null;
    protected List<InputAction> actions = null;
    protected FormProperties properties = null;
    protected String reactForm = null;


    /**
     * Default Constructor
     */
    public InformationalMessageResponse()
    {
    }
    /**
     * Non-Default Constructor
     *
     * @param informationalMessageResponse
     */
    public InformationalMessageResponse(InformationalMessageResponse informationalMessageResponse) {
        // Java requires the superclass copy to run first, so it also receives a null source before
        // the check below.
        super(informationalMessageResponse);
        if(informationalMessageResponse==null) {
            return;
        }
        if(informationalMessageResponse.message!=null) {
            this.message = new String(informationalMessageResponse.message);
        }
        if(informationalMessageResponse.html!=null) {
            this.html = new Boolean(informationalMessageResponse.html);
        }
        // Enum constants are shared by reference. A null type is copied as null and stays unset.
        this.dialogType = informationalMessageResponse.dialogType;

        this.iconType = informationalMessageResponse.iconType;

        if(informationalMessageResponse.title!=null) {
            this.title = new String(informationalMessageResponse.title);
        }
        // The list is copied deeply and each action is copied. A null element becomes an empty
        // InputAction instead of staying null, because the InputAction copy constructor accepts
        // null.
        if(informationalMessageResponse.actions!=null) {
            // Reading through getActions() leaves the source unchanged here: its list is already
            // non-null, so the getter stores nothing.
            this.actions = new ArrayList<InputAction>(informationalMessageResponse.getActions().size());
            for (InputAction actionsEntry : informationalMessageResponse.getActions()) {
                this.actions.add(new InputAction(actionsEntry));
            }
        }
        // Copied into a fresh FormProperties, so later changes to either object's properties do
        // not reach the other.
        if(informationalMessageResponse.properties!=null) {
            this.properties = new FormProperties(informationalMessageResponse.properties);
        }
        if(informationalMessageResponse.reactForm!=null) {
            this.reactForm = new String(informationalMessageResponse.reactForm);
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
        // Stores "" on first use, so a later getMessage(false) no longer returns null.
        if(this.message==null) {
            this.message = "";
        }
        return this.message;
    }

    public InformationalMessageResponse setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * html possibly null, if optional and not set. If you want to return the
     * default in case of a null, then please use the getHtml()
     * </p>
     */
    public Boolean getHtml(boolean includeDefaults) {
        if(includeDefaults) {
            return getHtml();
        }
        else {
            return this.html;
        }
    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * html. This property will default to returning valid data in case it has
     * not been set.
     * </p>
     */
    public Boolean getHtml() {
        // Stores false on first use. Afterwards the flag reads as explicitly set to false.
        if(this.html==null) {
            this.html = false;
        }
        return this.html;
    }

    public InformationalMessageResponse setHtml(Boolean html) {
        this.html = html;
        return this;
    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * dialogType possibly null, if not set. No default is applied either way.
     * </p>
     */
    public MessageDialogType getDialogType(boolean includeDefaults) {
        // Both branches return the same value because getDialogType() applies no default. A caller
        // must handle null either way.
        if(includeDefaults) {
            return getDialogType();
        }
        else {
            return this.dialogType;
        }
    }

    /**
     * <p>
     * Returns the value of dialogType, which is null if it has not been set.
     * </p>
     */
    public MessageDialogType getDialogType() {
        return this.dialogType;
    }

    public InformationalMessageResponse setDialogType(MessageDialogType dialogType) {
        this.dialogType = dialogType;
        return this;
    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * iconType possibly null, if not set. No default is applied either way.
     * </p>
     */
    public MessageIconType getIconType(boolean includeDefaults) {
        if(includeDefaults) {
            return getIconType();
        }
        else {
            return this.iconType;
        }
    }

    /**
     * <p>
     * Returns the value of iconType, which is null if it has not been set.
     * </p>
     */
    public MessageIconType getIconType() {
        return this.iconType;
    }

    public InformationalMessageResponse setIconType(MessageIconType iconType) {
        this.iconType = iconType;
        return this;
    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * title possibly null, if optional and not set. If you want to return the
     * default in case of a null, then please use the getTitle()
     * </p>
     */
    public String getTitle(boolean includeDefaults) {
        if(includeDefaults) {
            return getTitle();
        }
        else {
            return this.title;
        }
    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * title. This property will default to returning valid data in case it has
     * not been set.
     * </p>
     */
    public String getTitle() {
        if(this.title==null) {
            this.title = "";
        }
        return this.title;
    }

    public InformationalMessageResponse setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * actions possibly null, if optional and not set. If you want to return the
     * default in case of a null, then please use the getActions()
     * </p>
     */
    public List<InputAction> getActions(boolean includeDefaults) {
        if(includeDefaults) {
            return getActions();
        }
        else {
            return this.actions;
        }
    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * actions. This property will default to returning valid data in case it has
     * not been set.
     * </p>
     */
    public List<InputAction> getActions() {
        // Stores a new empty list on first call and returns the live list, not a copy. Items the
        // caller adds become part of this response.
        if(this.actions==null) {
            this.actions = new ArrayList<InputAction>();
        }
        return this.actions;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up here. Passing null
     * clears it.
     */
    public InformationalMessageResponse setActions(List<InputAction> actions) {
        this.actions = actions;
        return this;
    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * properties possibly null, if optional and not set. If you want to return the
     * default in case of a null, then please use the getProperties()
     * </p>
     */
    public FormProperties getProperties(boolean includeDefaults) {
        if(includeDefaults) {
            return getProperties();
        }
        else {
            return this.properties;
        }
    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * properties. This property will default to returning valid data in case it has
     * not been set.
     * </p>
     */
    public FormProperties getProperties() {
        // Stores an empty FormProperties whose own fields stay unset until their getters are
        // called.
        if(this.properties==null) {
            this.properties = new FormProperties();
        }
        return this.properties;
    }

    public InformationalMessageResponse setProperties(FormProperties properties) {
        this.properties = properties;
        return this;
    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * reactForm possibly null, if optional and not set. If you want to return the
     * default in case of a null, then please use the getReactForm()
     * </p>
     */
    public String getReactForm(boolean includeDefaults) {
        if(includeDefaults) {
            return getReactForm();
        }
        else {
            return this.reactForm;
        }
    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * reactForm. This property will default to returning valid data in case it has
     * not been set.
     * </p>
     */
    public String getReactForm() {
        if(this.reactForm==null) {
            this.reactForm = "";
        }
        return this.reactForm;
    }

    public InformationalMessageResponse setReactForm(String reactForm) {
        this.reactForm = reactForm;
        return this;
    }

    /**
     * Returns the names of the fields declared by this class.
     */
    public static List<String> getAllFields() {
        // Lists only this class's own names; inherited field names are not included.
        List<String> fields = new ArrayList<String>();

        fields.add(Fields.MESSAGE);
        fields.add(Fields.HTML);
        fields.add(Fields.DIALOG_TYPE);
        fields.add(Fields.ICON_TYPE);
        fields.add(Fields.TITLE);
        fields.add(Fields.ACTIONS);
        fields.add(Fields.PROPERTIES);
        fields.add(Fields.REACT_FORM);

        return fields;
    }


}
