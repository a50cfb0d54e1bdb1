/*
 * Defines numeric response error codes in ranges: 1 for generic errors, 15000s for general errors,
 * 15020s for datasets, 15030 for data sources, 15040s for reports and 15050 for the database.
 */
package telnerex.web.creconn.resp;

public enum ErrorCode {
	GENERIC(1),
	
	/* General Errors*/
	UNAUTHORIZED(15000),
	INVALID_REQUEST(15001),
	OPERATION_NOT_SUPPORTED(15002),
	MISSING_METRICS_SOURCE(15003),
	MISSING_DM2_SOURCE(15004),
	ENGINE_VERSION_MISMATCH(15005),
	
	/* Dataset Related Errors*/
	INVALID_DATASET(15020),
	MISSING_DATASET_NAME(15021),
	INVALID_DATASET_NAME(15022),
	DATASET_NOT_DEPLOYED(15023),
	DATASET_FIELDS_NOT_DEFINED(15024),
	DATASET_COLLECTION_IN_PROGRESS(15025),
	
	/* Data source related errors */
	INVALID_DATASOURCE(15030),
	
	/* Custom Report Errors */
	INVALID_REPORT(15040),
	MISSING_REPORT_NAME(15041),
	MISSING_V1_REPORT(15042),
	INVALID_REPORT_NAME(15043),
	
	/* Database related errors*/
	DATABASE_ERROR(15050)
	;
	
	private ErrorCode(int code) {
		this.errorCode = code;
	}
	private int errorCode;
	
	public int getErrorCode(){
		return this.errorCode;
	}
	
	/**
	 * Scans linearly; an unknown code such as 99 yields GENERIC, never null.
	 */
	public static ErrorCode fromCode(int code) {
		
		for(ErrorCode er : values()) {
			if(er.getErrorCode() == code)
				return er;
		}
		return GENERIC;
	}
}
