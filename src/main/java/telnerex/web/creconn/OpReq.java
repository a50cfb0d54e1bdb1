package telnerex.web.creconn;

import telnerex.web.creconn.entity.DataType;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * A representation of a MetricsDb operation request; it is to be passed to the Metrics execution services to retrieve data.
 */
public abstract class OpReq {
	private static final Logger logger = Logger.getLogger(OpReq.class);

	public static final String SP_NAME_PARAM = "spName";
	public static final String COMMCELL_UNIQUE_ID = "commUniId";

	//value sent for a null parameter
	public static final String NULL = "NULL";

	//JMetricsDb Data Access operation
	DataStatementOperation operation;

	final String QUERY_PARAMETER_PREFIX = "parameter.";

	//Map of request parameters
	Map<String, Object> requestParams;

	//Index of parameter presented by PARAM  with suffix digit (example param1, param2 )
	int paramIndex = 0;

	//Query parameter name prefix
	final String PARAM = "param";

	//Data set name
	private DefaultDataSet dataSet;

	/**
	 * Different default dataSets supported by JMetricsDb
	 */
	public enum DefaultDataSet {
		COMMCELL_DEFAULT,
		METRICS_DEFAULT,
		MSDB_DEFAULT,
		GATHER_LOGS_DEFAULT,
	}

	/**
	 * The priority of the current request.
	 */
	public enum Priority {
		high,
		normal,
		low
	}

	public OpReq(DataStatementOperation operation, DefaultDataSet dataSet) {
		this.operation = operation;
		this.dataSet = dataSet;
		init();
	}

	/**
	 * Initializes the request parameters.
	 */
	private void init() {
		requestParams = new HashMap<String, Object>();
		requestParams.put("operation", operation.name());
		requestParams.put("offset", String.valueOf(0));
		requestParams.put("limit", String.valueOf(-1));
		requestParams.put("dateFormat", "milliseconds");
		requestParams.put("nullValue", "");
		requestParams.put("livefeed", Boolean.TRUE.toString());
		requestParams.put("syscol", Boolean.FALSE.toString());
		requestParams.put("priority", Priority.normal.name());
	}

	public DataStatementOperation getOperation() {
		return operation;
	}

	public void setOperation(DataStatementOperation operation) {
		this.operation = operation;
	}

	public OpReq addParam(Object param) {
		return addParam(DataType.String, param);
	}

	/**
	 * Adds a non-null parameter, adds to existing parameters.
	 *
	 * @param type  Parameter data type.
	 * @param param Parameter value.
	 * @return This {@link OpReq} object.
	 * @throws IllegalArgumentException null value is passed in arguments.
	 */
	public OpReq addParam(DataType type, Object param) {
		if (param != null) {
			//example parameter.param1 , parameter.param2
			requestParams.put(QUERY_PARAMETER_PREFIX + PARAM + (++paramIndex), param.toString());
		} else {
			throw new IllegalArgumentException("Attempted to add null value to request; verify that the correct value is being passed. If null is really desired as a parameter value, use the method addParamOrNull instead.");
		}
		return this;
	}

	/**
	 * The difference between a parameter added by this method and one added by addParam(Object) is
	 * that addParam(Object) does not specify a parameter name while this method does.
	 *
	 * @param paramName  Name of Parameter
	 * @param paramValue Parameter value
	 * @return OpReq req object
	 * @throws IllegalArgumentException null value is passed in arguments.
	 */
	public OpReq addParam(String paramName, Object paramValue) {
		if (paramValue != null) {
			requestParams.put(QUERY_PARAMETER_PREFIX + paramName, paramValue.toString());
		} else {
			throw new IllegalArgumentException("Attempted to add null value to request; verify that the correct value is being passed. If null is really desired as a parameter value, use the method addParamOrNull instead.");
		}
		return this;
	}

	public OpReq addNull() {
		requestParams.put(QUERY_PARAMETER_PREFIX + PARAM + (++paramIndex), NULL);
		return this;
	}

	public OpReq addNull(String paramName) {
		requestParams.put(QUERY_PARAMETER_PREFIX + paramName, NULL);
		return this;
	}

	/**
	 * Adds a parameter that may be null; this method is to be used when null is specifically acceptable as a parameter value.
	 *
	 * @param param Parameter value.
	 * @return This {@link OpReq} object.
	 */
	public OpReq addParamOrNull(Object param) {
		return addParamOrNull(DataType.String, param);
	}

	public OpReq addParamOrNull(DataType type, Object param) {
		if (param != null) {
			return addParam(type, param);
		} else {
			return addNull();
		}
	}

	public OpReq addParamOrNull(String paramName, Object paramValue) {
		if (paramValue != null) {
			return addParam(paramName, paramValue);
		} else {
			return addNull(paramName);
		}
	}

	public void turnOnCache() {
		requestParams.put("livefeed", new Boolean(false).toString());
	}

	/**
	 * Sets the date format used in all DateTime fetched.
	 *
	 * @param dateFormat Date format.
	 */
	public void setDateFormat(String dateFormat) {
		requestParams.put("dateFormat", dateFormat);
	}

	/**
	 * Sets the String representation of NULL to use in fetched data objects; use the public constant NULL from this class.
	 *
	 * @param nullValue String value to use to represent NULL.
	 */
	public void setNullValue(String nullValue) {
		requestParams.put("nullValue", nullValue);
	}

	/**
	 * Sets the cacheID for this OpReq.
	 *
	 * @param cacheID String representing the cache to use.
	 */
	public void setCacheID(String cacheID) {
		requestParams.put("cacheId", cacheID);
	}

	/**
	 * Sets the offset (from zero) to start fetching results from.
	 *
	 * @param offset Integer representing offset (from zero) at which to start fetching results.
	 */
	public void setOffset(int offset) {
		requestParams.put("offset", String.valueOf(offset));
	}

	/**
	 * Sets the maximum number of rows to fetch.
	 *
	 * @param limit Total number of results to fetch.
	 */
	public void setLimit(int limit) {
		requestParams.put("limit", String.valueOf(limit));
	}

	/**
	 * Sets the priority for the present OpReq object.
	 *
	 * @param priority Priority to set.
	 */
	public void setPriority(Priority priority) {
		requestParams.put("priority", priority.name());
	}

	public Map<String, Object> getRequestParams() {
		return requestParams;
	}

	public final String getDataSetName() {
		return dataSet.name();
	}
}
