/*
 * Holds five optional string settings that name a dataset and the fields used for labels, values
 * and sorting. Each setting has a chainable setter, a plain getter that turns null into a stored
 * empty string, and a getter taking a boolean that picks between that plain getter and the raw
 * field. The copy constructor duplicates every non-null setting, and getAllFields lists the keys
 * declared in Fields.
 */
package telnerex.web.core.msg.App;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataSetOptions implements Serializable {

    /**
     * Property keys matching the field names; getAllFields returns them in this order.
     */
    public interface Fields {
    
        String DATASET_GUID = "datasetGuid";
        String LABEL_FIELD = "labelField";
        String VALUE_FIELD = "valueField";
        String SORT_FIELD = "sortField";
        String SORT_DIRECTION = "sortDirection";
    }

    protected String datasetGuid;
    protected String labelField;
    protected String valueField;
    protected String sortField;
    protected String sortDirection;
    

    public DataSetOptions() {
        this.datasetGuid = null;
        this.labelField = null;
        this.valueField = null;
        this.sortField = null;
        this.sortDirection = null;
    }

    /**
     * Copies each non-null setting into a new String; the null checks matter because new
     * String(null) throws. A null source leaves every setting null, the same as the no-argument
     * constructor.
     */
    public DataSetOptions(DataSetOptions source) {
        if(source == null) {
            return;
        }
        if (source.datasetGuid != null) {
            this.datasetGuid = new String( source.datasetGuid );
        }
        if (source.labelField != null) {
            this.labelField = new String( source.labelField );
        }
        if (source.valueField != null) {
            this.valueField = new String( source.valueField );
        }
        if (source.sortField != null) {
            this.sortField = new String( source.sortField );
        }
        if (source.sortDirection != null) {
            this.sortDirection = new String( source.sortDirection );
        }
    }

    /**
     * With reference true this goes through getDatasetGuid(), which stores an empty string in
     * place of null; with false it returns the field untouched, so a caller can tell unset from
     * empty.
     */
    public String getDatasetGuid(boolean reference)
    {
        if (reference)
            return this.getDatasetGuid();
        return this.datasetGuid;
    }

    /**
     * After the first call on an unset value the field holds an empty string, so later
     * getDatasetGuid(false) calls also see empty rather than null.
     */
    public String getDatasetGuid()
    {
        if (this.datasetGuid == null) {
            this.datasetGuid = "";
        }
        return this.datasetGuid;
    }

    /**
     * Returns this so setters can be chained; passing null marks the setting unset again.
     */
    public DataSetOptions setDatasetGuid(String datasetGuid)
    {
        this.datasetGuid = datasetGuid;
        return this;
    }



    /**
     * Follows the same reference rule as getDatasetGuid(boolean).
     */
    public String getLabelField(boolean reference)
    {
        if (reference)
            return this.getLabelField();
        return this.labelField;
    }

    public String getLabelField()
    {
        if (this.labelField == null) {
            this.labelField = "";
        }
        return this.labelField;
    }

    public DataSetOptions setLabelField(String labelField)
    {
        this.labelField = labelField;
        return this;
    }



    public String getValueField(boolean reference)
    {
        if (reference)
            return this.getValueField();
        return this.valueField;
    }

    public String getValueField()
    {
        if (this.valueField == null) {
            this.valueField = "";
        }
        return this.valueField;
    }

    public DataSetOptions setValueField(String valueField)
    {
        this.valueField = valueField;
        return this;
    }



    public String getSortField(boolean reference)
    {
        if (reference)
            return this.getSortField();
        return this.sortField;
    }

    public String getSortField()
    {
        if (this.sortField == null) {
            this.sortField = "";
        }
        return this.sortField;
    }

    public DataSetOptions setSortField(String sortField)
    {
        this.sortField = sortField;
        return this;
    }



    /**
     * Follows the same reference rule as getDatasetGuid(boolean); the direction is kept as free
     * text and no value is checked here.
     */
    public String getSortDirection(boolean reference)
    {
        if (reference)
            return this.getSortDirection();
        return this.sortDirection;
    }

    public String getSortDirection()
    {
        if (this.sortDirection == null) {
            this.sortDirection = "";
        }
        return this.sortDirection;
    }

    public DataSetOptions setSortDirection(String sortDirection)
    {
        this.sortDirection = sortDirection;
        return this;
    }



    /**
     * Builds a new mutable list on each call, so a caller may change it without affecting later
     * calls.
     */
    public static List<String> getAllFields() {
        List<String> allFields = new ArrayList<>();
        allFields.add(Fields.DATASET_GUID);
        allFields.add(Fields.LABEL_FIELD);
        allFields.add(Fields.VALUE_FIELD);
        allFields.add(Fields.SORT_FIELD);
        allFields.add(Fields.SORT_DIRECTION);
        return allFields;
    }


}
