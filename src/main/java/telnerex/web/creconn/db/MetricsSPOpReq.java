/*
 * Builds stored-procedure requests fixed to the metrics execute-SP operation and the metrics
 * default data set. Callers pass either a procedure object or just its name.
 */
package telnerex.web.creconn.db;

import telnerex.web.creconn.DataStatementOperation;
import telnerex.web.creconn.OpReq;
import telnerex.web.creconn.SPOpReq;
import telnerex.web.creconn.StoredProcedure;

public final class MetricsSPOpReq extends SPOpReq {
	public MetricsSPOpReq(StoredProcedure procedure) {
		super(DataStatementOperation.METRICS_EXECUTE_SP, OpReq.DefaultDataSet.METRICS_DEFAULT, procedure);
	}

	public MetricsSPOpReq(String procedureName) {
		super(DataStatementOperation.METRICS_EXECUTE_SP, OpReq.DefaultDataSet.METRICS_DEFAULT, procedureName);
	}
}
