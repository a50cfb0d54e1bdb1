/*
 * Runs a report-data request against the custom reports client for a named dataset and returns its
 * parsed response. The client is looked up in the constructor of this request-scoped bean.
 * performOperation then checks the client and the caller's session, builds the dataset path,
 * attaches the request parameters and calls the client. A null response is returned as null, while
 * reported failures are logged and raised as a MetricsException.
 */
package telnerex.web.creconn.service;

import telnerex.web.core.filter.RequestContext;
import telnerex.web.core.util.CVCoreUtil;
import telnerex.web.creconn.CreRequestObject;
import telnerex.web.creconn.CustomReportsClient;
import telnerex.web.creconn.OpReq;
import telnerex.web.creconn.dto.ReportDataResponse;
import telnerex.web.creconn.exception.MetricsException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.enterprise.context.RequestScoped;

import org.apache.log4j.Logger;

@RequestScoped
public class DBServiceImpl implements DBService {
	private static final Logger logger = Logger.getLogger("telnerex.web");
	
	private CustomReportsClient service = null;
	
	private static final String DATA_END_POINT = "data";
	
	public DBServiceImpl() {		
		// The lookup may yield null, and performOperation checks for that before doing any work.
		service = CVCoreUtil.lookup(CustomReportsClient.class);
	}

	@Override
	public ReportDataResponse performOperation(OpReq req) throws MetricsException{
		System.setProperty("javax.xml.stream.XMLInputFactory", "com.ctc.wstx.stax.WstxInputFactory");
		logger.debug("Request: " + req);
        
		if (service == null) {//Service Class not available
            throw new MetricsException("Custom Reports Service is not available");
		}
		
		try {
			// getSession(false) returns null instead of creating a session when none exists.
			if(RequestContext.getRequest().getSession(false) == null) {
				throw new MetricsException("Not Logged In");
			}
						
			Map<String, Object> params = req.getRequestParams();
			// For dataset "sales" the path is "datasets/sales/data".
			CreRequestObject objectReq = CreRequestObject.get("datasets/" + req.getDataSetName() + "/" + DATA_END_POINT);
			objectReq.setParamMap(params);
			ReportDataResponse r = service.getResponse(objectReq, ReportDataResponse.class);

			if(r == null) { //No data returned
				return null;
			}
			if(!r.getFailures().isEmpty()){
				logger.error("Execution resulted in some failures for operation : " + req.getOperation());
				logger.debug("" + req);

				List<String> messages = new ArrayList<String>();
				// Each failure entry maps to a list of messages, and all of those lists are merged
				// into one list.
				for (List<String> l : r.getFailures().values()) {
					messages.addAll(l);
				}
					for(String mes: messages){
					logger.error("Failure: "+mes);
				}
				throw new MetricsException(messages);
			}
			return r;
		} catch (Exception er) {
			// Anything thrown inside the try, including the MetricsExceptions above, ends up here
			// and is wrapped again.
			logger.debug("", er);
			throw new MetricsException(er);
		}
	}

	
	
	
}
