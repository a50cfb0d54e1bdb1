package telnerex.web.creconn.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Error and warning holder. A null field means the value was never set.
 */
public class GenericResp implements Serializable {
	private static final long serialVersionUID = 1L;
	protected Integer errorCode = null;
	protected String errorMessage = null;
	protected Integer warningCode = null;
	protected String warningMessage = null;
	
	/**
	 * These names equal the Java field names, and getAllFields returns them in this order.
	 */
	public static interface Fields {
		static final String ERROR_CODE = "errorCode";
		static final String ERROR_MESSAGE = "errorMessage";
		static final String WARNING_CODE = "warningCode";
		static final String WARNING_MESSAGE = "warningMessage";
	}

	public GenericResp() {}
	
	/**
	 * A null argument yields an empty response. Only non-null fields are copied, so the rest stay
	 * null.
	 */
	public GenericResp(GenericResp other) {
		if (other == null) return;
		if (other.errorCode != null) this.errorCode = new Integer(other.errorCode);
		if (other.errorMessage != null) this.errorMessage = new String(other.errorMessage);
		if (other.warningCode != null) this.warningCode = new Integer(other.warningCode);
		if (other.warningMessage != null) this.warningMessage = new String(other.warningMessage);
	}

	/* With useDefault, a missing errorCode is set to and returned as 0; otherwise it may be null */
	public Integer getErrorCode(boolean useDefault) {
		if(useDefault) {
			return getErrorCode();
		}
		return this.errorCode;
	}

	/**
	 * Writes the default back into the field. After this call, getErrorCode(false) also returns 0
	 * instead of null. The other no-argument getters behave the same way.
	 */
	public Integer getErrorCode() {
		if(this.errorCode == null) {
			this.errorCode = 0;
		}
		return this.errorCode;
	}
	
	/**
	 * Returns this so calls can be chained. Passing null clears the value.
	 */
	public GenericResp setErrorCode(Integer errorCode) {
		this.errorCode = errorCode;
		return this;
	}
/* With useDefault, a missing errorMessage is set to and returned as ""; otherwise it may be null */
	public String getErrorMessage(boolean useDefault) {
		if(useDefault) {
			return getErrorMessage();
		}
		return this.errorMessage;
	}
	
	public String getErrorMessage() {
		if(this.errorMessage == null) {
			this.errorMessage = "";
		}
		return this.errorMessage;
	}
	
	public GenericResp setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
		return this;
	}

	/* With useDefault, a missing warningCode is set to and returned as 0; otherwise it may be null */
	public Integer getWarningCode(boolean useDefault) {
		if(useDefault) {
			return getWarningCode();
		}
		return this.warningCode;
	}

	public Integer getWarningCode() {
		if(this.warningCode == null) {
			this.warningCode = 0;
		}
		return this.warningCode;
	}
	
	public GenericResp setWarningCode(Integer warningCode) {
		this.warningCode = warningCode;
		return this;
	}
/* With useDefault, a missing warningMessage is set to and returned as ""; otherwise it may be null */
	public String getWarningMessage(boolean useDefault) {
		if(useDefault) {
			return getWarningMessage();
		}
		return this.warningMessage;
	}
	
	public String getWarningMessage() {
		if(this.warningMessage == null) {
			this.warningMessage = "";
		}
		return this.warningMessage;
	}
	
	public GenericResp setWarningMessage(String warningMessage) {
		this.warningMessage = warningMessage;
		return this;
	}

	/**
	 * Builds a new list on every call, so callers may modify it freely.
	 */
	public static List<String> getAllFields() {
		List<String> fields = new ArrayList<String>();
		fields.add(Fields.ERROR_CODE);
		fields.add(Fields.ERROR_MESSAGE);
		fields.add(Fields.WARNING_CODE);
		fields.add(Fields.WARNING_MESSAGE);
		return fields;
	}
	
}
