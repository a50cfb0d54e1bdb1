/*
 * Describes one output column by pairing the name it is exposed as with the name it is read from,
 * and records whether the two differ. After construction, chained add methods or setters attach
 * optional metadata, a position index, dependent column names and a data type. transform returns
 * the value it is given unchanged. Sorting uses only columnIndex, while equality and hashing use
 * only the two names.
 */
package telnerex.web.creconn.model;

import telnerex.web.creconn.entity.DataType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ColumnTransformer implements Comparable<ColumnTransformer> {
	private String colName;
	private String oldColName;
	private boolean colNameChanged;
	private MDataProp mdataProp;
	private int columnIndex;
	private List<String> dependentCols;
	private DataType type;

	public ColumnTransformer(String oldColumnName)
	{
		// Passing the same name twice leaves colNameChanged false.
		this(oldColumnName,oldColumnName);
	}
	public ColumnTransformer(String newColumnName, String oldColumnName) {
		colNameChanged = false;
		this.colName = newColumnName;
		this.oldColName = oldColumnName;
		// newColumnName must be non-null, or this comparison throws NullPointerException; the old
		// name may be null.
		if(!newColumnName.equals(oldColumnName))
			colNameChanged = true;
	}
	
	/**
	 * Returns this so calls can be chained onto the constructor.
	 */
	public ColumnTransformer addMDataProp(MDataProp mdataProp)
	{
		this.mdataProp = mdataProp;
		return this;
	}
	
	public ColumnTransformer addDependentColumns(List<String> depCols)
	{
		this.dependentCols = depCols;
		return this;
	}
	
	/**
	 * Gives back value as passed; rowDataMap and oldcolName are not read here.
	 */
	public Object transform(Map<String,Object> rowDataMap,String oldcolName, Object value)
	{
		return value;
	}
	
	public String getColName() {
		return colName;
	}

	public String getOldColName() {
		return oldColName;
	}

	public boolean isColNameChanged() {
		return colNameChanged;
	}
	
	public MDataProp getMdataProp() {
		return mdataProp;
	}

	public void setMdataProp(MDataProp mdataProp) {
		this.mdataProp = mdataProp;
	}
	
	public int getColumnIndex() {
		return columnIndex;
	}

	public void setColumnIndex(int columnIndex) {
		this.columnIndex = columnIndex;
	}

	public List<String> getDependentCols() {
		// When no list was set, each call returns a new empty list, so items added to it are not
		// kept.
		if(this.dependentCols == null)
			return new ArrayList<String>();
		return dependentCols;
	}

	public void setDependentCols(List<String> dependentCols) {
		this.dependentCols = dependentCols;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the two names feed the hash, matching equals, so metadata, index and type never
		// affect set or map membership.
		result = prime * result + ((colName == null) ? 0 : colName.hashCode());
		result = prime * result
				+ ((oldColName == null) ? 0 : oldColName.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ColumnTransformer other = (ColumnTransformer) obj;
		if (colName == null) {
			if (other.colName != null)
				return false;
		} else if (!colName.equals(other.colName))
			return false;
		if (oldColName == null) {
			if (other.oldColName != null)
				return false;
		} else if (!oldColName.equals(other.oldColName))
			return false;
		return true;
	}

	@Override
	public int compareTo(ColumnTransformer ctx) {
		// Orders ascending by columnIndex: index 2 against 5 gives -3. Two transformers with the
		// same index compare as 0 even when their names differ.
		return columnIndex-ctx.columnIndex;
	}
	public DataType getType() {
		return type;
	}
	public void setType(DataType type) {
		this.type = type;
	}
	
	
	

}
