/*
 * Builds a query string by putting literal values in place of each '?' character. The constructor
 * records the offset of every '?' in order. set stores a rendered value for a 1-based placeholder
 * index: null becomes NULL, and strings are quoted. getQuery needs every placeholder filled, then
 * substitutes the values from the last offset to the first.
 */
package telnerex.web.creconn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Helper class that fills the '?' placeholders of a query with literal values.
 */
public class QueryBuilder {
	final String query;
	/**
	 * Offsets are found by a plain character scan, so a '?' inside a quoted literal also counts as
	 * a placeholder.
	 */
	List<Integer> positionList = new ArrayList<Integer>();
	/**
	 * Keys are 1-based placeholder indexes, matching the numbers passed to set.
	 */
	Map<Integer, Object> values = new HashMap<Integer, Object>();
	private static final Logger logger = Logger.getLogger("telnerex.web");

	public QueryBuilder(String q) {
		this.query = q;
		for (int i = 0; i < q.length(); i++) {
			if (q.charAt(i) == '?') {
				positionList.add(i);
			}
		}
	}

	public QueryBuilder set(int index, Object value) {
		if (index <= 0) {
			throw new IllegalArgumentException("Index begins from 1");
		}
		if (index > positionList.size()) {
			throw new IllegalArgumentException("Index " + index + " is beyond the " + positionList.size() + " placeholders");
		}
		if (value == null) {
			value = "NULL";
		} else if(value instanceof String) {
			// quote string values, doubling embedded quotes
			value="'"+value.toString().replace("'", "''")+"'";
		}
		if (values.containsKey(index)) {
			logger.debug("Overwriting value "+value+" at index " + index);
		}
		values.put(index, value);
		return this;
	}

	public String getQuery() {
		// Duplicate sets only overwrite, so an equal size means each index from 1 to the count has
		// a value.
		if (values.size() != positionList.size()) {
			throw new UnsupportedOperationException("Count of placeholders " + positionList.size() + " and count of values set " + values.size() + " are must be equal");
		}
		StringBuilder builder = new StringBuilder(query);
		// Going backward keeps earlier offsets valid when a value is longer than one character; in
		// "a=? and b=?", filling offset 10 first leaves offset 2 untouched.
		for (int i = positionList.size() - 1; i >= 0; i--) {
			Integer position = positionList.get(i);
			builder.replace(position, position + 1, values.get(i + 1).toString());
		}
		logger.debug("Resultant query: "+builder.toString());
		return builder.toString();
	}
}
