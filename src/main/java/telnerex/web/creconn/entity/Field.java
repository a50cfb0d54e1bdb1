/*
 * Holds the description of one data field as nullable properties that callers fill through chained
 * setters and read either raw or with defaults. The no-argument getters replace a null with an
 * empty string, false or 0 and store it, so a later raw read no longer sees null. The type is the
 * one property with no default. The copy constructor builds a separate copy, and getAllFields and
 * the Fields constants give the property names as strings.
 */
package telnerex.web.creconn.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Field implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * All properties start null, which the boolean getters called with false report as "unset".
	 */
	protected String			name				= null;

    protected String			dataField			= null;

    /**
     * This is the only property without a default, so both getType variants return null when it
     * was never set.
     */
    protected DataType			type				= null;

    protected String			nullValue			= null;

    protected Boolean			updateable			= null;

    protected Boolean			primaryKey			= null;

    protected String			xmlName				= null;

    protected String			dataExpression		= null;

    protected String			viewExpression		= null;

    protected Integer			precision			= null;

    protected Integer			scale				= null;

	public Field() {
	}

	/**
	 * Copies another Field property by property. A null source leaves every property null, and
	 * null properties stay null rather than taking defaults, because the source fields are read
	 * directly rather than through the getters.
	 */
	public Field(Field from) {
		if (from == null)
			return;
		if (from.name != null)
            this.name = new String(from.name);
        if (from.dataField != null)
            this.dataField = new String(from.dataField);
        // The DataType reference is shared, not duplicated, so the copy and the source point to
        // the same type object.
        this.type = from.type;
        if (from.nullValue != null)
            this.nullValue = new String(from.nullValue);
        if (from.updateable != null)
            this.updateable = new Boolean(from.updateable);
        if (from.primaryKey != null)
            this.primaryKey = new Boolean(from.primaryKey);
        if (from.xmlName != null)
            this.xmlName = new String(from.xmlName);
        if (from.dataExpression != null)
            this.dataExpression = new String(from.dataExpression);
        if (from.viewExpression != null)
            this.viewExpression = new String(from.viewExpression);
        if (from.precision != null)
            this.precision = new Integer(from.precision);
        if (from.scale != null)
            this.scale = new Integer(from.scale);
	}
	
	/**
	 * Passing true goes through the defaulting getter, which also writes the default into the
	 * field. Passing false returns the stored value, which may be null.
	 */
	public String getName(boolean defaultNullValues) {
		if (defaultNullValues) {
			return getName();
		} else {
			return name;
		}
	}

	public String getName() {
		// This is a lazy default: the first call on a null name stores "", so a later
		// getName(false) returns "" too, not null.
		if (name == null)
			name = "";
		return name;
	}

	/**
	 * Returns this so setters can be chained, e.g. new Field().setName("id").setPrimaryKey(true).
	 */
	public Field setName(String name) {
		this.name = name;
		return this;
	}

	public String getDataField(boolean defaultNullValues) {
		if (defaultNullValues) {
			return getDataField();
		} else {
			return dataField;
		}
	}

	public String getDataField() {
		if (dataField == null)
			dataField = "";
		return dataField;
	}

	public Field setDataField(String dataField) {
		this.dataField = dataField;
		return this;
	}

	public DataType getType(boolean defaultNullValues) {
		if (defaultNullValues) {
			return getType();
		} else {
			return type;
		}
	}

	/**
	 * There is no default here, so getType(true) and getType(false) return the same value.
	 */
	public DataType getType() {
		return type;
	}

	public Field setType(DataType type) {
		this.type = type;
		return this;
	}

	public String getNullValue(boolean defaultNullValues) {
		if (defaultNullValues) {
			return getNullValue();
		} else {
			return nullValue;
		}
	}

	public String getNullValue() {
		if (nullValue == null)
			nullValue = "";
		return nullValue;
	}

	public Field setNullValue(String nullValue) {
		this.nullValue = nullValue;
		return this;
	}

	public Boolean getUpdateable(boolean defaultNullValues) {
		if (defaultNullValues) {
			return getUpdateable();
		} else {
			return updateable;
		}
	}

	public Boolean getUpdateable() {
		// A flag that was never set reads as false, and from then on false is stored in the field.
		if (updateable == null)
			updateable = false;
		return updateable;
	}

	public Field setUpdateable(Boolean updateable) {
		this.updateable = updateable;
		return this;
	}

	public Boolean getPrimaryKey(boolean defaultNullValues) {
		if (defaultNullValues) {
			return getPrimaryKey();
		} else {
			return primaryKey;
		}
	}

	public Boolean getPrimaryKey() {
		if (primaryKey == null)
			primaryKey = false;
		return primaryKey;
	}

	public Field setPrimaryKey(Boolean primaryKey) {
		this.primaryKey = primaryKey;
		return this;
	}

	public String getXmlName(boolean defaultNullValues) {
		if (defaultNullValues) {
			return getXmlName();
		} else {
			return xmlName;
		}
	}

	public String getXmlName() {
		if (xmlName == null)
			xmlName = "";
		return xmlName;
	}

	public Field setXmlName(String xmlName) {
		this.xmlName = xmlName;
		return this;
	}

	public String getDataExpression(boolean defaultNullValues) {
		if (defaultNullValues) {
			return getDataExpression();
		} else {
			return dataExpression;
		}
	}

	public String getDataExpression() {
		if (dataExpression == null)
			dataExpression = "";
		return dataExpression;
	}

	public Field setDataExpression(String dataExpression) {
		this.dataExpression = dataExpression;
		return this;
	}

	public String getViewExpression(boolean defaultNullValues) {
		if (defaultNullValues) {
			return getViewExpression();
		} else {
			return viewExpression;
		}
	}

	public String getViewExpression() {
		if (viewExpression == null)
			viewExpression = "";
		return viewExpression;
	}

	public Field setViewExpression(String viewExpression) {
		this.viewExpression = viewExpression;
		return this;
	}

	public Integer getPrecision(boolean defaultNullValues) {
		if (defaultNullValues) {
			return getPrecision();
		} else {
			return precision;
		}
	}

	public Integer getPrecision() {
		// Precision and scale default to 0: a Field built with no setters reports precision 0 and
		// scale 0, and keeps those values afterwards.
		if (precision == null)
			precision = 0;
		return precision;
	}

	public Field setPrecision(Integer precision) {
		this.precision = precision;
		return this;
	}

	public Integer getScale(boolean defaultNullValues) {
		if (defaultNullValues) {
			return getScale();
		} else {
			return scale;
		}
	}

	public Integer getScale() {
		if (scale == null)
			scale = 0;
		return scale;
	}

	public Field setScale(Integer scale) {
		this.scale = scale;
		return this;
	}

	/**
	 * Builds a new list on each call, so callers may change it freely. The eleven names follow
	 * declaration order and match both the field names and the Fields constants.
	 */
	public static List<String> getAllFields() {
		List<String> fields = new ArrayList<String>();
		fields.add("name");
		fields.add("dataField");
		fields.add("type");
		fields.add("nullValue");
		fields.add("updateable");
		fields.add("primaryKey");
		fields.add("xmlName");
		fields.add("dataExpression");
		fields.add("viewExpression");
		fields.add("precision");
		fields.add("scale");
		return fields;
	}
	
	 /**
	  * The same eleven property names as compile-time constants, for code that refers to a
	  * property by its string name.
	  */
	 public interface Fields {
	        public static final String NAME                         = "name";

	        public static final String DATA_FIELD                   = "dataField";

	        public static final String TYPE                         = "type";

	        public static final String NULL_VALUE                   = "nullValue";

	        public static final String UPDATEABLE                   = "updateable";

	        public static final String PRIMARY_KEY                  = "primaryKey";

	        public static final String XML_NAME                     = "xmlName";

	        public static final String DATA_EXPRESSION              = "dataExpression";

	        public static final String VIEW_EXPRESSION              = "viewExpression";

	        public static final String PRECISION                    = "precision";

	        public static final String SCALE                        = "scale";
	    }

}
