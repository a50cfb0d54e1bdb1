/*
 * End-to-end tests of appliance registration. They seed sales orders and appliances in the
 * cloudservices database, drive the registration pages over a WebSession, and then read back the
 * stored rows and the mail in the appliance team's box. Keys from Database.unique keep rows and
 * mail from earlier runs from matching. Success needs a serial check on the same session first.
 * Skipping that check, or including an appliance no sales order holds, stores and mails nothing.
 */
package telnerex.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.junit.Test;

public class RegistrationIT {

	private static final String CONTACTS = "appliance-team@localhost";

	/**
	 * Posts the three pages in order on one session: appliance arrays, then company details, then
	 * contact details. The first must lead to CompanyInfo.jsp, and the last post's JSON is
	 * returned so each test can assert its code.
	 */
	private static String register(WebSession session, String email, String... appliances) throws Exception {
		assertEquals("{\"code\": 0, \"msg\": \"\", \"data\": {\"nextpage\": \"/registerappliance/fujitsu/CompanyInfo.jsp\"}}",
				session.post("/saveapplianceinfo.do", appliances).body());
		session.post("/saveappliancecompanyinfo.do", "companyname", "Acme & Co", "companyaddr", "1 Main St", "companycity", "Bonn",
				"companystate", "NRW", "companypostal", "53111", "companycountry", "Germany");
		return session.post("/appliancergistration.do", "firstname", "Ann", "lastname", "Lee", "companyemail", email,
				"phonenumber", "555").body();
	}

	private static String checkSerial(WebSession session, String serial) throws Exception {
		// vendortype 2 is the same value the tests pass as vendor id to Database.salesOrder and
		// expect back as VendorType.
		return session.post("/checkapplianceserial.do", "applianceserial", serial, "vendortype", "2").body();
	}

	@Test
	public void registrationStoresTheDetailsAndMailsTheContacts() throws Exception {
		String a = Database.unique("FJ-"), b = Database.unique("FJ-"), c = Database.unique("FJ-");
		String order = Database.salesOrder(2, a, b, c);
		String commCell = Database.unique("R");
		String email = Database.unique("ann") + "@localhost";
		WebSession session = new WebSession();
		// Only serial a is checked, which is enough for the save below; the next test shows that
		// skipping the check gives code 3.
		assertTrue(checkSerial(session, a).startsWith("{\"code\": 0,"));
		// Appliances a and b share one CommCell id and IP, while c carries FFFFF with
		// 255.255.255.255. The mail below lists c under New Commcell #1, so the totals come to 3
		// appliances and 2 CommCells.
		assertEquals("{\"code\": 0, \"msg\": \"\", \"data\": {\"nextpage\": \"/registerappliance/fujitsu/registrationOP.jsp\"}}",
				register(session, email, "applianceserial[]", a, "commcells[]", commCell, "ips[]", "10.1.1.1", "serials[]", "sw1", "regcodes[]", "rc1",
						"applianceserial[]", b, "commcells[]", commCell, "ips[]", "10.1.1.1", "serials[]", "sw2", "regcodes[]", "rc2",
						"applianceserial[]", c, "commcells[]", "FFFFF", "ips[]", "255.255.255.255", "serials[]", "sw3", "regcodes[]", "rc3"));

		// Joining on the unique sales order name and the unique email ties the row to this run, so
		// exactly one row must come back.
		List<Map<String, Object>> registration = Database.query(Database.CLOUD, "SELECT r.CompanyName, r.Country, r.FirstName, r.Phone, r.VendorType "
				+ "FROM ApplianceRegistrations r JOIN SalesOrders s ON s.Id = r.SalesOrderId WHERE s.SalesOrder = ? AND r.Email = ?", order, email);
		assertEquals("[{CompanyName=Acme & Co, Country=Germany, FirstName=Ann, Phone=555, VendorType=2}]", registration.toString());
		// Only b is read back, and its row must hold the CommCell id, IP, software serial and
		// registration code posted for it.
		assertEquals("[{CommcellID=" + commCell + ", CommcellIP=10.1.1.1, CommcellSerial=sw2, CommcellRegCode=rc2}]",
				Database.query(Database.CLOUD, "SELECT CommcellID, CommcellIP, CommcellSerial, CommcellRegCode FROM Appliances WHERE Serial = ?", b).toString());

		// The subject holds the unique order name, so this finds only this run's mail.
		MimeMessage mail = Mailbox.find(CONTACTS, "Fujitsu Appliance Registration Request for " + order);
		assertNotNull("the registration mail to the contacts", mail);
		assertEquals("appliance-registration@localhost", mail.getFrom()[0].toString());
		String body = Mailbox.text(mail);
		assertTrue(body, body.contains("SalesOrder: " + order));
		assertTrue(body, body.contains("First Name: Ann<br>Last Name: Lee<br>Email: " + email + "<br>Phone: 555"));
		// The ampersand in the company name reaches the mail body unescaped.
		assertTrue(body, body.contains("Company Name: Acme & Co<br>Street Address: 1 Main St<br>Postal code: 53111<br>Country: Germany"));
		assertTrue(body, body.contains("Total # of Appliances: 3<br>Total # of Commcells: 2"));
		assertTrue(body, body.contains("CommcellID: " + commCell + " having IP address: 10.1.1.1<br>"));
		assertTrue(body, body.contains("Serial numbers: " + a + ", " + b + "<br>"));
		// Each appliance is seeded with 10 TB, so the CommCell holding a and b sums 10 + 10 = 20.
		assertTrue(body, body.contains("Total capacity in TB = 10 + 10 = 20<br>"));
		assertTrue(body, body.contains("New Commcell #1 <br>"));
		assertTrue(body, body.contains("Serial numbers: " + c + "<br>"));
		assertTrue(body, body.contains("IP address: 255.255.255.255"));
		assertEquals(CONTACTS, mail.getRecipients(Message.RecipientType.TO)[0].toString());
	}

