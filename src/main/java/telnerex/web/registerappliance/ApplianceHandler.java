/*
 * Runs a step-by-step appliance registration flow, with each POST step answering in JSON of the
 * form {"code": n, "msg": "...", "data": {"nextpage": "..."}} so the page knows where to go next.
 * The steps share state only through HttpSession attributes: the serial check loads APP_SERIALS,
 * APPLIANCE_DETAILS, VENDOR_TYPE and VENDOR_NAME from a stored procedure; the appliance and
 * company steps merge form input into APPLIANCE_DETAILS and APPLIANCE_USER; registration adds
 * contact data, sends everything to another stored procedure as XML, and stores the returned
 * APP_SALES_ORDER for the summary message. Registration therefore only succeeds after the serial
 * check and the company step have run in the same session. Each handler reads the current request
 * and response through RequestContext rather than taking them as parameters.
 */
package telnerex.web.registerappliance;

import telnerex.web.core.filter.RequestContext;
import telnerex.web.core.msg.ClientResp;
import telnerex.web.core.msg.IdName;
import telnerex.web.core.util.CVCoreUtil;
import telnerex.web.creconn.OpReq;
import telnerex.web.creconn.QueryExecutor;
import telnerex.web.creconn.QueryExecutorImpl;
import telnerex.web.creconn.StoredProcedure;
import telnerex.web.creconn.db.CloudServicesDBSPOpReq;
import telnerex.web.creconn.exception.MetricsException;
import telnerex.web.creconn.model.RowMap;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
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
 * doGet serves only /getcountries.do and doPost serves the other five paths; any other path under
 * these handlers is redirected to MethodNotSupported.jsp.
 */
@WebServlet(urlPatterns = { "/checkapplianceserial.do", "/saveapplianceinfo.do", "/saveappliancecompanyinfo.do", "/appliancergistration.do", "/closeapplianceusersession.do", "/getcountries.do" })
public class ApplianceHandler extends HttpServlet {
	
	private static final long	serialVersionUID	= 1L;
	// An appliance whose commcell id starts with this prefix (after upper-casing) is counted as a
	// new commcell in the registration summary.
	private static final String	DEFAULT_COMMCELL_ID	= "FFFFF";
	// An appliance whose trimmed commcell IP equals this value is likewise counted as a new
	// commcell.
	private static final String	DEFAULT_COMMCELL_IP	= "255.255.255.255";
	// Holds the result of the last executeOperation call; each handler reads rows back from it
	// straight after executing its own request.
	private QueryExecutor	executor	= CVCoreUtil.lookup(QueryExecutorImpl.class);
	private static final Logger	logger	= Logger.getLogger(ApplianceHandler.class);


