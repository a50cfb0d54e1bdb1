/*
 * Source of raw string key-value data, which setResultData in AbstractDataResponse reads.
 */
package telnerex.web.creconn.dto;

import java.util.Map;

public interface ResultData {
	
	public Map<String, String> getRawData();

}
