package telnerex.web.creconn.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a dataset.
 */
public class DataSetEntity {
	protected Integer dataSetId = null;							// data set id - optional
	protected String dataSetName = null;						// data set name - optional
	protected String dataSetGuid = null;						// data set guid - optional

	/**
	 * Explicit Default Constructor
	 */
	public DataSetEntity() {
	}

	/**
	 * Copy Constructor. Does a Deep Copy
	 *
	 * @param other the instance from which this instance is copied
	 */
	public DataSetEntity(DataSetEntity other) {
		// A null source leaves every field null rather than throwing.
		if (other == null) {
			return;
		}

		// Null fields stay null in the copy, so the defaulting getters still see them as unset.
		if (other.dataSetId != null) {
			this.dataSetId = new Integer(other.dataSetId);
		}

		if (other.dataSetName != null) {
			this.dataSetName = new String(other.dataSetName);
		}

		if (other.dataSetGuid != null) {
			this.dataSetGuid = new String(other.dataSetGuid);
		}
	}

	/**
	 * Getter method for "dataSetId" property. This method can have a default value. If the default
	 * value of this property is to be returned when it has not been initialized, then set the
	 * relevant boolean parameter to true. Else, set it to false
	 *
	 * @param getDefaultValue If this is true and the property has not been initialized, the
     *                        default value is returned. If this is false, the stored value is
     *                        returned as is, which may be null
     *
	 * @return dataSetId
	 */
	public Integer getDataSetId(boolean getDefaultValue) {
		// The defaulting path writes the default into the field, so after one true call a false
		// call no longer returns null.
		if (getDefaultValue) {
			return getDataSetId();
		} else {
			return dataSetId;
		}
	}

	/**
	 * Getter method for "dataSetId" property
	 *
	 * @return dataSetId
	 */
	public Integer getDataSetId() {
		if (this.dataSetId == null) {
			// Lazily stores 0, which also makes the property look set to getDataSetId(false) and
			// to the copy constructor.
			this.dataSetId = 0;
		}

		return dataSetId;
	}

	/**
	 * Setter method for "dataSetId" property
	 *
	 * @param dataSetId
	 * @return DataSetEntity
	 */
    public DataSetEntity setDataSetId(Integer dataSetId) {
        // Null is accepted and restores the unset state that getDataSetId(false) reports.
        this.dataSetId = dataSetId;
        return this;
    }

	/**
	 * Getter method for "dataSetName" property. This method can have a default value. If the default
	 * value of this property is to be returned when it has not been initialized, then set the
	 * relevant boolean parameter to true. Else, set it to false
	 *
	 * @param getDefaultValue If this is true and the property has not been initialized, the
     *                        default value is returned. If this is false, the stored value is
     *                        returned as is, which may be null
     *
	 * @return dataSetName
	 */
	public String getDataSetName(boolean getDefaultValue) {
		if (getDefaultValue) {
			return getDataSetName();
		} else {
			return dataSetName;
		}
	}

	/**
	 * Getter method for "dataSetName" property
	 *
	 * @return dataSetName
	 */
	public String getDataSetName() {
		if (this.dataSetName == null) {
			// Same lazy default as dataSetId: the empty string is stored, not just returned.
			this.dataSetName = "";
		}

		return dataSetName;
	}

	/**
	 * Setter method for "dataSetName" property
	 *
	 * @param dataSetName
	 * @return DataSetEntity
	 */
    public DataSetEntity setDataSetName(String dataSetName) {
        this.dataSetName = dataSetName;
        return this;
    }

	/**
	 * Getter method for "dataSetGuid" property. This method can have a default value. If the default
	 * value of this property is to be returned when it has not been initialized, then set the
	 * relevant boolean parameter to true. Else, set it to false
	 *
	 * @param getDefaultValue If this is true and the property has not been initialized, the
     *                        default value is returned. If this is false, the stored value is
     *                        returned as is, which may be null
     *
	 * @return dataSetGuid
	 */
	public String getDataSetGuid(boolean getDefaultValue) {
		if (getDefaultValue) {
			return getDataSetGuid();
		} else {
			return dataSetGuid;
		}
	}

	/**
	 * Getter method for "dataSetGuid" property
	 *
	 * @return dataSetGuid
	 */
	public String getDataSetGuid() {
		if (this.dataSetGuid == null) {
			// Stored as the empty string, so a later getDataSetGuid(false) returns "" instead of
			// null.
			this.dataSetGuid = "";
		}

		return dataSetGuid;
	}

	/**
	 * Setter method for "dataSetGuid" property
	 *
	 * @param dataSetGuid
	 * @return DataSetEntity
	 */
    public DataSetEntity setDataSetGuid(String dataSetGuid) {
        this.dataSetGuid = dataSetGuid;
        return this;
    }

	/**
	 * Returns all the fields in the entity
	 *
	 * @return A list of the field names (Strings)
	 */
	public static List<String> getAllFields() {
		// Returns a fresh list each call; "_type_" is listed though the entity has no field of
		// that name.
		List<String> fields = new ArrayList<>();

		fields.add(Fields.DATA_SET_ID);
		fields.add(Fields.DATA_SET_NAME);
		fields.add(Fields.DATA_SET_GUID);
		fields.add(Fields._TYPE_);

		return fields;
	}

	/**
	 * These names match the Java field names, except _TYPE_.
	 */
	public interface Fields {
		public static final String DATA_SET_ID = "dataSetId";
		public static final String DATA_SET_NAME = "dataSetName";
		public static final String DATA_SET_GUID = "dataSetGuid";
		public static final String _TYPE_ = "_type_";
	}
}
