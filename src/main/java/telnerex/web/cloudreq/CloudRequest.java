/*
 * Plain data holder for one cloud service request: an id, an error code and text, the requester's
 * name, company, user name, notify addresses and comments, and a request type held as a
 * CloudRequestType.
 */
package telnerex.web.cloudreq;

/**
 * A request to the cloud services, such as a database upgrade.
 */
public class CloudRequest {
    /**
     * Holds 0 until set, as does errorCode; every String field starts null.
     */
    private int requestId;
    private int errorCode;
    private String errorString;
    private String comments;
    private String company;
    private String firstName;
    private String lastName;
    /**
     * Kept as one String; no splitting or checking of the addresses is done here.
     */
    private String notifyEmails;
    private String userName;
    /**
     * Typed as the CloudRequestType value, not as a number.
     */
    private CloudRequestType requestTypeId;

    public int getRequestId() { return requestId; }

    public void setRequestId(int requestId) { this.requestId = requestId; }

    public int getErrorCode() { return errorCode; }

    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }

    public String getErrorString() { return errorString; }

    public void setErrorString(String errorString) { this.errorString = errorString; }

    public void setComments(String comments) { this.comments = comments; }

    public String getCompany() { return company; }

    public void setCompany(String company) { this.company = company; }

    public String getFirstName() { return firstName; }

    public void setFirstName(String firstName) { this.firstName = firstName; }

    public String getLastName() { return lastName; }

    public void setLastName(String lastName) { this.lastName = lastName; }

    public String getNotifyEmails() { return notifyEmails; }

    public void setNotifyEmails(String notifyEmails) { this.notifyEmails = notifyEmails; }

    public String getUserName() { return userName; }

    public void setRequestTypeId(CloudRequestType requestTypeId) { this.requestTypeId = requestTypeId; }
}
