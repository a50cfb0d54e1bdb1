/*
 * Describes one input element as a tree node: its name and type, default values, options and their
 * labels, bounds, display flags, control type and alignment, paging counters and dataset settings.
 * Nodes link downward through children and recursiveTypes and upward through parent. Each property
 * has a chainable setter, a plain getter that stores and returns a default when the field is null,
 * and a getter taking a boolean that returns the raw field when false. controlType and alignment
 * are the exceptions whose plain getters leave null as null. The copy constructor copies a node
 * together with its nested nodes.
 */
package telnerex.web.core.msg.App;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Generic problem class for input types
 */
public class XMLSchema implements Serializable {

    /**
     * Property keys, one per field, in the same order that getAllFields returns them.
     */
    public interface Fields {
    
        String NAME = "name";
        String CLASS_NAME = "className";
        String DEFAULT_VALUE = "defaultValue";
        String DEFAULT_VALUES = "defaultValues";
        String OPTIONS = "options";
        String TYPE_OPTIONS = "typeOptions";
        String DOCUMENTATION = "documentation";
        String TYPE = "type";
        String LIST_TYPE = "listType";
        String REQUIRED = "required";
        String ATTRIBUTE = "attribute";
        String HIDDEN = "hidden";
        String READ_ONLY = "readOnly";
        String RECURSIVE_TYPES = "recursiveTypes";
        String DISPLAY_NAME = "displayName";
        String CONTROL_TYPE = "controlType";
        String CHILDREN = "children";
        String PARENT = "parent";
        String INPUT_NAME = "inputName";
        String INPUT_TYPE = "inputType";
        String MINIMUM_VALUE = "minimumValue";
        String MAXIMUM_VALUE = "maximumValue";
        String SEARCHABLE = "searchable";
        String CURRENT_PAGE = "currentPage";
        String TOTAL_PAGES = "totalPages";
        String TOTAL_RESULTS = "totalResults";
        String ALIGNMENT = "alignment";
        String CONTROL_HIDDEN = "controlHidden";
        String LABELS_FOR_OPTIONS = "labelsForOptions";
        String DATASET_OPTIONS = "datasetOptions";
    }

    protected String name;
    protected String className;
    protected String defaultValue;
    /**
     * List form of the default, kept separately from the single defaultValue; nothing in this
     * class keeps the two consistent.
     */
    protected List<String> defaultValues;
    protected List<String> options;
    protected Boolean typeOptions;
    protected String documentation;
    protected String type;
    protected Boolean listType;
    protected Boolean required;
    protected Boolean attribute;
    protected Boolean hidden;
    protected Boolean readOnly;
    /**
     * Nested schema nodes; the copy constructor copies each entry recursively, as it does for
     * children.
     */
    protected List<XMLSchema> recursiveTypes;
    protected String displayName;
    /**
     * Has no lazy default, so it stays null until set, unlike most other properties.
     */
    protected InputControlType controlType;
    protected List<XMLSchema> children;
    /**
     * Upward link; getParent() creates and stores an empty node when unset, so use
     * getParent(false) to check for null.
     */
    protected XMLSchema parent;
    protected String inputName;
    protected String inputType;
    /**
     * Bounds are stored as strings; this class does no parsing or comparison of them.
     */
    protected String minimumValue;
    protected String maximumValue;
    protected Boolean searchable;
    /**
     * Paging counters; each reads as 0 through its plain getter when unset.
     */
    protected Integer currentPage;
    protected Integer totalPages;
    protected Integer totalResults;
    /**
     * Alignment in case of multiple controls used on single Control.
     */
    protected ControlAlignment alignment;
    /**
     * Kept separately from hidden; both read as false through their plain getters when unset.
     */
    protected Boolean controlHidden;
    /**
     * Kept separately from options; nothing here ties its length or order to that list.
     */
    protected List<String> labelsForOptions;
    /**
     * Nested settings object, created empty on demand by getDatasetOptions().
     */
    protected DataSetOptions datasetOptions;
    			
