/*
 * Collects failure and warning messages grouped by entity GUID, giving each GUID its own list that
 * grows in insertion order.
 */
package telnerex.web.creconn.dto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ErrorHandler {

	private Map<String, List<String>> failures = new HashMap<String, List<String>>();
	private Map<String, List<String>> warnings = new HashMap<String, List<String>>();
	
	/**
	 * Synchronized so two callers adding under a new GUID cannot each create a list and lose a
	 * message. Duplicate messages are kept.
	 */
	public synchronized void addFailure(String entityGuid, String message) {
		List<String> list = failures.get(entityGuid);
		if(list == null){
			list = new ArrayList<String>();
			failures.put(entityGuid, list);
		}
		list.add(message);
	}

	public synchronized void addWarning(String entityGuid, String message) {
		List<String> list = warnings.get(entityGuid);
		if(list == null){
			list = new ArrayList<String>();
			warnings.put(entityGuid, list);
		}
		list.add(message);
	}
	
	/**
	 * Returns the live map itself, and reads through it are not synchronized.
	 */
	public Map<String, List<String>> getFailures() {
		return failures;
	}
	
	public Map<String, List<String>> getWarnings() {
		return warnings;
	}
	
}
