/*
 * Integration tests of a page built from query parameters and of the redirects sent when an
 * endpoint is called with a method it does not accept.
 */
package telnerex.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.http.HttpResponse;

import org.junit.Test;

public class PagesIT {

	private static String uploadResponse(String errCode, String reqId) throws Exception {
		// commcellId is %3CC1%3E, which is <C1> once URL-decoded, so every template must show it
		// HTML-escaped as &lt;C1&gt;.
		return new WebSession().get("/upgraderequest/handleUploadResponse.do?errCode=" + errCode + "&reqId=" + reqId
				+ "&commcellId=%3CC1%3E&username=Ann").body();
	}

	@Test
	public void uploadResponsePicksItsTemplate() throws Exception {
		String success = uploadResponse("0", "42");
		assertTrue(success, success.contains("has been received. Your request ID is 42."));
		assertTrue("the CommCell id is escaped", success.contains("CommCell &lt;C1&gt;"));
		// An errCode of -2 selects the received-but-failed text, which still names the request and
		// CommCell.
		assertTrue(uploadResponse("-2", "42").contains("request 42 for CommCell &lt;C1&gt; was received, but an error occurred"));
		// A reqId of -1 selects the could-not-be-processed text even though errCode is 0.
		assertTrue(uploadResponse("0", "-1").contains("could not be processed"));
	}

	@Test
	public void unsupportedMethodsRedirectToTheirPage() throws Exception {
		WebSession session = new WebSession();
		assertRedirect(session.post("/UpdateApplianceInfoHandler.do"), "/registerappliance/methodNotSupported.jsp");
		assertRedirect(session.get("/runworkflow.do"), "/MethodNotSupported.jsp");
		assertRedirect(session.post("/getCaptcha.do"), "/MethodNotSupported.jsp");
		assertRedirect(session.get("/checkapplianceserial.do"), "/MethodNotSupported.jsp");
	}

	/**
	 * Each redirect must be a 302 to the named page, and that page, fetched on a fresh session,
	 * must load with 200 and say the method is not supported.
	 */
	private static void assertRedirect(HttpResponse<String> response, String page) throws Exception {
		assertEquals(302, response.statusCode());
		assertEquals(page, response.headers().firstValue("Location").get());
		HttpResponse<String> target = new WebSession().get(page);
		assertEquals(200, target.statusCode());
		assertTrue(target.body().contains("This method is not supported."));
	}
}