	@Test
	public void registrationWithoutTheSerialCheckStoresNothing() throws Exception {
		String email = Database.unique("bob") + "@localhost";
		// No serial check ran on this fresh session, so the answer is code 3 with the same next
		// page.
		assertEquals("{\"code\": 3, \"msg\": \"\", \"data\": {\"nextpage\": \"/registerappliance/fujitsu/registrationOP.jsp\"}}",
				register(new WebSession(), email, "applianceserial[]", Database.unique("FJ-"), "commcells[]", "FFFFF", "ips[]", "10.1.1.1",
						"serials[]", "sw", "regcodes[]", "rc"));
		assertTrue(Database.query(Database.CLOUD, "SELECT Id FROM ApplianceRegistrations WHERE Email = ?", email).isEmpty());
		// No message in the team's box may mention this run's unique address.
		for (MimeMessage mail : Mailbox.messages(CONTACTS)) {
			assertTrue(!Mailbox.text(mail).contains(email));
		}
	}

	@Test
	public void anUnknownApplianceIsNotRegistered() throws Exception {
		String known = Database.unique("FJ-");
		Database.salesOrder(2, known);
		String email = Database.unique("cy") + "@localhost";
		WebSession session = new WebSession();
		// Only the seeded serial is checked; the second appliance below gets an XX- serial that
		// has no sales order row.
		checkSerial(session, known);
		assertEquals("{\"code\": 4, \"msg\": \"\", \"data\": {\"nextpage\": \"/registerappliance/fujitsu/registrationOP.jsp\"}}",
				register(session, email, "applianceserial[]", known, "commcells[]", "CC1", "ips[]", "10.1.1.1", "serials[]", "s1", "regcodes[]", "r1",
						"applianceserial[]", Database.unique("XX-"), "commcells[]", "CC1", "ips[]", "10.1.1.1", "serials[]", "s2", "regcodes[]", "r2"));
		// Even the known appliance keeps a null CommcellID, and no registration row appears, so
		// one unknown serial makes the whole batch be refused.
		assertNull(Database.query(Database.CLOUD, "SELECT CommcellID FROM Appliances WHERE Serial = ?", known).get(0).get("CommcellID"));
		assertTrue(Database.query(Database.CLOUD, "SELECT Id FROM ApplianceRegistrations WHERE Email = ?", email).isEmpty());
	}
}
