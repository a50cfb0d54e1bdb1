/*
 * Builds a data operation request whose data set is always the gather-logs default, leaving the
 * choice of operation to the caller.
 */
package telnerex.web.creconn.db;

import telnerex.web.creconn.DataOpReq;
import telnerex.web.creconn.DataStatementOperation;
import telnerex.web.creconn.OpReq;

public class CloudServicesDBDataOpReq extends DataOpReq
{

    public CloudServicesDBDataOpReq(DataStatementOperation operation) {
    	super(operation, OpReq.DefaultDataSet.GATHER_LOGS_DEFAULT);
    }

}
