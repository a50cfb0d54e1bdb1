/*
 * Servlet at /testCRE.do that checks the metrics connection: GET is routed to POST, which builds a
 * commcell-details request for one fixed unique ID, runs it through a looked-up executor, logs
 * selected columns of the first row when any exist, and replies with the plain text test.
 */
package telnerex.web.creconn;

import telnerex.web.core.util.CVCoreUtil;
import telnerex.web.creconn.db.MetricsDataOpReq;
import telnerex.web.creconn.exception.MetricsException;
import telnerex.web.creconn.model.RowMap;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * For testing CRE integration services
 */
@WebServlet("/testCRE.do")
public class TestHandler extends HttpServlet {
	private static final long serialVersionUID = 1L;
	private static final Logger logger = Logger.getLogger(TestHandler.class);

	public TestHandler() {
		super();
		logger.info("TestCRE handler object created");
	}

	/**
	 * Resolved once per servlet instance while it is constructed, so every request handled by this
	 * instance shares this executor.
	 */
	private QueryExecutor executor = CVCoreUtil.lookup(QueryExecutorImpl.class);

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doPost(request, response);
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		// fetch commcell details for a fixed commcell and log them
		OpReq opReq = new MetricsDataOpReq(DataStatementOperation.GATHERLOG_COMMCELLDETAILS);
		// The named form stores the value under the key parameter.uniqID as the string 17925,
		// leaving the positional param counter untouched.
		opReq.addParam("uniqID", 17925);
		try {
			executor.executeOperation(opReq);
			if (executor.hasRecords()) {
				RowMap rowMap = executor.getFirstRow();
				logger.info("version:" + rowMap.getString("version"));
				logger.info("ID:" + rowMap.getString("ID"));
				logger.info("commcellname:" + rowMap.getString("commcellname"));
				logger.info("IsChecked:" + rowMap.getString("IsChecked").toLowerCase());
				logger.info("IsChargebackChecked:" + rowMap.getString("IsChargebackChecked").toLowerCase());
				logger.info("CommCellID:" + rowMap.getString("CommCellID"));
				logger.info("customername:" + rowMap.getString("customername"));
				logger.info("enabledservices:" + rowMap.getString("enabledservices"));
				logger.info("CommServGUID:" + rowMap.getString("CommServGUID"));
			}
		} catch (MetricsException e) {
			logger.error("Error while connection to CRE MEtric DB",e);
		}
		// Written whether the query succeeded, found no rows or threw MetricsException, since that
		// exception is caught and only logged.
		response.getWriter().println("test");
	}
}
