/*
 * Holds a request id, an error code and an error message, which are set only by the constructor
 * and then only read.
 */
package telnerex.web.upgraderequest;

public class UpgradeResp {



	private int reqId;
	
	private int errorCode;
	
	private String error;
	
	
	
	
	
	public UpgradeResp(int reqId, int errorCode, String error) {
		super();
		this.reqId = reqId;
		this.errorCode = errorCode;
		this.error = error;
	}
	/**
	 * @return the reqId
	 */
	public int getReqId() {
		return reqId;
	}
	/**
	 * @return the errorCode
	 */
	public int getErrorCode() {
		return errorCode;
	}
	/**
	 * @return the error
	 */
	public String getError() {
		return error;
	}
	
	
}