    /**
     * Leaves every property null, meaning unset; the plain getters fill in defaults only when they
     * are first called.
     */
    public XMLSchema() {
        this.name = null;
        this.className = null;
        this.defaultValue = null;
        this.defaultValues = null;
        this.options = null;
        this.typeOptions = null;
        this.documentation = null;
        this.type = null;
        this.listType = null;
        this.required = null;
        this.attribute = null;
        this.hidden = null;
        this.readOnly = null;
        this.recursiveTypes = null;
        this.displayName = null;
        this.controlType = null;
        this.children = null;
        this.parent = null;
        this.inputName = null;
        this.inputType = null;
        this.minimumValue = null;
        this.maximumValue = null;
        this.searchable = null;
        this.currentPage = null;
        this.totalPages = null;
        this.totalResults = null;
        this.alignment = null;
        this.controlHidden = null;
        this.labelsForOptions = null;
        this.datasetOptions = null;
    }

    /**
     * Strings and boxed values are wrapped in new objects, lists are rebuilt element by element,
     * and nested nodes in recursiveTypes, children and parent are copied by recursing into this
     * constructor. A null source yields a node whose properties are all null.
     */
    public XMLSchema(XMLSchema source) {
        if(source == null) {
            return;
        }
        if (source.name != null) {
            this.name = new String( source.name );
        }
        if (source.className != null) {
            this.className = new String( source.className );
        }
        if (source.defaultValue != null) {
            this.defaultValue = new String( source.defaultValue );
        }
        if (source.defaultValues != null) {
            // The source field was checked non-null above, so getDefaultValues() returns the
            // existing list rather than creating one; the new list is presized to its length.
            defaultValues = new ArrayList<>( source.getDefaultValues().size() );

            for (String defaultValuesItem : source.getDefaultValues()) {
                this.defaultValues.add( new String( defaultValuesItem ) );
            }
        }
        if (source.options != null) {
            options = new ArrayList<>( source.getOptions().size() );

            for (String optionsItem : source.getOptions()) {
                this.options.add( new String( optionsItem ) );
            }
        }
        // The null check is needed because new Boolean on a null Boolean would unbox it and throw.
        if (source.typeOptions != null) {
            this.typeOptions = new Boolean( source.typeOptions );
        }
        if (source.documentation != null) {
            this.documentation = new String( source.documentation );
        }
        if (source.type != null) {
            this.type = new String( source.type );
        }
        if (source.listType != null) {
            this.listType = new Boolean( source.listType );
        }
        if (source.required != null) {
            this.required = new Boolean( source.required );
        }
        if (source.attribute != null) {
            this.attribute = new Boolean( source.attribute );
        }
        if (source.hidden != null) {
            this.hidden = new Boolean( source.hidden );
        }
        if (source.readOnly != null) {
            this.readOnly = new Boolean( source.readOnly );
        }
        if (source.recursiveTypes != null) {
            recursiveTypes = new ArrayList<>( source.getRecursiveTypes().size() );

            // Each nested node is copied by recursing into this constructor, so its whole subtree
            // is duplicated as well.
            for (XMLSchema recursiveTypesItem : source.getRecursiveTypes()) {
                this.recursiveTypes.add( new XMLSchema( recursiveTypesItem ) );
            }
        }
        if (source.displayName != null) {
            this.displayName = new String( source.displayName );
        }
        // Enum constants are shared instances, so the reference is copied directly, and a null
        // value is carried over as null.
        this.controlType = source.controlType;
        if (source.children != null) {
            children = new ArrayList<>( source.getChildren().size() );

            for (XMLSchema childrenItem : source.getChildren()) {
                this.children.add( new XMLSchema( childrenItem ) );
            }
        }
        // The parent is copied through the same recursive constructor instead of sharing the
        // source's object.
        if (source.parent != null) {
            this.parent = new XMLSchema( source.parent );
        }
        if (source.inputName != null) {
            this.inputName = new String( source.inputName );
        }
        if (source.inputType != null) {
            this.inputType = new String( source.inputType );
        }
        if (source.minimumValue != null) {
            this.minimumValue = new String( source.minimumValue );
        }
        if (source.maximumValue != null) {
            this.maximumValue = new String( source.maximumValue );
        }
        if (source.searchable != null) {
            this.searchable = new Boolean( source.searchable );
        }
        if (source.currentPage != null) {
            this.currentPage = new Integer( source.currentPage );
        }
        if (source.totalPages != null) {
            this.totalPages = new Integer( source.totalPages );
        }
        if (source.totalResults != null) {
            this.totalResults = new Integer( source.totalResults );
        }
        // Enum value copied by reference, the same as controlType.
        this.alignment = source.alignment;
        if (source.controlHidden != null) {
            this.controlHidden = new Boolean( source.controlHidden );
        }
        if (source.labelsForOptions != null) {
            labelsForOptions = new ArrayList<>( source.getLabelsForOptions().size() );

            for (String labelsForOptionsItem : source.getLabelsForOptions()) {
                this.labelsForOptions.add( new String( labelsForOptionsItem ) );
            }
        }
        // Delegates to the copy constructor of DataSetOptions, which duplicates its non-null
        // strings.
        if (source.datasetOptions != null) {
            this.datasetOptions = new DataSetOptions( source.datasetOptions );
        }
    }

