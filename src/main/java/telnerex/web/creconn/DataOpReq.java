/*
 * Abstract OpReq subtype for data statement operations. It passes the operation and default data
 * set up to OpReq and overrides addParam to log a warning on every call.
 */
package telnerex.web.creconn;

import telnerex.web.creconn.entity.DataType;

import org.apache.log4j.Logger;

public abstract class DataOpReq extends OpReq
{
    
    private static final Logger logger = 
            Logger.getLogger("telnerex.web");

    public DataOpReq(DataStatementOperation operation, OpReq.DefaultDataSet defaultDataSet)
    {
        super(operation, defaultDataSet);
    }
    
    @Override
    public OpReq addParam(DataType dataType, Object value)
    {
        // The warning only logs; the parameter is still added by OpReq.addParam.
        logger.warn("Auto incrementing params are not supported for this operation: " + operation.name());
        return super.addParam(dataType, value);
    }

}
