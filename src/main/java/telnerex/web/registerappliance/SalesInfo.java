/*
 * Mutable holder for one sales order: order number, vendor, company name and address fields, and
 * an array of ApplianceSerialInfo entries. Setters store values unchecked, except setVendor, which
 * also derives the numeric vendorId.
 */
package telnerex.web.registerappliance;

public class SalesInfo {

	protected String salesorder;
	protected String vendor;
	/**
	 * Has no setter; only setVendor changes it, and it stays 0 until a recognised vendor is set.
	 */
	protected int vendorId;
	protected String companyname;
	protected String companyaddr;
	protected String companycity;
	protected String companypostal;
	protected String companycountry;
	protected ApplianceSerialInfo[] appSeInfo;
	
	
	public ApplianceSerialInfo[] getAppSeInfo() {
		return appSeInfo;
	}
	public void setAppSeInfo(ApplianceSerialInfo[] appSeInfo) {
		this.appSeInfo = appSeInfo;
	}
	public String getSalesorder() {
		return salesorder;
	}
	public void setSalesorder(String salesorder) {
		this.salesorder = salesorder;
	}
	public String getVendor() {
		return vendor;
	}
	/**
	 * Matching is exact and case-sensitive: "Arrow" sets 1, "Fujitsu" sets 2, any other name keeps
	 * the previous id, and a null vendor throws NullPointerException at equals.
	 */
	public void setVendor(String vendor) {
		this.vendor = vendor;
		if(vendor.equals("Arrow")){
			vendorId = 1;
		}else if(vendor.equals("Fujitsu")){
			vendorId = 2;
		}
	}

	public int getVendorId() {
		return vendorId;
	}
	public String getCompanyname() {
		return companyname;
	}
	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}
	public String getCompanyaddr() {
		return companyaddr;
	}
	public void setCompanyaddr(String companyaddr) {
		this.companyaddr = companyaddr;
	}
	public String getCompanycity() {
		return companycity;
	}
	public void setCompanycity(String companycity) {
		this.companycity = companycity;
	}
	public String getCompanypostal() {
		return companypostal;
	}
	public void setCompanypostal(String companypostal) {
		this.companypostal = companypostal;
	}
	public String getCompanycountry() {
		return companycountry;
	}
	public void setCompanycountry(String companycountry) {
		this.companycountry = companycountry;
	}

	
	
}