    /**
     * Used by every getter that takes a boolean: true goes through the plain getter, which stores
     * a default on null, while false returns the raw field, null included, without changing it.
     */
    public String getName(boolean reference)
    {
        if (reference)
            return this.getName();
        return this.name;
    }

    /**
     * On null it stores and returns an empty string, so later getName(false) calls also see empty
     * instead of null.
     */
    public String getName()
    {
        if (this.name == null) {
            this.name = "";
        }
        return this.name;
    }

    /**
     * Returns this for chaining; passing null marks the name unset again.
     */
    public XMLSchema setName(String name)
    {
        this.name = name;
        return this;
    }



    public String getClassName(boolean reference)
    {
        if (reference)
            return this.getClassName();
        return this.className;
    }

    public String getClassName()
    {
        if (this.className == null) {
            this.className = "";
        }
        return this.className;
    }

    public XMLSchema setClassName(String className)
    {
        this.className = className;
        return this;
    }



    public String getDefaultValue(boolean reference)
    {
        if (reference)
            return this.getDefaultValue();
        return this.defaultValue;
    }

    public String getDefaultValue()
    {
        if (this.defaultValue == null) {
            this.defaultValue = "";
        }
        return this.defaultValue;
    }

    public XMLSchema setDefaultValue(String defaultValue)
    {
        this.defaultValue = defaultValue;
        return this;
    }



    public List<String> getDefaultValues(boolean reference)
    {
        if (reference)
            return this.getDefaultValues();
        return this.defaultValues;
    }

    /**
     * Returns the stored list itself and creates it empty on the first call when unset, so adding
     * to the result changes this node.
     */
    public List<String> getDefaultValues()
    {
        if (this.defaultValues == null) {
            this.defaultValues = new ArrayList<>();
        }
        return this.defaultValues;
    }

    /**
     * Stores the given list as is, so later changes the caller makes to it show up in this node.
     */
    public XMLSchema setDefaultValues(List<String> defaultValues)
    {
        this.defaultValues = defaultValues;
        return this;
    }



    public List<String> getOptions(boolean reference)
    {
        if (reference)
            return this.getOptions();
        return this.options;
    }

    /**
     * Live list, created empty when unset, the same as getDefaultValues().
     */
    public List<String> getOptions()
    {
        if (this.options == null) {
            this.options = new ArrayList<>();
        }
        return this.options;
    }

    public XMLSchema setOptions(List<String> options)
    {
        this.options = options;
        return this;
    }



    public Boolean getTypeOptions(boolean reference)
    {
        if (reference)
            return this.getTypeOptions();
        return this.typeOptions;
    }

    /**
     * An unset flag reads as false, and that false is then stored.
     */
    public Boolean getTypeOptions()
    {
        if (this.typeOptions == null) {
            this.typeOptions = false;
        }
        return this.typeOptions;
    }

    public XMLSchema setTypeOptions(Boolean typeOptions)
    {
        this.typeOptions = typeOptions;
        return this;
    }



    public String getDocumentation(boolean reference)
    {
        if (reference)
            return this.getDocumentation();
        return this.documentation;
    }

