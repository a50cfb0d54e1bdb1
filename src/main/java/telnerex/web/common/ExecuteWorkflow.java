/*
 * Turns a JSON request into workflow input XML, sends it to a web server and returns the reply as
 * JSON. A static map keyed by workflow name holds an XML template followed by that workflow's
 * parameter names. replaceInputsInXML fills each %%name%% placeholder from the JSON and records
 * any required input that is missing. execute then either returns those errors or logs in, posts
 * the XML, retries once after a 401 and decodes the reply. The static maps, login service and
 * broker are shared by all instances; the per-instance fields carry the decoded reply from execute
 * into getInteractionResponse.
 */
package telnerex.web.common;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import telnerex.cte.common.xml.XMLDecoder;
import telnerex.web.core.config.ConfigProperties;
import telnerex.web.core.filter.RequestContext;
import telnerex.web.core.msg.App.GenericResp;
import telnerex.web.core.msg.CheckCredentialResp;
import telnerex.web.core.msg.Workflow.ResponseMessageType;
import telnerex.web.core.msg.Workflow.StartWorkflow;
import telnerex.web.core.msg.Workflow.WebInteractiveResponse;
import telnerex.web.core.net.RequestObject;
import telnerex.web.core.net.ServerBroker;
import telnerex.web.core.net.ServerException;
import telnerex.web.core.util.CVCoreUtil;
import telnerex.web.core.util.WebServerLogin;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.log4j.Logger;

public class ExecuteWorkflow
{
	
	/**
	 * Each value holds the XML template at index 0, then the parameter names in placeholder order;
	 * a leading "*" marks a required parameter. addWorkflow replaces any entry already under the
	 * same name.
	 */
	public static HashMap<String, List<String>> workflowsMap = new HashMap<>();
	private final static Logger logger = Logger.getLogger(ExecuteWorkflow.class);

	private final static String REGISTER_COMMCELL = "Commcell Registration";
	/**
	 * execute strips the trailing "**", so this entry fills its own template but runs as the
	 * Commcell Registration activity.
	 */
	private final static String REGISTER_COMMCELL_WEBFORM = "Commcell Registration**";
	private final static String TEST_EDGE_DRIVE = "EdgeTestDrive";
	private final static String EMP_LETTER_VER = "RequestEmploymentVerificationLetter";
	private final static String VPOD = "VPOD - Request Quote";
	private final static String PSIRT = "PSIRT Reporting";
	private final static String COMMCELL_MAINTENANCE_STATUS = "CommcellMaintenanceStatus";
	/**
	 * Filled on first use by getAllInvalidMessage; keys are upper-cased parameter names without
	 * the "*".
	 */
	private static HashMap<String, String> errorMsg = new HashMap<>();

	/**
	 * Activity names listed here go to the workflow/{id}/Action/Execute endpoint instead of
	 * WorkflowRequest.
	 */
	private static List<String> specialWorkflow = new ArrayList<>();

	/**
	 * Runs once at class load, so doesExists and execute can see every built-in workflow from the
	 * first call.
	 */
	static
	{
		populateWorkflowMap();

		specialWorkflow.add(REGISTER_COMMCELL);
	}

	/**
	 * If injection leaves these null, execute and loginToWebserver fill them through
	 * CVCoreUtil.lookup before use.
	 */
	@Inject
	private static WebServerLogin loginService;
	@Inject
	private static ServerBroker serverBroker;
	@Inject
	private ConfigProperties configProps;

	/**
	 * Set by execute from the decoded reply and read by getInteractionResponse, so the decode must
	 * happen first.
	 */
	private WebInteractiveResponse startActivityResp;
	private GenericResp genResp;
	private String workFlowName;
	/**
	 * Stays null until a required input fails; execute checks it before any server call.
	 */
	private List<String> invalidInputs;

	/**
	 * Set by the two-argument constructor, but replaceInputsInXML overwrites it whenever the JSON
	 * argument is non-null.
	 */
	private String inputXML;

	/**
	 * Example: addWorkflow("X", "<a>%%a%%</a>", "*a") stores ["<a>%%a%%</a>", "*a"] under "X".
	 */
	public static void addWorkflow(String name, String template, String... inputParams)
	{
		List<String> templateAndParams = new ArrayList<String>();
		templateAndParams.add(template);
		for (String param : inputParams)
		{
			templateAndParams.add(param);
		}
		workflowsMap.put(name, templateAndParams);
	}
	
