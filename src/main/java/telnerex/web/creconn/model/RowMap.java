/*
 * Wraps one row of column-name keys and values and reads entries back as typed results. Every
 * getter throws IllegalArgumentException for a null key. The numeric getters and getBoolean parse
 * the value's string form and return 0 or false when the key is missing or its value is null.
 * getDate instead requires an actual Date.
 */
package telnerex.web.creconn.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class RowMap {
	/**
	 * Stored as the reference passed in, so later changes to that map show through the getters.
	 */
	Map<String,Object> row;	

	public RowMap(Map<String, Object> row) {
		super();
		this.row = row;
	}	
	
	public String getString(String key)
	{
		if(key == null) {
			throw new IllegalArgumentException("name is null");
		}
		Object obj = row.get(key);
		if(obj!=null) {
			if (obj instanceof java.util.Date) {
				// Dates come out as year-month-day then 24-hour time to the second, using a new
				// formatter on each call.
				return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((java.util.Date)obj);
			} 
			return obj.toString();
		}
		else
			return null;
	}
	
	public Integer getInt(String key) {
		if(key == null) {         	       
			throw new IllegalArgumentException("name is null");
		}
		Object obj = row.get(key);
		// A missing key and a stored 0 both give 0; text that is not a whole number, such as
		// "3.5", throws NumberFormatException.
		if(obj != null)
			return Integer.parseInt(obj.toString());
		else
			return 0;
	}
	
	public Long getLong(String key) {
		if(key == null) {         	       
			throw new IllegalArgumentException("name is null");
		}
		Object obj = row.get(key);
		if(obj != null)
			return Long.parseLong(obj.toString());
		else
			return 0L;
	}
	
	public Float getFloat(String key) {
		if(key == null) {         	       
			throw new IllegalArgumentException("name is null");
		}
		Object obj = row.get(key);
		if(obj != null)
			return Float.parseFloat(obj.toString());
		else
			return 0F;
	}
	
	public Double getDouble(String key) {
		if(key == null) {         	       
			throw new IllegalArgumentException("name is null");
		}
		Object obj = row.get(key);
		if(obj != null)
			return Double.parseDouble(obj.toString());
		else
			return 0D;
	}
	
	
	public boolean getBoolean(String key) {
		if(key == null) {         	       
			throw new IllegalArgumentException("name is null");
		}
		Object obj = row.get(key);
		// True only when the value parses to an integer above zero: "1" is true, and "0" or "-1"
		// is false. Text such as "true" throws NumberFormatException.
		if(obj != null)
			return Integer.parseInt(obj.toString())>0;
		else
			return false;
	}
	
	public Date getDate(String key) {
		if(key == null)
			throw new IllegalArgumentException("name is null");
		Object obj = row.get(key);
		// A missing or null value also fails this test, so it throws rather than returning null.
		if (obj instanceof java.util.Date) {
			return (java.util.Date)obj;
		} else {
			throw new IllegalArgumentException("Column \"" + key + "\" does not contain a date.");
		}
	}
	
	
}