	// The route is the URI with the context path cut off and compared ignoring case, so with
	// context "/app" the URI "/app/GetCountries.do" becomes "/GetCountries.do" and still matches.
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		
		response.setContentType("application/json; charset=UTF-8");
		if(request.getRequestURI().substring(request.getContextPath().length()).equalsIgnoreCase("/getcountries.do")) {
			getCountries();
		}
		else {
			response.sendRedirect(request.getContextPath() + "/MethodNotSupported.jsp");
		}
	}
	
	// Uses the same context-relative, case-insensitive match as doGet; the first matching branch
	// wins.
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		
		response.setContentType("application/json; charset=UTF-8");
		if(request.getRequestURI().substring(request.getContextPath().length()).equalsIgnoreCase("/checkapplianceserial.do")) {
			handleSerialCheck();			
		}
		else if(request.getRequestURI().substring(request.getContextPath().length()).equalsIgnoreCase("/saveapplianceinfo.do")) {
			saveApplianceInfoInSession();
		}
		else if(request.getRequestURI().substring(request.getContextPath().length()).equalsIgnoreCase("/saveappliancecompanyinfo.do")) {
			saveApplianceCompanyInfoInSession();
		}
		else if(request.getRequestURI().substring(request.getContextPath().length()).equalsIgnoreCase("/appliancergistration.do")) {
			handleRegistration();
		}
		else if(request.getRequestURI().substring(request.getContextPath().length()).equalsIgnoreCase("/closeapplianceusersession.do")) {
			closeSession();
		}
		else {
			response.sendRedirect(request.getContextPath() + "/MethodNotSupported.jsp");
		}
		
	}

	// getSession(false) avoids creating a session only to invalidate it, and the reply is code 0
	// with the start page whether or not a session existed.
	private void closeSession() throws IOException
	{
		int code = 0;
		String msg = "";
		
		HttpSession session = RequestContext.getRequest().getSession(false);
		if(session != null)
		{
			session.invalidate();
		}
		String nextPage = "\"nextpage\": \"" + "/registerappliance/fujitsu/index.jsp" + "\"";
		RequestContext.getResponse().getWriter().write("{" + "\"code\": " + code + ", \"msg\": \"" +  msg + "\", \"data\": {" + nextPage + "}" + "}");
	}
	
	
	// Only non-empty parameters overwrite fields, so a partly filled resubmission keeps earlier
	// answers instead of blanking them.
	private void saveApplianceCompanyInfoInSession() throws IOException {
		
		String companyName = RequestContext.getRequest().getParameter("companyname");
		HttpServletRequest request = RequestContext.getRequest();
		String address = request.getParameter("companyaddr");
		String city = request.getParameter("companycity");
		String state = request.getParameter("companystate");
		String postalCode = request.getParameter("companypostal");
		String country = request.getParameter("companycountry");
		int code = 0;
		String msg = "";
		
		ApplianceUserDetails userDetails = (ApplianceUserDetails)request.getSession().getAttribute("APPLIANCE_USER");
		// The first visit to this step creates the user object; later steps, including
		// registration, require it to be in the session.
		if(userDetails == null){
			userDetails = new ApplianceUserDetails();
		}
		if(companyName != null && !companyName.isEmpty())
			userDetails.setCompanyname(companyName);
		if(address != null && !address.isEmpty())
			userDetails.setAddress(address);
		if(city != null && !city.isEmpty())
			userDetails.setCity(city);
		if(state != null && !state.isEmpty())
			userDetails.setState(state);
		if(postalCode != null && !postalCode.isEmpty())
			userDetails.setPostalcode(postalCode);
		if(country != null && !country.isEmpty())
			userDetails.setCountry(country);

		// Needed when the object was just created; for an existing object it re-stores the same
		// reference.
		request.getSession().setAttribute("APPLIANCE_USER", userDetails);
		String nextPage = "\"nextpage\": \"" + "/registerappliance/fujitsu/ContactInfo.jsp" + "\"";
		RequestContext.getResponse().getWriter().write("{" + "\"code\": " + code + ", \"msg\": \"" +  msg + "\", \"data\": {" + nextPage + "}" + "}");
	}

	// The five array parameters are parallel, matched by index, and each must have at least as
	// many entries as applianceserial[].
	private void saveApplianceInfoInSession() throws IOException {
		
		HttpServletRequest request = RequestContext.getRequest();
		String[] applianceSerials = request.getParameterValues("applianceserial[]");
		String[] commcellIds = request.getParameterValues("commcells[]");
		String[] ips = request.getParameterValues("ips[]");
		String[] swSerials = request.getParameterValues("serials[]");
		String[] regCodes = request.getParameterValues("regcodes[]");
		int code = 0;
		String msg = "";
		String data = "";
		
		if(applianceSerials.length != commcellIds.length || applianceSerials.length != ips.length)
		{
			code = Constants.SHOW_USER_ERROR_CODE;
			msg = "Length mismatch, please verify inputs.";
		}
		else
		{
			// Appliances already loaded by the serial check are reused so that fields the form
			// does not send, such as capacity, are kept.
			ArrayList<ApplianceDetails> appDetails = (ArrayList<ApplianceDetails>)request.getSession().getAttribute("APPLIANCE_DETAILS");
			if(appDetails == null)
				appDetails = new ArrayList<ApplianceDetails>();
			List<ApplianceDetails> appList = new ArrayList<ApplianceDetails>();
			for(int i = 0; i < applianceSerials.length; i++)
			{
				ApplianceDetails app = findSerialsInList(appDetails, applianceSerials[i]);
				if(app == null)
					app = new ApplianceDetails();
				// Commcell fields are filled from the form only when empty, so values loaded from
				// the database take precedence; for example, if the session holds commcell "X1"
				// for a serial and the form sends "y2", X1 is kept.
				app.setSerailnumber(applianceSerials[i]);
				if(app.getCommcellid() == null || app.getCommcellid().isEmpty())
					app.setCommcellid(commcellIds[i].toUpperCase());
				if(app.getCommcellip() == null || app.getCommcellip().isEmpty())
					app.setCommcellip(ips[i]);
				if(app.getCommcellserial() == null || app.getCommcellserial().isEmpty())
					app.setCommcellserial(swSerials[i]);
				if(app.getCommcellregcode() == null || app.getCommcellregcode().isEmpty())
					app.setCommcellregcode(regCodes[i]);
				appList.add(app);
			}
			// The session list is replaced by the list built from this submission, so any stored
			// appliance not resubmitted is dropped.
			RequestContext.getRequest().getSession().setAttribute("APPLIANCE_DETAILS", appList);
			data = "\"nextpage\": \"" + "/registerappliance/fujitsu/CompanyInfo.jsp" + "\"";
		}
		RequestContext.getResponse().getWriter().write("{" + "\"code\": " + code + ", \"msg\": \"" +  msg + "\", \"data\": {" + data + "}" + "}");
		
	}

	// Without APPLIANCE_USER in the session, the user is sent back to the company page; otherwise
	// the next page is the result page whatever the save outcome.
	private void handleRegistration() throws IOException {

		HttpServletRequest request = RequestContext.getRequest();
		String firstName = request.getParameter("firstname");
		String lastName = request.getParameter("lastname");
		String email = request.getParameter("companyemail");
		String phone = request.getParameter("phonenumber");
		int code = 0;
		String msg = "";
		String nextPage = "/registerappliance/fujitsu/CompanyInfo.jsp";
		
		ApplianceUserDetails userDetails = (ApplianceUserDetails)request.getSession().getAttribute("APPLIANCE_USER");		
		if(userDetails == null) {
			code = Constants.SHOW_USER_ERROR_CODE;
			msg= "There is no details about your commpany, you will be redirected to commpany details page.";
		}
		else 
		{			
			if(firstName != null && !firstName.isEmpty())
				userDetails.setFirstname(firstName);
			if(lastName != null && !lastName.isEmpty())
				userDetails.setLasname(lastName);
			if(email != null && !email.isEmpty())
				userDetails.setEmailid(email);
			if(phone != null && !phone.isEmpty())
				userDetails.setPhonenumber(phone);
			request.getSession().setAttribute("APPLIANCE_USER", userDetails);
			
			// saveDataInDB's 1 (missing session data) becomes START_OVER_ERROR_CODE and its other
			// non-zero codes are passed through unchanged; any exception here, including one while
			// building or sending the summary, yields code 2.
			try {
				code = saveDataInDB();
				if(code == 1) {
					code = Constants.START_OVER_ERROR_CODE;
					msg= "Either you have skipped some pages and came to this page directly.";
				}
				// On success, builds the summary as HTML fragments: the sales order, a contact
				// block, a company block, totals, and one block per commcell group.
				if(code == 0) {
					ArrayList<String> strList = new ArrayList<String>();
					strList.add("SalesOrder: " + request.getSession().getAttribute("APP_SALES_ORDER"));
					String line = "";
					line += "First Name: " + userDetails.getFirstname();
					line += "<br>Last Name: " + userDetails.getLasname();
					line += "<br>Email: " + userDetails.getEmailid();
					line += "<br>Phone: " + userDetails.getPhonenumber();
					strList.add(line);
					line = "";
					line += "Company Name: " + userDetails.getCompanyname();
					line += "<br>Street Address: " + userDetails.getAddress();
					line += "<br>Postal code: " + userDetails.getPostalcode();
					line += "<br>Country: " + userDetails.getCountry();
					strList.add(line);
					// Appliances are grouped by upper-cased commcell id plus "_" plus IP, and one
					// text block is built per group.
					List<ApplianceDetails> appList = (ArrayList<ApplianceDetails>)request.getSession().getAttribute("APPLIANCE_DETAILS");
					int newCommcell = 0;
					int regCommcell = 0;
					// keys stores each group's key at the index of the appliance that opened it;
					// Utils.searchStringArray is used to test whether a later appliance's key is
					// already there.
					String[] keys = new String[appList.size()];
					HashMap<String, String> appMap = new HashMap<String, String>();
					for(int i = 0; i < appList.size(); i++) {
						boolean isNewCommcell = false;
						ApplianceDetails app = appList.get(i);
						// {#s#}, {#t#}, {#sws#} and {#regc#} mark where a later appliance of the
						// same group appends its value, {#TCV[n]#} carries the running capacity
						// total, and {#one#} marks a group that still has a single appliance.
						String key = app.getCommcellid().toUpperCase() + "_" + app.getCommcellip();
						if(app.getCommcellid().toUpperCase().startsWith(DEFAULT_COMMCELL_ID) || app.getCommcellip().trim().equalsIgnoreCase(DEFAULT_COMMCELL_IP)) {
							isNewCommcell = true;
						}
						if(Utils.searchStringArray(keys, key, false)) {
							line = appMap.get(key);
							// Each marker is re-emitted after the appended value so that a third
							// appliance in the group can append again.
							line = line.replaceAll("\\{\\#s\\#\\}", ", " + app.getSerailnumber() + "{#s#}");
							line = line.replaceAll("\\{\\#t\\#\\}", " + " + app.getCapacity() + "{#t#}");
							line = line.replaceAll("\\{\\#sws\\#\\}", ", " + app.getCommcellserial() + "{#sws#}");
							line = line.replaceAll("\\{\\#regc\\#\\}", " , " + app.getCommcellregcode() + "{#regc#}");
							// Example: a group opened with capacity 10 holds
							// "10{#t#}{#TCV[10]#}{#one#}"; adding capacity 20 gives "10 +
							// 20{#t#}{#TCV[30]#}", and removing {#one#} marks the group as
							// multi-appliance.
							Pattern p = Pattern.compile("\\{\\#TCV\\[(.*?)\\]\\#\\}");
							Matcher m = p.matcher(line);
							
							while(m.find()) {
								String current = m.group(1);
								int total = Integer.parseInt(current) + Integer.parseInt(app.getCapacity());
								line = line.replaceAll("\\{\\#TCV\\[" + Integer.parseInt(current) + "\\]\\#\\}", "{#TCV[" + total + "]#}");
							}
							line = line.replaceAll("\\{\\#one\\#\\}", "");
							appMap.put(key, line);
						}
						else {
							// The new and registered counters count groups, not appliances, and
							// newCommcell also numbers the "New Commcell #n" headings.
							if(isNewCommcell) {
								newCommcell ++;
							}
							else {
								regCommcell ++;
							}
							keys[i] = key;
							line = "CommcellID: " + app.getCommcellid() + " having IP address: " + app.getCommcellip() + "<br>";
							// For a new commcell the id/IP heading is replaced by a numbered
							// heading, and the IP is shown on its own line below instead.
							if(isNewCommcell)
								line = "New Commcell #"+ newCommcell +" <br>";
							line += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; {#line#}<br>";
							line = line.replaceAll("\\{\\#line\\#\\}", "Serial numbers: " + app.getSerailnumber() + "{#s#}");
							line += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; {#line#}";
							line = line.replaceAll("\\{\\#line\\#\\}", "Total capacity in TB = " + app.getCapacity() + "{#t#}{#TCV[" + app.getCapacity() + "]#}{#one#}");
							if(isNewCommcell) {
								line += "<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; {#line#}";
								line = line.replaceAll("\\{\\#line\\#\\}", "IP address: " + app.getCommcellip());
							}
							line += "<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; {#line#}";
							line = line.replaceAll("\\{\\#line\\#\\}", "Software Serial No: " + app.getCommcellserial() + "{#sws#}");
							line += "<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; {#line#}";
							line = line.replaceAll("\\{\\#line\\#\\}", "Software Registration Code: " + app.getCommcellregcode() + "{#regc#}");
							appMap.put(key, line);
						}
					}
					// The commcell total is the number of distinct groups; for example, three
					// appliances sharing one id and IP give 3 appliances and 1 commcell.
					strList.add("Total # of Appliances: " + appList.size() + "<br>Total # of Commcells: " + (regCommcell + newCommcell));
					// HashMap iteration order is unspecified, so the commcell blocks may appear in
					// an order different from the appliances.
					for(String s : appMap.keySet()) {
						line = appMap.get(s);
						// A single-appliance group shows its capacity alone, so its TCV marker is
						// dropped; a multi-appliance group turns "10 + 20{#TCV[30]#}" into "10 +
						// 20 = 30".
						if(line.contains("{#one#}")) {
							line = line.replaceAll("\\{\\#one\\#\\}", "");
							line = line.replaceAll("\\{\\#TCV\\[(.*?)\\]\\#\\}", "");
						}
						else {
							Pattern p = Pattern.compile("\\{\\#TCV\\[(.*?)\\]\\#\\}");
							Matcher m = p.matcher(line);
							while(m.find()) {
								String current = m.group(1);
								int total = Integer.parseInt(current);
								line = line.replaceAll("\\{\\#TCV\\[" + total + "\\]\\#\\}", " = " + total);
							}
						}
						// Removes the remaining append markers so that none reach the message
						// text.
						line = line.replaceAll("\\{\\#s\\#\\}", "");
						line = line.replaceAll("\\{\\#t\\#\\}", "");
						line = line.replaceAll("\\{\\#sws\\#\\}", "");
						line = line.replaceAll("\\{\\#regc\\#\\}", "");
						strList.add(line);
					}
					
					// The sales order read here was stored in the session by saveDataInDB on this
					// same successful save.
					Utils.sendMessage(null, strList , null, (String)request.getSession().getAttribute("APP_SALES_ORDER"));
				}
			}
			catch(Exception e) {
				code = 2;
				msg= "Exception while saving data, please try again later or contact administrator.";
			}
			nextPage = "/registerappliance/fujitsu/registrationOP.jsp";
		}
		
		String nextPagePar = "\"nextpage\": \"" + nextPage + "\"";
		RequestContext.getResponse().getWriter().write("{" + "\"code\": " + code + ", \"msg\": \"" +  msg + "\", \"data\": {" + nextPagePar + "}" + "}");
		
	}
	
	
	
	
	// Serializes the session's user and appliances into one XML string, passed as the only
	// parameter of the saveApplianceInfo procedure. Returns 0 on success, 1 if session data is
	// missing, 2 if the procedure reports -1 or the database call fails, SHOW_USER_ERROR_CODE for
	// any other non-zero status, -1 if no row comes back, and 3 for other exceptions.
	private int saveDataInDB() {
		
		int result = 0;
		// canSave is cleared just before each deliberate throw, so the outer catch maps missing
		// session data to 1 rather than 3.
		boolean canSave = true;
		try {
			
			DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder;
			docBuilder = docFactory.newDocumentBuilder();
			// create input XML for the stored procedure
			Document doc = docBuilder.newDocument();	// create doc
			Element rootNode = doc.createElement("ROOT");
			doc.appendChild(rootNode);
			Element userInfoNode = doc.createElement("USERINFO");
			rootNode.appendChild(userInfoNode);
			HttpServletRequest request = RequestContext.getRequest();
			ApplianceUserDetails userDetails = (ApplianceUserDetails)request.getSession().getAttribute("APPLIANCE_USER");
			if(userDetails == null){
				canSave = false;
				throw new RuntimeException("User object is null");
			}
			// VENDOR_TYPE is stored by handleSerialCheck; without it the cast and unboxing throw,
			// and the outer catch returns 3 because canSave is still true.
			userInfoNode.setAttribute("vendortype", Integer.toString((Integer)request.getSession().getAttribute("VENDOR_TYPE")));
			// These attribute names are copied exactly into the XML the procedure receives, so
			// renaming any of them changes its input.
			userInfoNode.setAttribute("companyname", userDetails.getCompanyname());
			userInfoNode.setAttribute("commpanyaddress", userDetails.getAddress());
			userInfoNode.setAttribute("commpanycity", userDetails.getCity());
			userInfoNode.setAttribute("commpanypostalcode", userDetails.getPostalcode());
			userInfoNode.setAttribute("commpanystate", userDetails.getState());
			userInfoNode.setAttribute("commpanycountry", userDetails.getCountry());
			userInfoNode.setAttribute("firstname", userDetails.getFirstname());
			userInfoNode.setAttribute("lastname", userDetails.getLasname());
			userInfoNode.setAttribute("emailid", userDetails.getEmailid());
			userInfoNode.setAttribute("phonenumber", userDetails.getPhonenumber());
			List<ApplianceDetails> appList = (List<ApplianceDetails>)request.getSession().getAttribute("APPLIANCE_DETAILS");
			if(appList == null || appList.size() == 0){
				canSave = false;
				throw new RuntimeException("Appliance object is null");
			}
			// Appliances become APPLIANCE elements in list order, as siblings of USERINFO under
			// ROOT.
			for(int i = 0; i < appList.size(); i++) {
				ApplianceDetails app = appList.get(i);
				Element appNode = doc.createElement("APPLIANCE");
				rootNode.appendChild(appNode);
				appNode.setAttribute("serial", app.getSerailnumber());
				appNode.setAttribute("commcell", app.getCommcellid());
				appNode.setAttribute("ip", app.getCommcellip());
				appNode.setAttribute("swserial", app.getCommcellserial());
				appNode.setAttribute("swregcode", app.getCommcellregcode());
			}

			if(canSave)
			{
				TransformerFactory transformerFactory = TransformerFactory.newInstance();
				Transformer transformer = transformerFactory.newTransformer();
				// The output has no XML declaration and is indented, and the same string is both
				// logged and sent to the procedure.
				transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
				transformer.setOutputProperty(OutputKeys.INDENT, "yes");
				DOMSource source = new DOMSource(doc);
				StringWriter stringWriter = new StringWriter();
				StreamResult sr = new StreamResult(stringWriter);
				transformer.transform(source, sr);
				logger.info("XML: " + stringWriter.toString());
				OpReq op = new CloudServicesDBSPOpReq(StoredProcedure.saveApplianceInfo);
				op.addParam(stringWriter.toString());
				RowMap rm;
				String status = "";				
				try {
					executor.executeOperation(op);
					if(executor.hasRecords())
					{
						rm = executor.getFirstRow();
						// Only the first row is read: status 0 is success, -1 maps to 2, and any
						// other non-zero value maps to the user-visible error code.
						int val = rm.getInt("StatusCode");
						if(val == 0)
						{
							status = rm.getString("ErrorMsg"); //pick sales order ID in case of success
							request.getSession().setAttribute("APP_SALES_ORDER", status);
						}
						else
						{
							if(val == -1)
								result = 2;
							else
								result = Constants.SHOW_USER_ERROR_CODE;
							logger.error("Error while updating appliance -- code: " + rm.getString("StatusCode") + ", msg: " + rm.getString("ErrorMsg"));
						}
					}
					else
					{
						result = -1; // Some unexpected error
					}
				}
				catch(MetricsException e)
				{
					logger.error("Error while connection to CRE MEtric DB", e);
					result = 2;
				}
			}
			else
			{
				result = 1;
			}
		}
		catch(Exception e)
		{
			logger.error("Eaception while saving data to db",e);
			result = canSave ? 3 : 1;
		}
		
		return result;
	}

	
	
	
	
	// vendortype is parsed before the try block, so a missing or non-numeric value makes the
	// exception leave this method without a JSON reply.
	private void handleSerialCheck() throws IOException {

		HttpServletRequest request = RequestContext.getRequest();
		String serial = request.getParameter("applianceserial");
		Integer vendorType = Integer.parseInt(request.getParameter("vendortype"));
		int code = 0;
		String msg = "";
		String data = "";
		
		try {
			// APP_SERIALS caches the serials returned by the last lookup; for example, with [S1,
			// S2] cached, a request for S2 skips the database, while S3 clears the cache and runs
			// a fresh lookup.
			List<String> serialList = (ArrayList<String>)request.getSession().getAttribute("APP_SERIALS");
			if(serialList != null) {
				if(!serialList.contains(serial)) {
					request.getSession().removeAttribute("APP_SERIALS");
					serialList = null;
				}
			}
			if(serialList == null || serialList.size() == 0) {
				serialList = new ArrayList<String>();
				List<ApplianceDetails> appDetails = new ArrayList<ApplianceDetails>();
				OpReq op = new CloudServicesDBSPOpReq(StoredProcedure.CheckApplianceSerial);
				op.addParam(serial).addParam(vendorType);
				RowMap rm;
				String vendorName = "";
				try {
					executor.executeOperation(op);
					if(executor.hasRecords()) {
						// The procedure may return several rows; each status-0 row adds one
						// appliance, and a row with an error status sets code and msg, so the last
						// such row decides the reply.
						for (Iterator<RowMap> iterator = executor.iterator(); iterator.hasNext();)
						{
							rm = iterator.next();
							int val = rm.getInt("StatusCode");
							if(val != 0) {
								msg = rm.getString("ErrorMsg");
								if(val == -1)
									code = 2;
								else
									code = Constants.SHOW_USER_ERROR_CODE;
								logger.error("Error checking serial -- code: " + rm.getString("StatusCode") + ", msg: " + rm.getString("ErrorMsg"));
							}
							else {
								vendorName = rm.getString("ErrorMsg"); //pick vendor name in case of success
								ApplianceDetails appDet = new ApplianceDetails();
								appDet.setSerailnumber(rm.getString("Serial"));
								// An empty CommcellID is stored as null so that
								// saveApplianceInfoInSession treats it as unfilled and takes the
								// user's value.
								if(rm.getString("CommcellID") == null || rm.getString("CommcellID").isEmpty())  
									appDet.setCommcellid(null);
								else
									appDet.setCommcellid(rm.getString("CommcellID").toUpperCase());
								appDet.setCommcellip(rm.getString("CommcellIP"));
								appDet.setCapacity(rm.getString("Capacity"));
								appDet.setCommcellserial(rm.getString("CommcellSerial").toUpperCase());
								appDet.setCommcellregcode(rm.getString("CommcellRegCode").toUpperCase());
								if(vendorName == null || vendorName.isEmpty())
									vendorName = rm.getString("Vendor"); // fall back to the vendor column
								serialList.add(rm.getString("Serial"));
								appDetails.add(appDet);
							}
						}
					}
					else {
						code = 3; // Some unexpected error
						msg = "Somthing unexpected happened, please contact administrator.";
					}
					// These attributes are written even when every row failed or no rows came
					// back, which replaces any earlier appliance list with an empty one.
					request.getSession().setAttribute("APP_SERIALS", serialList);
					request.getSession().setAttribute("APPLIANCE_DETAILS", appDetails);
					request.getSession().setAttribute("VENDOR_TYPE", vendorType);
					request.getSession().setAttribute("VENDOR_NAME", vendorName);
				}
				catch(Exception e) {
					code = 2;
					msg = "Error while querying db.";
					logger.error("Eaception while executing storedprocedure",e);
				}
			}
			// The next page is sent only when at least one serial is known; otherwise data stays
			// empty and the page can show msg.
			if(serialList.size() > 0)
				data = "\"nextpage\": \"" + "/registerappliance/fujitsu/ApplianceInfo.jsp" + "\"";				
		}
		catch(Exception e) {
			code = 3;
			logger.error(e);
			msg = "Somthing unexpected happened, please contact administrator.";
		}
		
		// msg may come from the database, so double quotes are escaped to keep the JSON valid; for
		// example, a value such as say "x" is written as say \"x\".
		RequestContext.getResponse().getWriter().write("{" + "\"code\": " + code + ", \"msg\": \"" +  msg.replaceAll("\"", "\\\\\"") + "\", \"data\": {" + data + "}" + "}");
		
	}

	// The list always starts with an entry of id 0 and an empty name, and it is sent even on
	// error, next to the error response set on resp.
	private void getCountries() throws IOException {

		ClientResp resp = new ClientResp();
		List<IdName> countries = new ArrayList<IdName>();
		countries.add(new IdName(0, ""));
		try {
			CloudServicesDBSPOpReq op = new CloudServicesDBSPOpReq(StoredProcedure.getCountires);
			executor.executeOperation(op);
			try {
				executor.executeOperation(op);
				if(executor.hasRecords()) {
					for (Iterator<RowMap> iterator = executor.iterator(); iterator.hasNext();) {
						RowMap rm = iterator.next();
						countries.add(new IdName(rm.getInt("id"), rm.getString("name")));
					}
				}
				
			} catch (Exception e) {
				throw e;
			}
		}
		catch (Exception e) {
			logger.error("Exception while getting country names",e);
			resp.setErrorResponse("Some exception happened, please talk to administrator.");
		}
		resp.addData("countries", countries);
		RequestContext.getResponse().getWriter().write(resp.toJson());
	}

	// Matches serials by a linear scan ignoring case and returns the first match, or null when
	// none matches; every element must have a non-null serial.
	private ApplianceDetails findSerialsInList(List<ApplianceDetails> appDetails, String applianceSerial)
	{	
		for(int i = 0; i < appDetails.size();i++)
		{
			ApplianceDetails app = appDetails.get(i);
			if(app.getSerailnumber().equalsIgnoreCase(applianceSerial))
				return app;
		}
		return null;
	}

}