	public static void populateWorkflowMap()
	{
		// Fills the map only while it is empty, so calls after the static block add nothing.
		if (workflowsMap.isEmpty())
		{
			addWorkflow(REGISTER_COMMCELL,
							"<RegistrationInfoXMLData class=\"java.lang.String\">%%RegistrationInfoXMLData%%</RegistrationInfoXMLData>"
											+ "	<RegistrationInfoIPAddress class=\"java.lang.String\">%%RegistrationInfoIPAddress%%</RegistrationInfoIPAddress>",
							"RegistrationInfoXMLData", "RegistrationInfoIPAddress");

			// The six starred names each have a message in getAllInvalidMessage; TITLE is typed as
			// workflow.types.EncryptedString rather than a plain string.
			addWorkflow(TEST_EDGE_DRIVE,
							"<F_NAME class=\"java.lang.String\">%%F_NAME%%</F_NAME><L_NAME class=\"java.lang.String\">%%L_NAME%%</L_NAME><COMPANY class=\"java.lang.String\">%%COMPANY%%</COMPANY>"
											+ "<PHONE class=\"java.lang.String\">%%PHONE%%</PHONE><TITLE class=\"workflow.types.EncryptedString\">%%TITLE%%</TITLE>"
											+ "<EMAIL_ADDR class=\"java.lang.String\">%%EMAIL_ADDR%%</EMAIL_ADDR><CITY class=\"java.lang.String\">%%CITY%%</CITY><STATE class=\"java.lang.String\">%%STATE%%</STATE>"
											+ "<ZIP class=\"java.lang.String\">%%ZIP%%</ZIP><COUNTRY class=\"java.lang.String\">%%COUNTRY%%</COUNTRY>"
											+ "<SOURCECODE class=\"java.lang.String\">%%SOURCECODE%%</SOURCECODE><SOURCE_TYPE class=\"java.lang.String\">%%SOURCE_TYPE%%</SOURCE_TYPE>"
											+ "<REDIRURL class=\"java.lang.String\">%%REDIRURL%%</REDIRURL>", "*F_NAME", "*L_NAME", "*COMPANY", "*PHONE", "*TITLE",
							"*EMAIL_ADDR", "CITY", "STATE", "ZIP", "COUNTRY", "SOURCECODE", "SOURCE_TYPE", "REDIRURL");

			addWorkflow(EMP_LETTER_VER,
							"<UserName class=\"java.lang.String\">%%UserName%%</UserName><Gender class=\"java.lang.String\">%%Gender%%</Gender>"
											+ "<Salary class=\"java.lang.Float\">%%Salary%%</Salary><Currency class=\"java.lang.String\">%%Currency%%</Currency>",
							"UserName", "Salary", "Gender", "Currency");

			// "*captcha" has no placeholder in the template and only triggers the session captcha
			// check. The "disclosureDate" input fills the publicDiscDate element, and showMessage
			// is fixed to false.
			addWorkflow(PSIRT,
							"<Name class=\"java.lang.String\">%%Name%%</Name><Email class=\"java.lang.String\">%%Email%%</Email><Phone class=\"java.lang.String\">%%Phone%%</Phone>"
											+ "<Company class=\"java.lang.String\">%%Company%%</Company><TelnerexRelease class=\"java.lang.String\">%%TelnerexRelease%%</TelnerexRelease>"
											+ "<ServicePack class=\"java.lang.String\">%%ServicePack%%</ServicePack><VulnerabilityType class=\"java.lang.String\">%%VulnerabilityType%%</VulnerabilityType>"
											+ "<VulnerabilityName class=\"java.lang.String\">%%VulnerabilityName%%</VulnerabilityName>"
											+ "<VulnerabilityDescription class=\"java.lang.String\">%%VulnerabilityDescription%%</VulnerabilityDescription><Steps class=\"java.lang.String\">%%Steps%%</Steps>"
											+ "<VulnerabilityExistsInDefault class=\"java.lang.Boolean\">%%VulnerabilityExistsInDefault%%</VulnerabilityExistsInDefault><RequestPublicRecognition class=\"java.lang.Boolean\">%%RequestPublicRecognition%%</RequestPublicRecognition>"
											+ "<showMessage class=\"java.lang.Boolean\">false</showMessage>"
											+ "<ExternalPublicDisclosurePlanned class=\"java.lang.Boolean\">%%ExternalPublicDisclosurePlanned%%</ExternalPublicDisclosurePlanned>"
											+ "<publicDiscDate class=\"java.util.Date\">%%disclosureDate%%</publicDiscDate>", "*Name", "*Email", "*Phone", "*Company", "TelnerexRelease", "*ServicePack",
							"*VulnerabilityType", "*VulnerabilityName", "*VulnerabilityDescription", "*Steps", "VulnerabilityExistsInDefault", "RequestPublicRecognition",
							"ExternalPublicDisclosurePlanned", "disclosureDate", "*captcha");

			addWorkflow(VPOD,
							"<firstName class=\"java.lang.String\">%%firstName%%</firstName><lastName class=\"java.lang.String\">%%lastName%%</lastName>"
											+ "<email class=\"java.lang.String\">%%email%%</email><GUID class=\"java.lang.String\">%%GUID%%</GUID>"
											+ "<socketBased class=\"java.lang.String\">%%socketBased%%</socketBased><addOnPackIntellisnap class=\"java.lang.String\">%%addOnPackIntellisnap%%</addOnPackIntellisnap>"
											+ "<addOnPackVMProv class=\"java.lang.String\">%%addOnPackVMProv%%</addOnPackVMProv><addOnPackVMArch class=\"java.lang.String\">%%addOnPackVMArch%%</addOnPackVMArch>"
											+ "<numberSocketsOrVMs class=\"java.lang.String\">%%numberSocketsOrVMs%%</numberSocketsOrVMs><ipAddress class=\"java.lang.String\">%%ipAddress%%</ipAddress>"
											+ "<company class=\"java.lang.String\">%%company%%</company><phone class=\"java.lang.String\">%%phone%%</phone>"
											+ "<state class=\"java.lang.String\">%%state%%</state><zip class=\"java.lang.String\">%%zip%%</zip>"
											+ "<country class=\"java.lang.String\">%%country%%</country>"
											+ "<sourcecode class=\"java.lang.String\">%%sourcecode%%</sourcecode><source_type class=\"java.lang.String\">%%source_type%%</source_type>"
											+ "<redirurl class=\"java.lang.String\">%%redirurl%%</redirurl>"
											+ "<elqCustomerGUID class=\"java.lang.String\">%%elqCustomerGUID%%</elqCustomerGUID>", "firstName", "lastName", "email", "GUID", "socketBased",
							"addOnPackIntellisnap", "addOnPackVMProv", "addOnPackVMArch", "numberSocketsOrVMs", "ipAddress", "company", "phone", "state", "zip", "country",
							"sourcecode", "source_type", "redirurl", "elqCustomerGUID");

			// "%%seNum%%%%regCode%%" joins two inputs into one attribute. Values are XML-escaped
			// before insertion, so quotes cannot break out of the attributes.
			addWorkflow(REGISTER_COMMCELL_WEBFORM,
							"<RegistrationInfoXMLData class=\"java.lang.String\">"
											+ "<Rpt_CSSXMLDATAROOT commcellID=\"%%commcellID%%\"><EVGui_RegistrationInformation ccguid=\"%%seNum%%%%regCode%%\" ccinstalltime=\"0\" commcellName=\"%%commcellID%%\" "
											+ "companyName=\"\" description=\"webform\" emailAddress=\"%%emailAddress%%\" isRegistered=\"%%isRegistered%%\" majorbrandid=\"1\" "
											+ "minibrandid=\"1\" password=\"%%PassBase64%%\" phoneNumber=\"\"><customerAddress address1=\"\" address2=\"\" city=\"\" country=\"\" "
											+ "state=\"\" zip=\"\" /><customerName firstName=\"%%firstName%%\" lastName=\"%%lastName%%\" /></EVGui_RegistrationInformation>"
											+ "</Rpt_CSSXMLDATAROOT>" + "</RegistrationInfoXMLData>"
											+ "	<RegistrationInfoIPAddress class=\"java.lang.String\">%%ipAddr%%</RegistrationInfoIPAddress>",
							"commcellID", "seNum", "regCode", "emailAddress", "isRegistered", "PassBase64", "firstName", "lastName", "ipAddr");
			addWorkflow(COMMCELL_MAINTENANCE_STATUS, "<commCellID class=\"java.lang.String\">%%commCellID%%</commCellID>", "commCellID");
		}
	}