    public String getDocumentation()
    {
        if (this.documentation == null) {
            this.documentation = "";
        }
        return this.documentation;
    }

    public XMLSchema setDocumentation(String documentation)
    {
        this.documentation = documentation;
        return this;
    }



    public String getType(boolean reference)
    {
        if (reference)
            return this.getType();
        return this.type;
    }

    public String getType()
    {
        if (this.type == null) {
            this.type = "";
        }
        return this.type;
    }

    public XMLSchema setType(String type)
    {
        this.type = type;
        return this;
    }



    public Boolean getListType(boolean reference)
    {
        if (reference)
            return this.getListType();
        return this.listType;
    }

    /**
     * Same lazy false default as getTypeOptions().
     */
    public Boolean getListType()
    {
        if (this.listType == null) {
            this.listType = false;
        }
        return this.listType;
    }

    public XMLSchema setListType(Boolean listType)
    {
        this.listType = listType;
        return this;
    }



    public Boolean getRequired(boolean reference)
    {
        if (reference)
            return this.getRequired();
        return this.required;
    }

    public Boolean getRequired()
    {
        if (this.required == null) {
            this.required = false;
        }
        return this.required;
    }

    public XMLSchema setRequired(Boolean required)
    {
        this.required = required;
        return this;
    }



    public Boolean getAttribute(boolean reference)
    {
        if (reference)
            return this.getAttribute();
        return this.attribute;
    }

    public Boolean getAttribute()
    {
        if (this.attribute == null) {
            this.attribute = false;
        }
        return this.attribute;
    }

    public XMLSchema setAttribute(Boolean attribute)
    {
        this.attribute = attribute;
        return this;
    }



    public Boolean getHidden(boolean reference)
    {
        if (reference)
            return this.getHidden();
        return this.hidden;
    }

    public Boolean getHidden()
    {
        if (this.hidden == null) {
            this.hidden = false;
        }
        return this.hidden;
    }

    public XMLSchema setHidden(Boolean hidden)
    {
        this.hidden = hidden;
        return this;
    }



    public Boolean getReadOnly(boolean reference)
    {
        if (reference)
            return this.getReadOnly();
        return this.readOnly;
    }

    public Boolean getReadOnly()
    {
        if (this.readOnly == null) {
            this.readOnly = false;
        }
        return this.readOnly;
    }

    public XMLSchema setReadOnly(Boolean readOnly)
    {
        this.readOnly = readOnly;
        return this;
    }



    public List<XMLSchema> getRecursiveTypes(boolean reference)
    {
        if (reference)
            return this.getRecursiveTypes();
        return this.recursiveTypes;
    }

    /**
     * Live list, created empty when unset; nodes added to it get no parent link set by this class.
     */
    public List<XMLSchema> getRecursiveTypes()
    {
        if (this.recursiveTypes == null) {
            this.recursiveTypes = new ArrayList<>();
        }
        return this.recursiveTypes;
    }

    public XMLSchema setRecursiveTypes(List<XMLSchema> recursiveTypes)
    {
        this.recursiveTypes = recursiveTypes;
        return this;
    }



    public String getDisplayName(boolean reference)
    {
        if (reference)
            return this.getDisplayName();
        return this.displayName;
    }

    public String getDisplayName()
    {
        if (this.displayName == null) {
            this.displayName = "";
        }
        return this.displayName;
    }

    public XMLSchema setDisplayName(String displayName)
    {
        this.displayName = displayName;
        return this;
    }



    public InputControlType getControlType(boolean reference)
    {
        if (reference)
            return this.getControlType();
        return this.controlType;
    }

    /**
     * No default is applied, so both getters return null when no control type was set, and callers
     * must handle null.
     */
    public InputControlType getControlType()
    {

        return this.controlType;
    }

    public XMLSchema setControlType(InputControlType controlType)
    {
        this.controlType = controlType;
        return this;
    }



    public List<XMLSchema> getChildren(boolean reference)
    {
        if (reference)
            return this.getChildren();
        return this.children;
    }

