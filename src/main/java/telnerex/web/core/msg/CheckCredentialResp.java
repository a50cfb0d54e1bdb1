/*
 * Login answer holding the token and user GUID.
 */
package telnerex.web.core.msg;

import java.io.Serializable;

/**
 * Login answer of the web server, read from JSON.
 */
public class CheckCredentialResp implements Serializable
{
    private static final long serialVersionUID = 1L;

    public CheckCredentialResp() {}

	/**
	 * ServerBroker sends this token as a header when this object is stored in the session under
	 * LOGIN_TOKEN_INFO.
	 */
	protected String token = null;
	protected String userGUID = null;

    public String getToken() {
                            return token;
                }
    public String getUserGUID() {
                            return userGUID;
                }
    }
