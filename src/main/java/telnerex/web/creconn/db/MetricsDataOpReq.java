/*
 * Builds a data operation request whose data set is always the metrics default, while the caller
 * picks the operation.
 */
package telnerex.web.creconn.db;

import telnerex.web.creconn.DataOpReq;
import telnerex.web.creconn.DataStatementOperation;
import telnerex.web.creconn.OpReq;

public class MetricsDataOpReq extends DataOpReq
{
    public MetricsDataOpReq(DataStatementOperation operation) {
    	super(operation, OpReq.DefaultDataSet.METRICS_DEFAULT);
    }

}
