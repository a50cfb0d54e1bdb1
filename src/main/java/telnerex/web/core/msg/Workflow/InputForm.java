package telnerex.web.core.msg.Workflow;

import telnerex.web.core.msg.App.XMLSchema;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Defines what fields and actions need to be shown the input page.
 */

public class InputForm
        implements Serializable {
    /**
     * Names of the fields declared here, in the order getAllFields lists them.
     */
    public interface Fields {
        public static final String DEST_PATH = "destPath";
        public static final String ACTIONS = "actions";
        public static final String ENTRIES = "entries";
        public static final String PROPERTIES = "properties";
        public static final String REACT_FORM = "reactForm";
        public static final String WORKFLOW = "workflow";
        public static final String ACTIVITY = "activity";
        public static final String FORM_ID = "formId";
    }

    /**
     * All fields start null. The no-argument getters default destPath, reactForm and activity to
     * "", formId to 0, and actions, entries, properties and workflow to new empty objects or
     * lists.
     */
    protected String destPath = null;
    protected List<InputAction> actions = null;
    protected List<XMLSchema> entries = null;
    protected FormProperties properties = null;
    protected String reactForm = null;
    protected WorkflowEntity workflow = null;
    protected String activity = null;
    protected Integer formId = null;

    /**
     * Default Constructor
     */
    public InputForm() {
    }

    /**
     * Non-Default Constructor
     *
     * @param inputForm
     */
    public InputForm(InputForm inputForm) {
        // A null source leaves every field unset, as with the default constructor.
        if (inputForm == null) {
            return;
        }
        if (inputForm.destPath != null) {
            this.destPath = new String(inputForm.destPath);
        }
        // Each list is rebuilt holding a new copy of every element. The copy and the source share
        // neither the list nor the element objects.
        if (inputForm.actions != null) {
            // Sized to the source so it does not regrow. The getter leaves the source unchanged
            // because its list is non-null.
            this.actions = new ArrayList<InputAction>(inputForm.getActions().size());
            for (InputAction actionsEntry : inputForm.getActions()) {
                this.actions.add(new InputAction(actionsEntry));
            }
        }
        // Entries go through the XMLSchema copy constructor, one per element, in the same order.
        if (inputForm.entries != null) {
            this.entries = new ArrayList<XMLSchema>(inputForm.getEntries().size());
            for (XMLSchema entriesEntry : inputForm.getEntries()) {
                this.entries.add(new XMLSchema(entriesEntry));
            }
        }
        if (inputForm.properties != null) {
            this.properties = new FormProperties(inputForm.properties);
        }
        if (inputForm.reactForm != null) {
            this.reactForm = new String(inputForm.reactForm);
        }
        // The nested workflow is copied into a new object, not shared with the source.
        if (inputForm.workflow != null) {
            this.workflow = new WorkflowEntity(inputForm.workflow);
        }
        if (inputForm.activity != null) {
            this.activity = new String(inputForm.activity);
        }
        // formId is copied only when set, so an unset id stays null in the copy rather than
        // becoming 0.
        if (inputForm.formId != null) {
            this.formId = new Integer(inputForm.formId);
        }
    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * destPath possibly null, if optional and not set. If you want to return the
     * default in case of a null, then please use the getDestPath()
     * </p>
     */

    public String getDestPath(boolean includeDefaults) {
        if (includeDefaults) {
            return getDestPath();
        } else {
            return this.destPath;
        }
    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * destPath. This property will default to returning valid data in case it has
     * not been set.
     * </p>
     */

    public String getDestPath() {
        // The no-argument getters store their default, so calling any of them marks that field as
        // set. A copy made afterwards carries the default as a real value.
        if (this.destPath == null) {
            this.destPath = "";
        }
        return this.destPath;
    }

    public InputForm setDestPath(String destPath) {
        this.destPath = destPath;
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
        if (includeDefaults) {
            return getActions();
        } else {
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
        // Returns the stored list itself, so adding actions to it changes this form.
        if (this.actions == null) {
            this.actions = new ArrayList<InputAction>();
        }
        return this.actions;
    }

    public InputForm setActions(List<InputAction> actions) {
        this.actions = actions;
        return this;
    }


    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * entries possibly null, if optional and not set. If you want to return the
     * default in case of a null, then please use the getEntries()
     * </p>
     */

    public List<XMLSchema> getEntries(boolean includeDefaults) {
        if (includeDefaults) {
            return getEntries();
        } else {
            return this.entries;
        }
    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * entries. This property will default to returning valid data in case it has
     * not been set.
     * </p>
     */

    public List<XMLSchema> getEntries() {
        if (this.entries == null) {
            this.entries = new ArrayList<XMLSchema>();
        }
        return this.entries;
    }

    public InputForm setEntries(List<XMLSchema> entries) {
        this.entries = entries;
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
        if (includeDefaults) {
            return getProperties();
        } else {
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
        if (this.properties == null) {
            this.properties = new FormProperties();
        }
        return this.properties;
    }

    public InputForm setProperties(FormProperties properties) {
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
        if (includeDefaults) {
            return getReactForm();
        } else {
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
        if (this.reactForm == null) {
            this.reactForm = "";
        }
        return this.reactForm;
    }

    public InputForm setReactForm(String reactForm) {
        this.reactForm = reactForm;
        return this;
    }


    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * workflow possibly null, if optional and not set. If you want to return the
     * default in case of a null, then please use the getWorkflow()
     * </p>
     */

    public WorkflowEntity getWorkflow(boolean includeDefaults) {
        if (includeDefaults) {
            return getWorkflow();
        } else {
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
        // Stores a fresh WorkflowEntity, so getWorkflow(false) returns non-null after this call.
        if (this.workflow == null) {
            this.workflow = new WorkflowEntity();
        }
        return this.workflow;
    }

    /**
     * Setters keep the given object by reference and accept null to clear the field.
     */
    public InputForm setWorkflow(WorkflowEntity workflow) {
        this.workflow = workflow;
        return this;
    }


    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * activity possibly null, if optional and not set. If you want to return the
     * default in case of a null, then please use the getActivity()
     * </p>
     */

    public String getActivity(boolean includeDefaults) {
        if (includeDefaults) {
            return getActivity();
        } else {
            return this.activity;
        }
    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * activity. This property will default to returning valid data in case it has
     * not been set.
     * </p>
     */

    public String getActivity() {
        if (this.activity == null) {
            this.activity = "";
        }
        return this.activity;
    }

    public InputForm setActivity(String activity) {
        this.activity = activity;
        return this;
    }


    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * formId possibly null, if optional and not set. If you want to return the
     * default in case of a null, then please use the getFormId()
     * </p>
     */

    public Integer getFormId(boolean includeDefaults) {
        if (includeDefaults) {
            return getFormId();
        } else {
            return this.formId;
        }
    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * formId. This property will default to returning valid data in case it has
     * not been set.
     * </p>
     */

    public Integer getFormId() {
        // Stores 0 when the id is unset. After this call, getFormId(false) cannot tell an unset id
        // from an id of 0.
        if (this.formId == null) {
            this.formId = 0;
        }
        return this.formId;
    }

    public InputForm setFormId(Integer formId) {
        this.formId = formId;
        return this;
    }


    /**
     * Returns the names of the fields declared by this class.
     */
    public static List<String> getAllFields() {
        // A new list on each call, ordered as in the Fields interface.
        List<String> fields = new ArrayList<String>();
        fields.add(Fields.DEST_PATH);
        fields.add(Fields.ACTIONS);
        fields.add(Fields.ENTRIES);
        fields.add(Fields.PROPERTIES);
        fields.add(Fields.REACT_FORM);
        fields.add(Fields.WORKFLOW);
        fields.add(Fields.ACTIVITY);
        fields.add(Fields.FORM_ID);

        return fields;
    }


}
