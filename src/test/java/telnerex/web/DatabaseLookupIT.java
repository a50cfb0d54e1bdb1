/*
 * Integration tests that call the running app's lookup endpoints over HTTP and compare their
 * answers with rows the tests write to, or read from, the databases through the Database helper.
 * Keys come from Database.unique, so reruns against the same databases do not collide. The cases
 * cover the country list, the serial check and the session state it keeps, the refusal of another
 * vendor's serial, commcell id validation against UpgradePhaseMap, and the testCRE endpoint, which
 * is checked through the Tomcat log file.
 */
package telnerex.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class DatabaseLookupIT {

	/**
	 * Vendor type sent with every serial check in this class; the orders under test are created
	 * with the same code, while anotherVendorsSerialIsRefused creates its order with 1.
	 */
	private static final int FUJITSU = 2;

	private static String checkSerial(WebSession session, String serial) throws Exception {
		// Posts through the caller's session, so its cookie carries over between checks; the raw
		// body is returned because the tests compare whole JSON strings.
		return session.post("/checkapplianceserial.do", "applianceserial", serial, "vendortype", String.valueOf(FUJITSU)).body();
	}

	@Test
	public void countriesFollowAnEmptyEntry() throws Exception {
		// A fresh session that was never opened is refused, yet still gets a countries array
		// holding one entry.
		JsonObject refused = JsonParser.parseString(new WebSession().get("/getcountries.do").body()).getAsJsonObject();
		assertFalse("a client without a session is not served", refused.get("success").getAsBoolean());
		assertEquals(1, refused.getAsJsonObject("data").getAsJsonArray("countries").size());

		JsonObject answer = JsonParser.parseString(new WebSession().open().get("/getcountries.do").body()).getAsJsonObject();
		assertTrue(answer.get("success").getAsBoolean());
		JsonArray countries = answer.getAsJsonObject("data").getAsJsonArray("countries");
		// The first entry is always an empty placeholder with id 0, which is why the expected size
		// is the table's row count plus one.
		assertEquals("{\"id\":0,\"name\":\"\"}", countries.get(0).toString());
		assertEquals(1 + Database.query(Database.CLOUD, "SELECT id FROM Countries").size(), countries.size());
		assertTrue(countries.toString().contains("\"name\":\"Germany\""));
	}

	@Test
	public void serialCheckKeepsTheOrdersAppliancesInTheSession() throws Exception {
		String first = Database.unique("FJ-"), second = Database.unique("FJ-");
		Database.salesOrder(FUJITSU, first, second);
		WebSession session = new WebSession();
		String found = "{\"code\": 0, \"msg\": \"\", \"data\": {\"nextpage\": \"/registerappliance/fujitsu/ApplianceInfo.jsp\"}}";
		// The first serial loads its order into this session.
		assertEquals(found, checkSerial(session, first));
		// the second serial of the order is answered from the session, without the database
		Database.execute(Database.CLOUD, "DELETE FROM Appliances WHERE Serial = ?", second);
		// The same session still finds the deleted serial, while a new session gets the
		// unknown-serial answer, so the first answer came from session state.
		assertEquals(found, checkSerial(session, second));
		assertEquals("{\"code\": 4, \"msg\": \"The serial number is not known, please check it and try again.\", \"data\": {}}",
				checkSerial(new WebSession(), second));
	}

	@Test
	public void anotherVendorsSerialIsRefused() throws Exception {
		String serial = Database.unique("AR-");
		Database.salesOrder(1, serial);
		assertEquals("{\"code\": 4, \"msg\": \"The serial number does not belong to an appliance of this vendor.\", \"data\": {}}",
				checkSerial(new WebSession(), serial));
	}

	@Test
	public void commCellIdIsCheckedAgainstTheUpgradePhaseMap() throws Exception {
		String commCell = Database.unique("C");
		// Only this id is mapped; the second call uses a new unique id that has no row, so it must
		// be answered with false.
		Database.execute(Database.CLOUD, "INSERT INTO UpgradePhaseMap (CommcellID, Phase) VALUES (?, 'Phase1')", commCell);
		WebSession session = new WebSession().open();
		// The verdict is read from the success response header, not from the body.
		assertEquals("true", session.get("/validatecommcellid.do?ccid=" + commCell).headers().firstValue("success").get());
		assertEquals("false", session.get("/validatecommcellid.do?ccid=" + Database.unique("C")).headers().firstValue("success").get());
	}

	@Test
	public void testCreLogsTheCommCellDetails() throws Exception {
		String name = Database.unique("cc-");
		// The fixed ID 17925 makes REPLACE overwrite the same row on every run instead of adding
		// rows; only the name is unique per run.
		Database.execute(Database.METRICS, "REPLACE INTO CommCells (ID, CommCellID, commcellname, version, IsChecked, "
				+ "IsChargebackChecked, customername, enabledservices, CommServGUID) VALUES (17925, 'ABC12', ?, '11.28', TRUE, FALSE, 'Acme', 'backup', 'guid-1')", name);
		assertEquals("test", new WebSession().open().get("/testCRE.do").body().trim());
		// The whole log named by the tomcat.log property is searched, so lines from earlier runs
		// stay in it; the unique name keeps the match to this run.
		String log = new String(Files.readAllBytes(Paths.get(System.getProperty("tomcat.log"))), StandardCharsets.UTF_8);
		assertTrue(log.contains("commcellname:" + name));
		assertTrue(log.contains("IsChecked:true"));
	}
}
