/*
 * Wraps a raw map. The no-arg constructor starts with an empty HashMap, while the other keeps the
 * given map itself.
 */
package telnerex.web.creconn.dto;

import java.util.HashMap;
import java.util.Map;

public class MapResponse {

	private Map data;

	public MapResponse() {
		data = new HashMap();
	}

	public MapResponse(Map map) {
		data = map;
	}

	public Map getData() {
		return data;
	}
	
}
