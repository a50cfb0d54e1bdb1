/*
 * Checks whether the commcell id in the "ccid" query parameter has any rows in the upgrade phase
 * map stored procedure. The answer goes back only as a "success" response header set to "true" or
 * "false", with no body.
 */
package telnerex.web.upgraderequest;

import telnerex.web.core.util.CVCoreUtil;
import telnerex.web.creconn.OpReq;
import telnerex.web.creconn.QueryExecutor;
import telnerex.web.creconn.QueryExecutorImpl;
import telnerex.web.creconn.StoredProcedure;
import telnerex.web.creconn.db.CloudServicesDBSPOpReq;
import telnerex.web.creconn.exception.MetricsException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Valdiates the commcell id.
 */
@WebServlet("/validatecommcellid.do")
public class ValidateCommCellID extends HttpServlet {

	private  static Logger logger = LogManager.getLogger("telnerex.web");
	/**
	 * The executor is looked up once for each servlet instance and reused by every request.
	 */
	private QueryExecutor executor = CVCoreUtil.lookup(QueryExecutorImpl.class);
	
	@Override
	public void doGet(HttpServletRequest req, HttpServletResponse response)
			throws ServletException, IOException {
		// Starts false, so every failure path reports "false".
		boolean status=false;
		try {
		String commcellID = req.getParameter("ccid");
		logger.trace("connecting to SQL db to get commcell ["+commcellID+"] details.");
		OpReq op = new CloudServicesDBSPOpReq(StoredProcedure.getCommcellIDUpgradePhaseMap);
		op.addParam(commcellID);
			try {
				executor.executeOperation(op);
				// Any returned row counts as a match; the row contents are not examined.
				if(executor.hasRecords())
					status= true;
			} catch (MetricsException e) {
				logger.error("Error while connection to CRE MEtric DB", e);
			}
			
		} catch(Exception e) {
			// Logs only the message, without the stack trace.
			logger.error(e.getMessage());
		}
		// Added after both try blocks, so the header is sent even when an exception was caught.
		response.addHeader("success", (status)?"true":"false");
	}
}
