/*
 * Sends one POST to the web server and returns the answer body as text. The request body comes
 * from the RequestObject payload, and the content headers come from its types. When the current
 * thread's session, found through RequestContext, holds a CheckCredentialResp, its token is added
 * as a header. Any status outside 200 to 299 is logged and thrown as ServerException.
 */
package telnerex.web.core.net;

import telnerex.web.core.filter.RequestContext;
import telnerex.web.core.msg.CheckCredentialResp;
import telnerex.web.core.util.CVCoreUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpSession;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

/**
 * Posts requests to the web server with the session's login token.
 */
public class ServerBroker
{
    private static final Logger logger = Logger.getLogger("telnerex.web");

    protected static final String LOGIN_TOKEN_INFO = "LOGIN_TOKEN_INFO";

    protected static final String TOKEN_HEADER_KEY = "Cookie2";

    public String getStringResponse(RequestObject req) throws ServerException, IOException
    {
        String body;
        Object payload = req.getPayload();
        // A String payload is sent unchanged whatever the content type says.
        if (payload instanceof String)
        {
            body = (String) payload;
        }
        else if (req.getReqContentType().contains("json"))
        {
            body = CVCoreUtil.getJsonForObject(payload);
        }
        else
        {
            body = CVCoreUtil.encodeXml(payload);
        }

        HttpURLConnection conn = (HttpURLConnection) new URL(
            CVCoreUtil.urlEncode(req.getUrl())).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", req.getReqContentType());
        conn.setRequestProperty("Accept", req.getAcceptHeader());
        // getSession(false) never creates a session; with no request on this thread, or no
        // session, no token is sent.
        HttpSession session = RequestContext.getRequest() == null ? null
            : RequestContext.getRequest().getSession(false);
        if (session != null
            && session.getAttribute(LOGIN_TOKEN_INFO) instanceof CheckCredentialResp)
        {
            conn.setRequestProperty(TOKEN_HEADER_KEY,
                ((CheckCredentialResp) session.getAttribute(LOGIN_TOKEN_INFO)).getToken());
        }
        // The body is sent as UTF-8; closing the stream finishes the upload before the status is
        // read.
        try (OutputStream out = conn.getOutputStream())
        {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }

        int status = conn.getResponseCode();
        // E.g. 204 passes and its body is read, while 404 is logged and thrown with status 404 and
        // the server's reason phrase.
        if (status < 200 || status > 299)
        {
            logger.error("Web server answered " + status + " to " + req.getUrl());
            throw new ServerException(status, conn.getResponseMessage());
        }
        try (InputStream in = conn.getInputStream())
        {
            // The answer is decoded as UTF-8 whatever charset the server names.
            return IOUtils.toString(in, StandardCharsets.UTF_8);
        }
    }
}
