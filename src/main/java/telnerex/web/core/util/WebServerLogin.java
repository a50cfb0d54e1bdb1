/*
 * Logs this web layer into the web server and keeps the result in the HTTP session. login returns
 * the response cached in the session unless none is stored or reset is true. Otherwise it sends
 * the configured user name and password as JSON to the configured URL plus "Login" through the
 * server broker. It parses the reply and caches it only when it carries a user GUID. Failures are
 * logged, and the caller gets back an empty or unsaved response instead of an exception.
 */
package telnerex.web.core.util;

import telnerex.web.core.config.ConfigProperties;
import telnerex.web.core.filter.RequestContext;
import telnerex.web.core.msg.CheckCredentialReq;
import telnerex.web.core.msg.CheckCredentialResp;
import telnerex.web.core.net.RequestObject;
import telnerex.web.core.net.ServerBroker;

import javax.inject.Inject;

import org.apache.log4j.Logger;

public class WebServerLogin
{
    private static final Logger logger = Logger
        .getLogger("telnerex.web");

    @Inject
    private ServerBroker serverBroker;

    @Inject
    private ConfigProperties configProps;

    /**
     * The only constructor is private, so other classes cannot create this class with new.
     */
    private WebServerLogin()
    {

    }

    /**
     * A failed attempt stores nothing in the session, so the next call tries to log in again even
     * when reset is false.
     */
    public CheckCredentialResp login(boolean reset)
    {
        if ((RequestContext.getRequest().getSession()
            .getAttribute("LOGIN_TOKEN_INFO") == null)
            || reset)
        {
            // Create a empty checkCredentialResp
            CheckCredentialResp checkCredentialResp = new CheckCredentialResp();

            CheckCredentialReq checkCredentialReq = new CheckCredentialReq();

            String userName = configProps.getWebServerUser();
            String password = configProps.getWebServerPWDB64();

            // Both values are required; the empty response returned here has no GUID, which
            // callers can check.
            if (userName == null || userName.isEmpty() || password == null
                || password.isEmpty())
            {
                logger
                    .error("There is no user name or password in config file connecting to webconsole.");
                return checkCredentialResp;
            }
            checkCredentialReq.setUsername(userName);
            checkCredentialReq.setPassword(password);
            checkCredentialReq.setFlags(0);

            // The URL is joined with plain concatenation, so the configured base must end with its
            // separator: "base/" gives "base/Login".
            RequestObject req = new RequestObject(
                configProps.getWebServerURL() + "Login",
                checkCredentialReq);
            req.setReqContentType("application/json");
            req.setAcceptHeader("application/json");
            try
            {
                // Falls back to a lookup when injection left the broker unset.
                if (this.serverBroker == null)
                    serverBroker = CVCoreUtil.lookup(ServerBroker.class);

                String responseStr = this.serverBroker.getStringResponse(req);

                if (responseStr != null && !responseStr.isEmpty())
                {
                    checkCredentialResp = (CheckCredentialResp) CVCoreUtil
                        .getRespObjectFromJson(CheckCredentialResp.class,
                            responseStr);

                    // Only a reply with a non-empty GUID is cached; any other parsed reply is
                    // still returned but not kept.
                    if (checkCredentialResp.getUserGUID() != null
                        && !checkCredentialResp.getUserGUID().isEmpty())
                    {
                        RequestContext
                            .getRequest()
                            .getSession()
                            .setAttribute("LOGIN_TOKEN_INFO",
                                checkCredentialResp);

                    }
                }
                else
                {
                    logger
                        .error("Unable to login in webserver");
                }
            }
            catch (Exception e)
            {
                // Returns whatever is held at the point of failure: the empty response, or the
                // parsed one if the failure came after parsing.
                logger
                    .error(
                        "Exception while login to webserver",e);
                return checkCredentialResp;
            }
            return checkCredentialResp;
        }
        // The cast assumes the attribute was stored by this method.
        return (CheckCredentialResp) RequestContext.getRequest().getSession()
            .getAttribute("LOGIN_TOKEN_INFO");
    }
}
