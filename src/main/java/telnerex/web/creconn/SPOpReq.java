package telnerex.web.creconn;

import org.apache.log4j.Logger;

/**
 * MetricsDb Stored Procedure Operation Request
 */
public abstract class SPOpReq extends OpReq {
    private static final Logger logger = Logger.getLogger(SPOpReq.class);
    /**
     * Name of the stored procedure to call.
     */
    String spName;

    /**
     * The enum constant's name is sent as the procedure name, so it must match the procedure
     * exactly.
     */
    public SPOpReq(DataStatementOperation operation, DefaultDataSet dataSet, StoredProcedure sp) {
        this(operation, dataSet, sp.name());
    }

    /**
     * Creates a new StoredProcedure OpReq.
     *
     * @param operation The DataOperation to use.
     * @param dataSet   DataSet to use.
     * @param spName    Name of the StoredProcedure to call.
     */
    public SPOpReq(DataStatementOperation operation, DefaultDataSet dataSet, String spName) {
        super(operation, dataSet);
        // The procedure name is stored under "parameter.spName", so a named parameter "spName"
        // would replace it.
        requestParams.put(QUERY_PARAMETER_PREFIX + SP_NAME_PARAM, spName);
        this.spName = spName;
    }

    @Override
    public OpReq addParam(String paramName, Object paramValue) {
        // The parameter is still added after the warning.
        logger.warn("Named Parameters are not supported for Stored Procedures " + spName);
        return super.addParam(paramName, paramValue);
    }
}
