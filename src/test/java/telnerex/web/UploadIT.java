/*
 * Integration tests for the upgrade-request upload. Each builds a multipart form by hand and posts
 * it in a session whose captcha was solved first. The first test then checks the response headers,
 * the rows in CloudRequests and CloudRequestData, the stored file and the acknowledgement mails
 * found through Mailbox. The storage root is read from the app's own config.properties in the
 * source tree, so the test reads from the directory the app writes to. The tests also check that a
 * captcha answers one request only, and the refusal texts for a wrong captcha and a missing
 * mandatory field.
 */
package telnerex.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.junit.Test;

public class UploadIT {

	/**
	 * The boundary must not occur in any field value or file content, or the parts would be split
	 * in the wrong places.
	 */
	private static final String BOUNDARY = "----upgrade-request";

	/** Posts the form as multipart/form-data; the field "file" is sent as a file of that name holding the content. */
	private static HttpResponse<String> upload(WebSession session, String content, String... fields) throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// Fields come as name, value pairs; an odd count throws ArrayIndexOutOfBoundsException
		// when fields[i + 1] is read.
		for (int i = 0; i < fields.length; i += 2) {
			// For the pair file, upgrade.dmp the header becomes name="file";
			// filename="upgrade.dmp" with an octet-stream type, and the part body is the content
			// argument rather than the value.
			String disposition = "form-data; name=\"" + fields[i] + "\""
					+ (fields[i].equals("file") ? "; filename=\"" + fields[i + 1] + "\"\r\nContent-Type: application/octet-stream" : "");
			body.write(("--" + BOUNDARY + "\r\nContent-Disposition: " + disposition + "\r\n\r\n"
					+ (fields[i].equals("file") ? content : fields[i + 1]) + "\r\n").getBytes(StandardCharsets.UTF_8));
		}
		// The closing delimiter with its trailing dashes ends the multipart body.
		body.write(("--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
		// Sent through WebSession.send, so the session cookie that holds the solved captcha goes
		// along.
		return session.send(WebSession.request("/handleUpload.do"),
				"multipart/form-data; boundary=" + BOUNDARY, body.toByteArray());
	}

	private static Path downloadLocation() throws Exception {
		Properties config = new Properties();
		// The path is relative, so the tests must run with the project root as working directory.
		try (InputStream in = new FileInputStream("src/main/resources/config.properties")) {
			config.load(in);
		}
		// Creating the root up front means a failed file read later points to the upload, not to a
		// missing directory; a missing key makes Paths.get throw NullPointerException.
		return Files.createDirectories(Paths.get(config.getProperty("downloadlocation")));
	}

	@Test
	public void uploadStoresTheRequestItsFileAndMailsTheAcknowledgement() throws Exception {
		Path store = downloadLocation();
		WebSession session = new WebSession();
		String commCell = Database.unique("U");
		// Unique addresses ensure Mailbox.find matches only this run's mails.
		String primary = Database.unique("ann") + "@localhost", other = Database.unique("ops") + "@localhost";
		String content = Database.unique("dump-");
		// The captcha is solved in the same session that posts the form; partner_email_id is sent
		// empty on purpose.
		String[] form = { "answer", String.valueOf(session.captcha()), "firstname", "Ann",
				"lastname", "Lee", "primary_email", primary, "also_notify", other, "partner_email_id", "", "commcell_id", commCell,
				"features_enabled", "Dedup", "request_type", "Express", "comments", "asap", "file", "upgrade.dmp" };
		HttpResponse<String> response = upload(session, content, form);
		// The body is the failure message, so the server's own error text shows when the upload is
		// refused.
		assertEquals(response.body(), "true", response.headers().firstValue("success").get());
		assertEquals("0", response.headers().firstValue("errCode").get());
		assertEquals(commCell, response.headers().firstValue("commcellId").get());
		assertEquals("Ann", response.headers().firstValue("username").get());
		int requestId = Integer.parseInt(response.headers().firstValue("reqId").get());
		assertTrue(requestId > 0);

		// NotifyEmails joins primary_email and also_notify with a comma, and UserName stays null
		// because the form has no such field.
		assertEquals("[{RequestType=37, CommcellId=" + commCell + ", NotifyEmails=" + primary + "," + other
				+ ", UserName=null, FirstName=Ann, LastName=Lee, Status=Submitted}]",
				Database.query(Database.CLOUD, "SELECT RequestType, CommcellId, NotifyEmails, UserName, FirstName, LastName, Status "
						+ "FROM CloudRequests WHERE RequestId = ?", requestId).toString());
		// The empty partner email is stored as a null Value, not as an empty string.
		assertEquals("[{Name=FeaturesToEnable, Value=Dedup}, {Name=PartnerEmail, Value=null}, {Name=UpgradeComments, Value=asap}, "
				+ "{Name=UpgradeType, Value=Express}]",
				Database.query(Database.CLOUD, "SELECT Name, Value FROM CloudRequestData WHERE RequestId = ? ORDER BY Name", requestId).toString());
		// The file lands under the download root in a directory named by the request id, keeping
		// its uploaded name: <root>/<reqId>/upgrade.dmp.
		assertEquals(content, new String(Files.readAllBytes(store.resolve(requestId + "/upgrade.dmp")), StandardCharsets.UTF_8));

		String subject = "Upgrade request for commcell [" + commCell + "] has been received! [Request ID " + requestId + "]";
		MimeMessage mail = Mailbox.find(primary, subject);
		assertNotNull("the acknowledgement to the primary address", mail);
		assertNotNull("and to the address to notify", Mailbox.find(other, subject));
		// One mail carries both addresses in TO rather than one mail per address.
		assertEquals(2, mail.getRecipients(Message.RecipientType.TO).length);
		String body = Mailbox.text(mail);
		assertTrue(body, body.contains("Dear Ann,"));
		assertTrue(body, body.contains("CommCell " + commCell + " has been received. Your request ID is " + requestId + "."));

		// the captcha answers for one request only
		HttpResponse<String> again = upload(session, content, form);
		assertEquals("false", again.headers().firstValue("success").get());
		assertEquals("Invalid captcha value. Please try again.", again.body().trim());
		// Only the first submission created a request row for this commcell.
		assertEquals(1, Database.query(Database.CLOUD, "SELECT RequestId FROM CloudRequests WHERE CommcellId = ?", commCell).size());
	}

	@Test
	public void aWrongCaptchaOrAMissingFieldIsRefused() throws Exception {
		WebSession session = new WebSession();
		int captcha = session.captcha();
		// captcha + 1 differs from the value the session accepted, so the captcha check fails.
		HttpResponse<String> wrong = upload(session, "x", "answer", String.valueOf(captcha + 1), "firstname", "Ann", "file", "a.dmp");
		assertEquals("false", wrong.headers().firstValue("success").get());
		assertEquals("Invalid captcha value. Please try again.", wrong.body().trim());

		// Same session and the accepted value, but firstname is missing; the answer is the
		// mandatory-field text, not the captcha one.
		HttpResponse<String> missing = upload(session, "x", "answer", String.valueOf(captcha), "lastname", "Lee",
				"primary_email", "ann@localhost", "commcell_id", "C1", "request_type", "Express", "file", "a.dmp");
		assertEquals("false", missing.headers().firstValue("success").get());
		assertEquals("First Name, Last Name, Primary Email and Commcell ID are mandatory fields.", missing.body().trim());
	}
}
