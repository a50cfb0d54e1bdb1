/*
 * Contract for responses that take raw result data and expose column definitions and record rows.
 */
package telnerex.web.creconn.dto;

import telnerex.web.creconn.entity.Field;

import java.util.List;

public interface DataResponse {

	public void setResultData(ResultData resultData);
	public List<Field> getColumns();
	public List<Object> getRecords();
	
}
