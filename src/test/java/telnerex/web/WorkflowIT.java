/*
 * Integration tests for the workflow endpoint. Each test posts a workflow name and a JSON string
 * of inputs as form fields, and the Accept header chooses a JSON or an XML answer. JSON answers
 * are unwrapped to data.workflowresponse once the outer success flag is checked; XML answers are
 * compared as raw text. The cases cover the captcha-guarded report (a captcha used only once,
 * errors listed together), URL-encoded input values, the registration workflow, the XML
 * pass-through, and the refusal of unknown workflows and absent inputs.
 */
package telnerex.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.http.HttpResponse;

import org.junit.Test;

public class WorkflowIT {

	/**
	 * Steps and captcha are left out so that each test can append its own; the description holds
	 * <, > and & to show they reach the message unescaped.
	 */
	private static final String PSIRT_INPUTS = "\"Name\":\"Ann\",\"Email\":\"ann@localhost\",\"Phone\":\"1\",\"Company\":\"Acme\","
			+ "\"ServicePack\":\"SP1\",\"VulnerabilityType\":\"XSS\",\"VulnerabilityName\":\"n\",\"VulnerabilityDescription\":\"a <b> & c\"";

	/**
	 * The Accept header is the only thing that decides between a JSON and an XML answer.
	 */
	private static HttpResponse<String> run(WebSession session, String accept, String... fields) throws Exception {
		return session.send(WebSession.request("/runworkflow.do").header("Accept", accept),
				"application/x-www-form-urlencoded", WebSession.form(fields));
	}

	private static JsonObject runJson(WebSession session, String... fields) throws Exception {
		return JsonParser.parseString(run(session, "application/json", fields).body()).getAsJsonObject();
	}

	/**
	 * Outer success only says the call went through: a refused workflow still arrives here, with
	 * its own success false and an errorMsg array inside.
	 */
	private static JsonObject workflowResponse(JsonObject answer) {
		assertTrue(answer.toString(), answer.get("success").getAsBoolean());
		return answer.getAsJsonObject("data").getAsJsonObject("workflowresponse");
	}

	@Test
	public void psirtReportingStartsOnTheWebServer() throws Exception {
		WebSession session = new WebSession();
		// Solved in the same session the workflow runs in, since the captcha is checked against
		// that session.
		int captcha = session.captcha();
		JsonObject resp = workflowResponse(runJson(session, "name", "PSIRT Reporting", "inputs",
				"{" + PSIRT_INPUTS + ",\"Steps\":\"s\",\"captcha\":\"" + captcha + "\"}"));
		assertEquals(4, resp.get("respType").getAsInt());
		String message = resp.getAsJsonObject("response").get("message").getAsString();
		// The message starts with a numeric job id and lists the inputs as key=value in the order
		// they were sent, starting with Name.
		assertTrue(message, message.matches("Job \\d+ started for workflow PSIRT Reporting with inputs: Name=Ann, .*"));
		assertTrue(message, message.contains("VulnerabilityDescription=a <b> & c, Steps=s,"));
		assertTrue(resp.getAsJsonObject("response").get("processId").getAsLong() > 0);

		// the captcha was used up by the first run
		assertEquals("{\"success\":false,\"errorMsg\":[\"Invalid captcha.\"]}", workflowResponse(runJson(session, "name", "PSIRT Reporting",
				"inputs", "{" + PSIRT_INPUTS + ",\"Steps\":\"s\",\"captcha\":\"" + captcha + "\"}")).toString());
	}

	@Test
	public void emptyRequiredInputsAndAWrongCaptchaAreListed() throws Exception {
		WebSession session = new WebSession();
		int captcha = session.captcha();
		// A Steps value of one space counts as missing; together with the wrong captcha, both
		// errors are listed in one answer, in that order.
		JsonObject resp = workflowResponse(runJson(session, "name", "PSIRT Reporting", "inputs",
				"{" + PSIRT_INPUTS + ",\"Steps\":\" \",\"captcha\":\"" + (captcha + 1) + "\"}"));
		assertEquals("{\"success\":false,\"errorMsg\":[\"Steps to reproduce the issue is missing.\",\"Invalid captcha.\"]}",
				resp.toString());
	}

	@Test
	public void urlEncodedInputsAreDecoded() throws Exception {
		// With urlencoded set to true each value is percent-decoded as UTF-8: J%C3%BCrgen becomes
		// Jürgen and A%26B becomes A&B.
		JsonObject resp = workflowResponse(runJson(new WebSession(), "name", "EdgeTestDrive", "urlencoded", "true", "inputs",
				"{\"F_NAME\":\"J%C3%BCrgen\",\"L_NAME\":\"B\",\"COMPANY\":\"A%26B\",\"PHONE\":\"1\",\"TITLE\":\"t\",\"EMAIL_ADDR\":\"e\"}"));
		String message = resp.getAsJsonObject("response").get("message").getAsString();
		assertTrue(message, message.contains("workflow EdgeTestDrive with inputs: F_NAME=Jürgen, L_NAME=B, COMPANY=A&B,"));
	}

	@Test
	public void commcellRegistrationRunsThroughItsExecuteUrl() throws Exception {
		// The name sent ends in ** while the message names Commcell Registration; the inputs are
		// turned into RegistrationInfoXMLData, an XML element carrying commcellID, plus
		// RegistrationInfoIPAddress.
		JsonObject resp = workflowResponse(runJson(new WebSession(), "name", "Commcell Registration**", "inputs",
				"{\"commcellID\":\"ABC12\",\"firstName\":\"Ann\",\"ipAddr\":\"10.2.2.2\"}"));
		// This workflow answers with respType 0 and a generic response whose errorCode and
		// errorMessage carry the outcome.
		assertEquals(0, resp.get("respType").getAsInt());
		JsonObject generic = resp.getAsJsonObject("response");
		assertEquals(0, generic.get("errorCode").getAsInt());
		String message = generic.get("errorMessage").getAsString();
		assertTrue(message, message.contains("started for workflow Commcell Registration with inputs: RegistrationInfoXMLData=<Rpt_CSSXMLDATAROOT commcellID=\"ABC12\">"));
		assertTrue(message, message.endsWith("RegistrationInfoIPAddress=10.2.2.2"));
	}

	@Test
	public void xmlCallersGetTheWebServerAnswerAsItCame() throws Exception {
		// With an XML Accept header the body is the web server's XML, not wrapped in JSON.
		String body = run(new WebSession(), "application/xml", "name", "CommcellMaintenanceStatus", "inputs", "{\"commCellID\":\"ABC12\"}").body();
		assertTrue(body, body.startsWith("<Workflow_WebInteractiveResponse "));
		assertTrue(body, body.contains("messageType=\"START_WORKFLOW_RESP\""));
		assertTrue(body, body.contains("workflow CommcellMaintenanceStatus with inputs: commCellID=ABC12"));
	}

	@Test
	public void unknownWorkflowsAndMissingInputsAreRefused() throws Exception {
		// Refusals before any workflow runs come back at the top level, with errorMsg as a plain
		// string.
		JsonObject unknown = runJson(new WebSession(), "name", "NoSuchWorkflow", "inputs", "{}");
		assertFalse(unknown.get("success").getAsBoolean());
		assertEquals("Workflow does not exists/supported.", unknown.get("errorMsg").getAsString());
		// The inputs field is absent altogether here, not just empty.
		JsonObject noInputs = runJson(new WebSession(), "name", "EdgeTestDrive");
		assertEquals("Unable to get inputs, please check your inputs and try again or contact administrator.",
				noInputs.get("errorMsg").getAsString());
	}
}