    /**
     * Returns the live list; adding a child here does not set that child's parent to this node.
     */
    public List<XMLSchema> getChildren()
    {
        if (this.children == null) {
            this.children = new ArrayList<>();
        }
        return this.children;
    }

    public XMLSchema setChildren(List<XMLSchema> children)
    {
        this.children = children;
        return this;
    }



    public XMLSchema getParent(boolean reference)
    {
        if (reference)
            return this.getParent();
        return this.parent;
    }

    /**
     * Creates and stores an empty parent node when unset, so a root node gains a blank parent
     * after this call; check getParent(false) for null to detect a root.
     */
    public XMLSchema getParent()
    {
        if (this.parent == null) {
            this.parent = new XMLSchema();
        }
        return this.parent;
    }

    /**
     * Only sets this node's link; the parent's children list is not updated.
     */
    public XMLSchema setParent(XMLSchema parent)
    {
        this.parent = parent;
        return this;
    }



    public String getInputName(boolean reference)
    {
        if (reference)
            return this.getInputName();
        return this.inputName;
    }

    public String getInputName()
    {
        if (this.inputName == null) {
            this.inputName = "";
        }
        return this.inputName;
    }

    public XMLSchema setInputName(String inputName)
    {
        this.inputName = inputName;
        return this;
    }



    public String getInputType(boolean reference)
    {
        if (reference)
            return this.getInputType();
        return this.inputType;
    }

    public String getInputType()
    {
        if (this.inputType == null) {
            this.inputType = "";
        }
        return this.inputType;
    }

    public XMLSchema setInputType(String inputType)
    {
        this.inputType = inputType;
        return this;
    }



    public String getMinimumValue(boolean reference)
    {
        if (reference)
            return this.getMinimumValue();
        return this.minimumValue;
    }

    /**
     * Unset reads as an empty string, not as any numeric bound.
     */
    public String getMinimumValue()
    {
        if (this.minimumValue == null) {
            this.minimumValue = "";
        }
        return this.minimumValue;
    }

    public XMLSchema setMinimumValue(String minimumValue)
    {
        this.minimumValue = minimumValue;
        return this;
    }



    public String getMaximumValue(boolean reference)
    {
        if (reference)
            return this.getMaximumValue();
        return this.maximumValue;
    }

    public String getMaximumValue()
    {
        if (this.maximumValue == null) {
            this.maximumValue = "";
        }
        return this.maximumValue;
    }

    public XMLSchema setMaximumValue(String maximumValue)
    {
        this.maximumValue = maximumValue;
        return this;
    }



    public Boolean getSearchable(boolean reference)
    {
        if (reference)
            return this.getSearchable();
        return this.searchable;
    }

    public Boolean getSearchable()
    {
        if (this.searchable == null) {
            this.searchable = false;
        }
        return this.searchable;
    }

    public XMLSchema setSearchable(Boolean searchable)
    {
        this.searchable = searchable;
        return this;
    }



    public Integer getCurrentPage(boolean reference)
    {
        if (reference)
            return this.getCurrentPage();
        return this.currentPage;
    }

    /**
     * Unset reads as 0; a new node reports 0 for currentPage, totalPages and totalResults until
     * they are set, and no relation between them is checked.
     */
    public Integer getCurrentPage()
    {
        if (this.currentPage == null) {
            this.currentPage = 0;
        }
        return this.currentPage;
    }

    public XMLSchema setCurrentPage(Integer currentPage)
    {
        this.currentPage = currentPage;
        return this;
    }



    public Integer getTotalPages(boolean reference)
    {
        if (reference)
            return this.getTotalPages();
        return this.totalPages;
    }

    public Integer getTotalPages()
    {
        if (this.totalPages == null) {
            this.totalPages = 0;
        }
        return this.totalPages;
    }

    public XMLSchema setTotalPages(Integer totalPages)
    {
        this.totalPages = totalPages;
        return this;
    }



    public Integer getTotalResults(boolean reference)
    {
        if (reference)
            return this.getTotalResults();
        return this.totalResults;
    }

    public Integer getTotalResults()
    {
        if (this.totalResults == null) {
            this.totalResults = 0;
        }
        return this.totalResults;
    }

