/*
 * Result data that also accepts failure and warning messages keyed by GUID.
 */
package telnerex.web.creconn.dto;

public interface RequestData extends ResultData {

	void addFailure(String guid, String message);

	void addWarning(String guid, String message);
}
