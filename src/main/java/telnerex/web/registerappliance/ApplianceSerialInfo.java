/*
 * Mutable holder for one serial entry's senumber, capacity and controllerse strings; setters store
 * values unchecked, unset fields read as null, and SalesInfo carries an array of these.
 */
package telnerex.web.registerappliance;

public class ApplianceSerialInfo {

	protected String senumber;
	protected String capacity;
	protected String controllerse;
	
	public String getSenumber() {
		return senumber;
	}
	public void setSenumber(String senumber) {
		this.senumber = senumber;
	}
	public String getCapacity() {
		return capacity;
	}
	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}
	public String getControllerse() {
		return controllerse;
	}
	public void setControllerse(String controllerse) {
		this.controllerse = controllerse;
	}
}