	public ExecuteWorkflow(String workFlowName, String inputXML)
	{
		this.workFlowName = workFlowName;
		this.inputXML = inputXML;
	}

	/**
	 * inputXML stays null here, so execute only proceeds if replaceInputsInXML finds a template
	 * for this name.
	 */
	public ExecuteWorkflow(String workFlowName)
	{
		this.workFlowName = workFlowName;
	}

	/**
	 * Returns null when no template exists, the reply is empty or any step after login fails;
	 * those failures are only logged. A failed first login propagates its RuntimeException because
	 * it runs before the try block.
	 */
	public JsonObject execute(JsonObject inputJson, boolean decodeUrl)
	{
		// Replace the input xml with data values
		JsonObject result = null;
		replaceInputsInXML(inputJson, decodeUrl);
		// Validation errors short-circuit before any login or network call.
		if (invalidInputs != null && invalidInputs.size() > 0)
		{
			// input validation failed
			result = getInvalidInputsResponse();

			return result;
		}

		if (inputXML != null && !inputXML.isEmpty())
		{
			// inputs may carry passwords, so only the workflow name is logged
			logger.trace("Executing workflow:" + workFlowName);

			if (loginService == null)
			{
				loginService = CVCoreUtil.lookup(WebServerLogin.class);
			}

			loginToWebserver(false);

			try
			{
				if (configProps == null)
				{
					configProps = CVCoreUtil.lookup(ConfigProperties.class);
				}
				String wsUrl = configProps.getWebServerURL();
				String url = null;
				Object inputPayload = null;

				// Handling for special workflows
				// ***************************************************************************//
				String activityName = workFlowName.replaceAll("\\*\\*$", "");

				if (specialWorkflow.contains(activityName))
				{
					// 1. URL will be webserver/workflow/REGISTER_COMMCELL/Action/Execute
					url = (wsUrl + "workflow/{workflowId}/Action/Execute?").replaceAll("\\{workflowId\\}", activityName);

					// 2. Body will be:
					// <Workflow_StartWorkflow><options><inputs>{inputs}</inputs></options></Workflow_StartWorkflow>
					inputPayload = "<Workflow_StartWorkflow><options><inputs>{inputs}</inputs></options></Workflow_StartWorkflow>".replace("{inputs}", inputXML);
				}
				else
				{
					// 1. URL will be webserver/WorkflowRequest
					url = wsUrl + "WorkflowRequest";
					// Other workflows wrap their inputs in a StartWorkflow message with the
					// activity name set on its workflow.
					StartWorkflow start = new StartWorkflow();
					start.setOptions("<inputs>" + inputXML + "</inputs>");
					start.getWorkflow().setWorkflowName(activityName);
					inputPayload = start;
				}
				RequestObject reqObject = new RequestObject(url, inputPayload);
				if (serverBroker == null)
				{
					serverBroker = CVCoreUtil.lookup(ServerBroker.class);
				}

				String response = null;
				// A 401 triggers one forced re-login and a single retry; a failure on the retry,
				// or any other status rethrown here, reaches the outer catch and is logged.
				try
				{
					response = serverBroker.getStringResponse(reqObject);
				}
				catch (ServerException ex)
				{
					// retry the login
					if (ex.getHttpStatusCode() == 401)
					{
						loginToWebserver(true);

						response = serverBroker.getStringResponse(reqObject);
					}
					else
					{
						throw ex;
					}
				}
				if (response != null && !response.isEmpty())
				{
					// 2. check if the caller wants xml or json
					if (RequestContext.getRequest().getHeader("Accept").equalsIgnoreCase("application/xml"))
					{
						result = new JsonObject();
						result.addProperty("xml", response);
					}
					else
					{
						// Decode response
						try
						{
							startActivityResp = (WebInteractiveResponse) XMLDecoder.decode(response, "telnerex.web.core.msg.");
						}
						catch (ClassCastException cce)
						{
							genResp = (GenericResp) XMLDecoder.decode(response, "telnerex.web.core.msg.");
						}
						// Both outcomes use getInteractionResponse, which picks its branch from
						// whichever field is set.
						if (startActivityResp != null || genResp != null)
						{
							if (startActivityResp != null)
							{
								// convert the request to json response, and send to client
								result = getInteractionResponse();
							}
							else
							{
								if (genResp != null)
								{
									result = getInteractionResponse();
								}
							}
						}
					}
				}
				else
				{
					logger.error("Unable to execute workflow, reponse:" + response);
				}
			}
			catch (Exception ex)
			{
				logger.error("Exception while executing workflow", ex);
			}
		}
		else
		{
			logger.error("Input xml is null, so not running the workflow.");
		}

		return result;
	}

