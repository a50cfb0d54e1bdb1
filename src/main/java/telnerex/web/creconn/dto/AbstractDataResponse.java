/*
 * Base response that shares an ErrorHandler's failure and warning maps and keeps raw key-value
 * data from a result, while subclasses supply columns and records.
 */
package telnerex.web.creconn.dto;

import java.util.List;
import java.util.Map;

public abstract class AbstractDataResponse implements DataResponse {

	private Map<String, List<String>> failures = null;
	private Map<String, List<String>> warnings = null;
	private Map<String, String> rawData = null;

	public AbstractDataResponse() {
	}
	
	/**
	 * Keeps the handler's own map objects, so messages added to the handler later still show up
	 * here.
	 */
	public AbstractDataResponse(ErrorHandler errorHandler) {
		this.failures = errorHandler.getFailures();
		this.warnings = errorHandler.getWarnings();
	}
	
	@Override
	public void setResultData(ResultData resultData) {
		// Null or empty raw data is ignored, which leaves any earlier value in place, or null if
		// none was set.
		if(resultData.getRawData() != null && resultData.getRawData().size() > 0) {
			this.rawData = resultData.getRawData();
		}
	}
	
	public Map<String, List<String>> getFailures() {
		return this.failures;
	}
	
	public Map<String, List<String>> getWarnings() {
		return this.warnings;
	}

	public Map<String, String> getRawData() {
		return this.rawData;
	}
}
