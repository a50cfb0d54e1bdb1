/*
 * Checked exception that carries a message, a cause, or a list of failure strings; the list can be
 * read and replaced through getFailures and setFailures.
 */
package telnerex.web.creconn.exception;

import java.util.List;

public class MetricsException extends Exception {
	
	private static final long serialVersionUID = 1L;
	
	public static final int	INVALID_DATA	= 1;
	
	private List<String> failures;

	public MetricsException() {
		super();
	}
	
	public MetricsException(int errno) {
	}
	
	public MetricsException(List<String> failures) {
		super();
		// Keeps the given list itself, so later changes to that list show through getFailures.
		this.failures = failures;
	}

	public MetricsException(String message) {
		super(message);
	}

	public MetricsException(Exception e) {
		super(e);
	}
	
	public MetricsException(String message, MetricsException e) {
		super(message, e);
	}
	
	
	public List<String> getFailures() {
		return failures;
	}

	public void setFailures(List<String> failures) {
		this.failures = failures;
	}

}
