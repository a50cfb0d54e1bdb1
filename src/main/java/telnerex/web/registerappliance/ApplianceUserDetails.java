/*
 * Mutable bean of appliance registration contact details: company, postal address, country, the
 * contact's names, email and phone, each a String with a getter and setter.
 */
package telnerex.web.registerappliance;

public class ApplianceUserDetails {

	/**
	 * All fields are protected Strings that start null; no setter checks or trims its value.
	 */
	protected String companyname;
	protected String address;
	protected String city;
	protected String state;
	protected String postalcode;
	protected String country;
	protected String firstname;
	/**
	 * Read and written only through getLasname and setLasname.
	 */
	protected String lasname;
	protected String emailid;
	protected String phonenumber;
	
	public String getCompanyname() {
		return companyname;
	}
	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getPostalcode() {
		return postalcode;
	}
	public void setPostalcode(String postalcode) {
		this.postalcode = postalcode;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getFirstname() {
		return firstname;
	}
	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}
	public String getLasname() {
		return lasname;
	}
	public void setLasname(String lasname) {
		this.lasname = lasname;
	}
	public String getEmailid() {
		return emailid;
	}
	public void setEmailid(String emailid) {
		this.emailid = emailid;
	}
	public String getPhonenumber() {
		return phonenumber;
	}
	public void setPhonenumber(String phonenumber) {
		this.phonenumber = phonenumber;
	}

}
