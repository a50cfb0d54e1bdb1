/*
 * Builds stored-procedure requests fixed to the gather-logs execute-SP operation and the
 * gather-logs default data set.
 */
package telnerex.web.creconn.db;

import telnerex.web.creconn.DataStatementOperation;
import telnerex.web.creconn.OpReq;
import telnerex.web.creconn.SPOpReq;
import telnerex.web.creconn.StoredProcedure;

public final class CloudServicesDBSPOpReq extends SPOpReq {
	public CloudServicesDBSPOpReq(StoredProcedure procedure) {
		super(DataStatementOperation.GATHER_LOGS_EXECUTE_SP, OpReq.DefaultDataSet.GATHER_LOGS_DEFAULT, procedure);
	}

	/**
	 * Same fixed operation and data set as the other constructor, but it takes only the
	 * procedure's name instead of a procedure object.
	 */
	public CloudServicesDBSPOpReq(String procedureName) {
		super(DataStatementOperation.GATHER_LOGS_EXECUTE_SP, OpReq.DefaultDataSet.GATHER_LOGS_DEFAULT, procedureName);
	}
}
