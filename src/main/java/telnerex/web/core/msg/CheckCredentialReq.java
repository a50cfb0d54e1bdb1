/*
 * Serializable login message holding user name, password and flags, each null until set.
 */
package telnerex.web.core.msg;

import java.io.Serializable;

/**
 * Login request sent as JSON to the web server.
 */
public class CheckCredentialReq implements Serializable
{
    private static final long serialVersionUID = 1L;

    public CheckCredentialReq() {}

	protected String username = null;
	protected String password = null;
	/**
	 * Boxed so an unset value stays null; setFlags boxes its int argument.
	 */
	protected Integer flags = null;

    public void setUsername(String username) {
                this.username = username;
            }
    public void setPassword(String password) {
                this.password = password;
            }
    public void setFlags(int flags) {
                this.flags = flags;
            }
    }