	/**
	 * Maps each invalid name, upper-cased, to its message: "captcha" becomes "CAPTCHA", which
	 * gives "Invalid captcha.". A name with no entry adds a JSON null to the array.
	 */
	private JsonObject getInvalidInputsResponse()
	{
		JsonObject resultJson = new JsonObject();
		JsonArray errorMessages = new JsonArray();
		for (int arrayCount = 0; arrayCount < this.invalidInputs.size(); arrayCount++)
		{
			errorMessages.add(getAllInvalidMessage().get(this.invalidInputs.get(arrayCount).toUpperCase()));
		}
		resultJson.addProperty("success", false);
		resultJson.add("errorMsg", errorMessages);
		return resultJson;
	}

	/**
	 * Logs in only when a request with a session is bound to RequestContext; otherwise it returns
	 * without checking anything. An empty or null token raises a RuntimeException. forceLogin is
	 * passed through to the login service.
	 */
	public static void loginToWebserver(boolean forceLogin)
	{
		if (RequestContext.getRequest() != null && RequestContext.getRequest().getSession() != null)
		{
			if (loginService == null)
			{
				loginService = CVCoreUtil.lookup(WebServerLogin.class);
			}
			CheckCredentialResp checkCred = loginService.login(forceLogin);

			if (checkCred.getToken() == null || checkCred.getToken().isEmpty())
			{
				throw new RuntimeException("Unable to execute workflow, as not able to login to webserver.");
			}
		}
	}

