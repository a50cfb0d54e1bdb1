package telnerex.web.core.msg.Workflow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * To define the various actions on the workflow request.
 */

public class InputAction
implements Serializable {


    /**
     * Names of the two fields, returned by getAllFields in this order.
     */
    public interface Fields {
        public static final String NAME = "name";
        public static final String VALIDATE_FORM = "validateForm";
    }

    protected String name = null;
    protected Boolean validateForm = null;


    /**
     * Default Constructor
     */
    public InputAction()
    {
    }

    /**
     * Non-Default Constructor
     *
     * @param action
     */
    public InputAction(InputAction action) {
        // A null source gives an action with name and validateForm both unset. Because of this,
        // the list copies in InputForm and InformationalMessageResponse turn null elements into
        // empty actions.
        if(action==null) {
            return;
        }
        if(action.name!=null) {
            this.name = new String(action.name);
        }
        if(action.validateForm!=null) {
            this.validateForm = new Boolean(action.validateForm);
        }
    }


    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * name possibly null, if optional and not set. If you want to return the
     * default in case of a null, then please use the getName()
     * </p>
     */
    public String getName(boolean includeDefaults) {
        if(includeDefaults) {
            return getName();
        }
        else {
            return this.name;
        }
    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * name. This property will default to returning valid data in case it has
     * not been set.
     * </p>
     */
    public String getName() {
        // Stores "" on first use, so getName(false) stops returning null once this has been
        // called.
        if(this.name==null) {
            this.name = "";
        }
        return this.name;
    }

    public InputAction setName(String name) {
        this.name = name;
        return this;
    }
    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * validateForm possibly null, if optional and not set. If you want to return the
     * default in case of a null, then please use the getValidateForm()
     * </p>
     */
    public Boolean getValidateForm(boolean includeDefaults) {
        if(includeDefaults) {
            return getValidateForm();
        }
        else {
            return this.validateForm;
        }
    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * validateForm. This property will default to returning valid data in case it has
     * not been set.
     * </p>
     */
    public Boolean getValidateForm() {
        // An unset flag reads as false and is then stored as false. getValidateForm() is true only
        // when the flag was set to true.
        if(this.validateForm==null) {
            this.validateForm = false;
        }
        return this.validateForm;
    }

    public InputAction setValidateForm(Boolean validateForm) {
        this.validateForm = validateForm;
        return this;
    }

    /**
     * Returns the names of the fields declared by this class.
     */
    public static List<String> getAllFields() {
        List<String> fields = new ArrayList<String>();

        fields.add(Fields.NAME);
        fields.add(Fields.VALIDATE_FORM);

        return fields;
    }



}
