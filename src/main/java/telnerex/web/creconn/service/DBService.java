/*
 * Declares the contract for a service that runs an OpReq and returns report data, along with
 * shared date-format, empty-value and timeout constants.
 */
package telnerex.web.creconn.service;

import telnerex.web.creconn.OpReq;
import telnerex.web.creconn.dto.ReportDataResponse;
import telnerex.web.creconn.exception.MetricsException;

public interface DBService {
	public static final String DATE_FORMAT_SQL_DEFAULT = "yyyy-MM-dd hh:mm:ss";
	public final static String DATE_FORMAT_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd hh:mm:ss";
    public final static String DATE_FORMAT_SECONDS = "seconds";
    public final static String DATE_FORMAT_MILLIS = "milliseconds";
    public static final String VALUE_NULL = "";
    public static final String ERROR_THE_STATEMENT_DID_NOT_RETURN_A_RESULT_SET = "The statement did not return a result set.";
	public static final int DEFAULT_TIMEOUT = 10;
    
	/**
	 * Failures surface as MetricsException.
	 */
	public ReportDataResponse performOperation(OpReq req) throws MetricsException;
}