	/**
	 * An interactive reply carries an inner XML message that is decoded again and converted to
	 * JSON, and respType is taken from its message type. A generic reply is converted directly
	 * with respType 0. Returns null if neither field is set; on a parse error it logs and returns
	 * the object built so far.
	 */
	public JsonObject getInteractionResponse()
	{
		JsonObject jsonObj = null;
		if (startActivityResp != null)
		{
			try
			{
				jsonObj = new JsonObject();
				JsonElement jsonMsg = null;
				Object decodedMsg = XMLDecoder.decode(startActivityResp.getMessage(), "telnerex.web.core.msg.");
				if (startActivityResp.getMessageType().getEnumValue() == ResponseMessageType.GENERIC_RESP.getEnumValue())
				{
					jsonMsg = CVCoreUtil.parseJson(CVCoreUtil.getJsonForObject(decodedMsg));
				}
				else
				{
					jsonMsg = CVCoreUtil.parseJson(CVCoreUtil.getJsonForObject(decodedMsg));
				}
				jsonObj.addProperty("respType", startActivityResp.getMessageType().getEnumValue());
				jsonObj.add("response", jsonMsg);
			}
			catch (Exception ex)
			{
				logger.error("Error in parsing next activity of interactive workflow request " + ex.getMessage(), ex);
			}
		}
		else if (genResp != null)
		{
			jsonObj = new JsonObject();
			jsonObj.addProperty("respType", 0);
			jsonObj.add("response", CVCoreUtil.parseJson(CVCoreUtil.getJsonForObject(genResp)));
		}
		return jsonObj;
	}

	/**
	 * Lookup is an exact, case-sensitive key match against workflowsMap.
	 */
	public boolean doesExists()
	{
		if (workflowsMap.get(workFlowName) != null)
		{
			return true;
		}
		return false;
	}