    public XMLSchema setTotalResults(Integer totalResults)
    {
        this.totalResults = totalResults;
        return this;
    }



    public ControlAlignment getAlignment(boolean reference)
    {
        if (reference)
            return this.getAlignment();
        return this.alignment;
    }

    /**
     * Like getControlType(), returns null when unset instead of picking a default constant.
     */
    public ControlAlignment getAlignment()
    {

        return this.alignment;
    }

    public XMLSchema setAlignment(ControlAlignment alignment)
    {
        this.alignment = alignment;
        return this;
    }



    public Boolean getControlHidden(boolean reference)
    {
        if (reference)
            return this.getControlHidden();
        return this.controlHidden;
    }

    public Boolean getControlHidden()
    {
        if (this.controlHidden == null) {
            this.controlHidden = false;
        }
        return this.controlHidden;
    }

    public XMLSchema setControlHidden(Boolean controlHidden)
    {
        this.controlHidden = controlHidden;
        return this;
    }



    public List<String> getLabelsForOptions(boolean reference)
    {
        if (reference)
            return this.getLabelsForOptions();
        return this.labelsForOptions;
    }

    /**
     * Live list created empty when unset; its entries are not checked against options.
     */
    public List<String> getLabelsForOptions()
    {
        if (this.labelsForOptions == null) {
            this.labelsForOptions = new ArrayList<>();
        }
        return this.labelsForOptions;
    }

    public XMLSchema setLabelsForOptions(List<String> labelsForOptions)
    {
        this.labelsForOptions = labelsForOptions;
        return this;
    }



    public DataSetOptions getDatasetOptions(boolean reference)
    {
        if (reference)
            return this.getDatasetOptions();
        return this.datasetOptions;
    }

    /**
     * Creates and stores an empty DataSetOptions on the first call when unset, so callers can set
     * values on the result directly, and its string getters then return empty strings.
     */
    public DataSetOptions getDatasetOptions()
    {
        if (this.datasetOptions == null) {
            this.datasetOptions = new DataSetOptions();
        }
        return this.datasetOptions;
    }

    public XMLSchema setDatasetOptions(DataSetOptions datasetOptions)
    {
        this.datasetOptions = datasetOptions;
        return this;
    }



    /**
     * Builds a new list of all thirty keys on each call, in the order they are declared in Fields.
     */
    public static List<String> getAllFields() {
        List<String> allFields = new ArrayList<>();
        allFields.add(Fields.NAME);
        allFields.add(Fields.CLASS_NAME);
        allFields.add(Fields.DEFAULT_VALUE);
        allFields.add(Fields.DEFAULT_VALUES);
        allFields.add(Fields.OPTIONS);
        allFields.add(Fields.TYPE_OPTIONS);
        allFields.add(Fields.DOCUMENTATION);
        allFields.add(Fields.TYPE);
        allFields.add(Fields.LIST_TYPE);
        allFields.add(Fields.REQUIRED);
        allFields.add(Fields.ATTRIBUTE);
        allFields.add(Fields.HIDDEN);
        allFields.add(Fields.READ_ONLY);
        allFields.add(Fields.RECURSIVE_TYPES);
        allFields.add(Fields.DISPLAY_NAME);
        allFields.add(Fields.CONTROL_TYPE);
        allFields.add(Fields.CHILDREN);
        allFields.add(Fields.PARENT);
        allFields.add(Fields.INPUT_NAME);
        allFields.add(Fields.INPUT_TYPE);
        allFields.add(Fields.MINIMUM_VALUE);
        allFields.add(Fields.MAXIMUM_VALUE);
        allFields.add(Fields.SEARCHABLE);
        allFields.add(Fields.CURRENT_PAGE);
        allFields.add(Fields.TOTAL_PAGES);
        allFields.add(Fields.TOTAL_RESULTS);
        allFields.add(Fields.ALIGNMENT);
        allFields.add(Fields.CONTROL_HIDDEN);
        allFields.add(Fields.LABELS_FOR_OPTIONS);
        allFields.add(Fields.DATASET_OPTIONS);
        return allFields;
    }


}
