/*
 * Lists the supported column data types, each bound to a fixed integer code.
 */
package telnerex.web.creconn.entity;

public enum DataType {
	String(0),
	Boolean(1),
	Date(2),
	Double(3),
	Float(4),
	Integer(5),
	Long(6),
	Short(7),
	Time(8),
	TimeStamp(9),
	Decimal(10),
	DateRange(11),
	Commcell(12);
	
	/**
	 * The code returned by getEnumValue follows declaration order, so String is 0 and Commcell is
	 * 12.
	 */
	int value;
	
	DataType(int value) {
		this.value = value;
	}
	
	public int getEnumValue() {
		return this.value;
	}
}
