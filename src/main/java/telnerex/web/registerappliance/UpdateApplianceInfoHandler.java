/*
 * Provides a servlet whose POST handler only redirects to a not-supported page, plus two private
 * helpers for saving appliance data. buildXml turns a SalesInfo bean into an XML string, and
 * writeXmlToDb passes a string to the saveApplianceInfo stored procedure through the shared
 * executor and returns its numeric result. The executor is looked up once in the constructor, so
 * it is reused by every request this instance serves. Each helper reports failure through a return
 * value rather than an exception: null from buildXml and -1 from writeXmlToDb.
 */
package telnerex.web.registerappliance;

import telnerex.web.core.util.CVCoreUtil;
import telnerex.web.creconn.OpReq;
import telnerex.web.creconn.QueryExecutor;
import telnerex.web.creconn.QueryExecutorImpl;
import telnerex.web.creconn.StoredProcedure;
import telnerex.web.creconn.db.CloudServicesDBSPOpReq;

import java.io.IOException;
import java.io.StringWriter;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Servlet implementation class UpdateApplianceInfoHandler
 */
@WebServlet("/UpdateApplianceInfoHandler.do")
public class UpdateApplianceInfoHandler extends HttpServlet{
	private static final long serialVersionUID = 1L;
	private static final Logger logger = 
			Logger.getLogger(UpdateApplianceInfoHandler.class);
	
	/**
	 * Assigned only in the constructor; the container shares one servlet instance across
	 * concurrent requests, so this executor is shared too.
	 */
	private QueryExecutor executor;
	
       
    public UpdateApplianceInfoHandler() {
        super();
        executor = 
        		CVCoreUtil.lookup(QueryExecutorImpl.class);
    }

	/**
	 * @see HttpServlet#doPost(HttpServletRequest request,
	 *  HttpServletResponse response) 
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) 
			throws ServletException, IOException{
		
		// POST is not supported; redirect to the notice page
		response.sendRedirect(request.getContextPath() + "/registerappliance/methodNotSupported.jsp");
	}


	/**
	 * Returns the serialized XML, or null if building or transforming fails, including when the
	 * bean or its appSeInfo array is null, since the resulting exception is caught below.
	 */
	private String buildXml(SalesInfo salesInfoBean) {
		String output = null;
		try{
			DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = dbfactory.newDocumentBuilder();
			Document doc = docBuilder.newDocument();  
			Element rootEle = doc.createElement("ROOT");  
			doc.appendChild(rootEle);  

			Element salesInfo = doc.createElement("SALESINFO");  
			rootEle.appendChild(salesInfo);  

			//SalesInfo
			salesInfo.setAttribute("salesorder", salesInfoBean.getSalesorder());
			// The vendor id is written as its decimal text, so an id of 42 becomes vendor="42".
			salesInfo.setAttribute("vendor",
					String.valueOf(salesInfoBean.getVendorId()));
			salesInfo.setAttribute("companyname", salesInfoBean.getCompanyname());
			salesInfo.setAttribute("companyaddr", salesInfoBean.getCompanyaddr());
			salesInfo.setAttribute("companycity", salesInfoBean.getCompanycity());
			salesInfo.setAttribute("companypostal", salesInfoBean.getCompanypostal());
			salesInfo.setAttribute("companycountry", salesInfoBean.getCompanycountry());

			//ApplianceSerialinfo
			for(int i=0; i<salesInfoBean.appSeInfo.length; i++){
				// Each serial entry becomes a separate APPSEINFO child of ROOT, a sibling of
				// SALESINFO rather than nested in it; two entries give ROOT holding SALESINFO
				// followed by two APPSEINFO elements.
				Element appSeInfo = doc.createElement("APPSEINFO");  
				rootEle.appendChild(appSeInfo);  
				appSeInfo.setAttribute("senumber", salesInfoBean.appSeInfo[i].getSenumber());
				appSeInfo.setAttribute("capacity", salesInfoBean.appSeInfo[i].getCapacity());
				appSeInfo.setAttribute("controllerse", salesInfoBean.appSeInfo[i].getControllerse());
			}


			TransformerFactory factory = TransformerFactory.newInstance();
			Transformer transformer = factory.newTransformer();
			// Omitting the declaration makes the string begin directly with the ROOT element.
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");

			// Serialize the document to a string
			DOMSource source = new DOMSource(doc);
			StringWriter writer = new StringWriter();
			StreamResult result = new StreamResult(writer);

			transformer.transform(source, result);
			output = writer.toString();
			logger.info("XML: "+output);
		}catch(Exception e){
			// Only a fixed message is logged here, so the cause is not recorded.
			output = null;
			logger.error("Exception while creating xml");
		}

		return output;
	}

	private int writeXmlToDb(String initString){
		int output = -1;
		// The whole string is sent as the procedure's only parameter.
		OpReq opReq = new CloudServicesDBSPOpReq(StoredProcedure.saveApplianceInfo);
		opReq.addParam(initString);
		try{
			// The executor's output must parse as an int; an execution error, a null output or
			// non-numeric text all land in the catch and yield -1.
			output = Integer.parseInt(executor.executeOperation(opReq).getOutput());
		}catch(Exception e){
			output = -1;
			logger.error("Error while connection to CRE MEtric DB", e);
		}

		return output;
	}
}
