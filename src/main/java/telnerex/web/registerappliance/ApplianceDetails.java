/*
 * Mutable bean holding one appliance's registration details as strings: serail number, commcell
 * id, IP, serial, registration code, capacity and sales order number. Each setter stores its
 * argument as given, with no checks or conversion, and each getter returns it. A field that was
 * never set reads as null.
 */
package telnerex.web.registerappliance;

public class ApplianceDetails {

	public String getCommcellserial() {
		return commcellserial;
	}
	public void setCommcellserial(String commcellserial) {
		this.commcellserial = commcellserial;
	}
	public String getCommcellregcode() {
		return commcellregcode;
	}
	public void setCommcellregcode(String commcellregcode) {
		this.commcellregcode = commcellregcode;
	}
	/**
	 * Fields are protected, so subclasses can read and write them directly without going through
	 * the setters.
	 */
	protected String serailnumber;
	protected String commcellid; 
	protected String commcellip; 
	protected String commcellserial; 
	protected String commcellregcode; 
	protected String capacity;
	protected String salesordernumber;
	
	public String getSerailnumber() {
		return serailnumber;
	}
	public void setSerailnumber(String serailnumber) {
		this.serailnumber = serailnumber;
	}
	public String getCommcellid() {
		return commcellid;
	}
	public void setCommcellid(String commcellid) {
		this.commcellid = commcellid;
	}
	public String getCommcellip() {
		return commcellip;
	}
	public void setCommcellip(String commcellip) {
		this.commcellip = commcellip;
	}
	public String getCapacity() {
		return capacity;
	}
	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}
	public String getSalesordernumber() {
		return salesordernumber;
	}
	public void setSalesordernumber(String salesordernumber) {
		this.salesordernumber = salesordernumber;
	}
	
	

}
