/*
 * Integration tests that post form fields over a WebSession to the appliance pages and compare the
 * exact JSON bodies. One test checks that the pages' data live in the server session until it is
 * closed. The other checks that array fields of unequal length are refused.
 */
package telnerex.web;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ApplianceSessionIT {

	/**
	 * Field names alternate with their values here, and each of the five arrays gets one value, so
	 * their lengths match.
	 */
	private static final String[] ONE_APPLIANCE = { "applianceserial[]", "S1", "commcells[]", "abc12", "ips[]", "10.1.1.1",
			"serials[]", "sw1", "regcodes[]", "rc1" };

	/**
	 * The posts must run in this order on one session. The company details saved by the second
	 * post are exactly what the last post misses once the session is closed, so it answers code 4
	 * and points back to CompanyInfo.jsp.
	 */
	@Test
	public void appliancePagesAreKeptInTheSessionUntilItCloses() throws Exception {
		WebSession session = new WebSession();
		assertEquals("{\"code\": 0, \"msg\": \"\", \"data\": {\"nextpage\": \"/registerappliance/fujitsu/CompanyInfo.jsp\"}}",
				session.post("/saveapplianceinfo.do", ONE_APPLIANCE).body());
		assertEquals("{\"code\": 0, \"msg\": \"\", \"data\": {\"nextpage\": \"/registerappliance/fujitsu/ContactInfo.jsp\"}}",
				session.post("/saveappliancecompanyinfo.do", "companyname", "Acme", "companycountry", "US").body());
		assertEquals("{\"code\": 0, \"msg\": \"\", \"data\": {\"nextpage\": \"/registerappliance/fujitsu/index.jsp\"}}",
				session.post("/closeapplianceusersession.do").body());
		// the closed session no longer holds the company details
		assertEquals("{\"code\": 4, \"msg\": \"There is no details about your commpany, you will be redirected to commpany details page.\", "
				+ "\"data\": {\"nextpage\": \"/registerappliance/fujitsu/CompanyInfo.jsp\"}}",
				session.post("/appliancergistration.do", "firstname", "Ann").body());
	}

	@Test
	public void applianceArraysOfUnequalLengthAreRefused() throws Exception {
		// applianceserial[] gets two values while commcells[] and ips[] get one each, so the
		// length check fails with code 4 and an empty data object.
		assertEquals("{\"code\": 4, \"msg\": \"Length mismatch, please verify inputs.\", \"data\": {}}",
				new WebSession().post("/saveapplianceinfo.do", "applianceserial[]", "S1", "applianceserial[]", "S2",
						"commcells[]", "abc12", "ips[]", "10.1.1.1").body());
	}
}