	/**
	 * A null JSON leaves inputXML and invalidInputs as they were. An unknown name sets inputXML to
	 * null, so execute will not run.
	 */
	private void replaceInputsInXML(JsonObject argJson, boolean decodeUrl)
	{
		if (argJson != null)
		{
			List<String> templateAndParams = workflowsMap.get(workFlowName);
			if (templateAndParams != null && !templateAndParams.isEmpty())
			{
				inputXML = templateAndParams.get(0);
			}
			else
			{
				inputXML = null;
			}
			// Starts at 1 because index 0 holds the template.
			for (int count = 1; templateAndParams != null && count < templateAndParams.size(); count++)
			{
				String inputParam = templateAndParams.get(count);
				boolean isRequired = false;
				// The "*" is removed so the bare name matches both the JSON key and the %%name%%
				// placeholder.
				if (inputParam.startsWith("*"))
				{
					isRequired = true;
					inputParam = inputParam.substring(1);
				}
				JsonElement jsonValue = argJson.get(inputParam);
				// A missing JSON key counts as an empty string, which fails a required check and
				// fills its placeholder with nothing.
				String inputXmlValue = (jsonValue == null ? "" : jsonValue.getAsString());

				if (decodeUrl)
				{
					// decode the url string
					try
					{
						// Empty values skip decoding. Example: "a%20b+c" decodes to "a b c", since
						// URLDecoder also turns "+" into a space.
						inputXmlValue = (inputXmlValue.isEmpty() ? inputXmlValue : URLDecoder.decode(inputXmlValue, "utf-8"));
					}
					catch (UnsupportedEncodingException e)
					{
						logger.error("Exception while url decode for workflow inputs, setting the input value to null.", e);
						inputXmlValue = null;
					}
				}
				// Empty or whitespace-only required values are recorded as invalid; a null left by
				// a failed decode is not.
				if (isRequired && (inputXmlValue != null && inputXmlValue.trim().isEmpty()))
				{
					logger.error("Required inputparameter [" + inputParam + "] has empty value, can not proceed with workflow.");
					addInvalidInputs(inputParam);

				}
				else if ((isRequired && inputParam.equalsIgnoreCase("captcha")))
				{
					if (!Integer.valueOf(argJson.get("captcha").getAsInt()).equals(RequestContext.getRequest().getSession().getAttribute("captcha")))
					{
						addInvalidInputs("captcha");
						logger.error("Invalid captcha");
					}
					RequestContext.getRequest().getSession().setAttribute("captcha", "");
				}

				// Replaces every occurrence of the placeholder with the XML 1.1-escaped value; a
				// null value inserts an empty string.
				inputXML = inputXML.replace("%%" + inputParam + "%%", StringEscapeUtils.escapeXml11((inputXmlValue == null ? "" : inputXmlValue)));
			}

		}
	}

	/**
	 * Creates the list on first use; names are appended in check order, and duplicates are kept.
	 */
	private void addInvalidInputs(String inputParam)
	{
		if (invalidInputs == null)
		{
			invalidInputs = new ArrayList<String>();
		}
		invalidInputs.add(inputParam);
	}

	/**
	 * The map is filled once; keys match parameter names upper-cased without their "*" prefix.
	 */
	public static HashMap<String, String> getAllInvalidMessage()
	{
		if (errorMsg.isEmpty())
		{
		errorMsg.put("COMPANY", "Company name is missing.");
		errorMsg.put("F_NAME", "First name is missing.");
		errorMsg.put("L_NAME", "Last name is missing.");
		errorMsg.put("PHONE", "Phone number is missing.");
		errorMsg.put("TITLE", "Title is missing.");
		errorMsg.put("EMAIL_ADDR", "Email address is missing.");
		errorMsg.put("EMAIL", "Email address is missing.");
		errorMsg.put("NAME", "Name is missing.");
		errorMsg.put("SERVICEPACK", "Service Pack is missing.");
		errorMsg.put("VULNERABILITYTYPE", "Vulnerability type is missing.");
		errorMsg.put("VULNERABILITYNAME", "Vulnerability name is missing.");
		errorMsg.put("STEPS", "Steps to reproduce the issue is missing.");
		errorMsg.put("VULNERABILITYDESCRIPTION", "Vulnerability description is missing.");
		errorMsg.put("EXTERNALPUBLICDISCLOSUREPLANNED", "Disclosure Date is missing.");
		errorMsg.put("CAPTCHA", "Invalid captcha.");

		}
		return errorMsg;
	}

}
