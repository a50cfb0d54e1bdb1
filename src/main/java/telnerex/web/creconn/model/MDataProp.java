/*
 * Converts a column name into the data key a table column uses.
 */
package telnerex.web.creconn.model;

public interface MDataProp {
	public String getMDataProp(String colName);
}
