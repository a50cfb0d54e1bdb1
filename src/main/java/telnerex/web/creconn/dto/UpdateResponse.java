/*
 * Plain holder for a data source name and the number of rows an update affected, which is zero
 * until set.
 */
package telnerex.web.creconn.dto;

public class UpdateResponse {

	private String dataSource;
	private int rowsAffected;
	
	public String getDataSource() {
		return dataSource;
	}
	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}
	public int getRowsAffected() {
		return rowsAffected;
	}
	public void setRowsAffected(int rowsAffected) {
		this.rowsAffected = rowsAffected;
	}
	
}
