/*
 * Sends REST calls to the custom reports engine and converts the replies into the caller's types.
 * A call enters at the public getResponse, is dispatched by HTTP method to one of the invoke
 * methods, and each of those builds its request through getBuilder. getBuilder relies on
 * getTarget, which on first use creates one Jersey client per instance; that client carries a
 * request filter adding a login token, the caller's IP, session, time zone, company and locale
 * headers to every outgoing request. handleResponse returns the body for 200 and 204 and throws
 * with the engine's error message for any other status. The filter reads the injected servlet
 * request, so these calls belong on a thread serving an HTTP request.
 */
package telnerex.web.creconn;

import telnerex.web.core.config.ConfigProperties;
import telnerex.web.core.msg.CheckCredentialResp;
import telnerex.web.core.net.RequestMethod;
import telnerex.web.core.util.CVCoreUtil;
import telnerex.web.core.util.UriUtil;
import telnerex.web.core.util.WebServerLogin;
import telnerex.web.creconn.provider.GenericResponseHandler;
import telnerex.web.creconn.resp.GenericResp;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.jstl.core.Config;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.ClientRequestContext;
import javax.ws.rs.client.ClientRequestFilter;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;

import org.apache.log4j.Logger;
import org.glassfish.jersey.client.ClientConfig;
import org.glassfish.jersey.internal.util.collection.MultivaluedStringMap;

//use genericRespHandler to handle the response
public class CustomReportsClient
{
    private static final Logger logger = Logger
        .getLogger(CustomReportsClient.class);

    /**
     * Default path prefix placed before every API name when endPoint is unset.
     */
    private static final String REPORTSPLUS_ENGINE_END_POINT = "reportsplusengine/";

    protected static final String LOGIN_TOKEN_INFO = "LOGIN_TOKEN_INFO";

    /**
     * Header carrying the web-server login token.
     */
    protected static final String TOKEN_HEADER_KEY = "Cookie2";

    protected static final String CLIENT_LOCATION = "client-location";
    
    protected static final String TIME_ZONE = "timezone";

    protected static final String LOCALE_HEADER = "Accept-Language";

    /**
     * Header names whose values headersToString masks before logging.
     */
    public static final String[] TOKEN_PARAMETERS = new String[] {
        TOKEN_HEADER_KEY, "token", "AuthToken" };

    /**
     * Set once getTarget has produced a non-null target; it gates the one-time client setup.
     */
    private boolean isServiceInitialized;

    @Inject
    private HttpServletRequest httpServletRequest;

    /**
     * Path prefix joined with the API name; getBuilder fills it with the default when still null.
     */
    private String endPoint;

    WebTarget target = null;

    ClientConfig config = null;

    Client client = null;

    /**
     * Resolved through CDI when the instance is created; the filter repeats the lookup if it is
     * null.
     */
    private WebServerLogin loginService = CVCoreUtil.lookup(WebServerLogin.class);
    
    private final ConfigProperties configProps = CVCoreUtil.lookup(ConfigProperties.class);
    
    /**
     * Copies the headers for logging, replacing any token header's values with a single masked
     * value so tokens never reach the log.
     */
    private String headersToString(
        MultivaluedMap<String, String> stringHeaders)
    {
        MultivaluedStringMap multivaluedStringMap = new MultivaluedStringMap();
        for (Map.Entry<String, List<String>> entry : stringHeaders.entrySet())
        {
            if (Arrays.asList(TOKEN_PARAMETERS).contains(entry.getKey()))
            {
                // mask the token parameter
                multivaluedStringMap.putSingle(entry.getKey(), "**********");
            }
            else
            {
                multivaluedStringMap.put(entry.getKey(), entry.getValue());
            }
        }
        return multivaluedStringMap.toString();
    }

    /**
     * Lazy setup: the first call builds the config, filter and client; later calls return the
     * cached target unchanged.
     */
    private WebTarget getTarget() throws Exception
    {
        if (!isServiceInitialized)
        {
            config = new ClientConfig();
            config.register(GenericResponseHandler.class);
            config.register(new ClientRequestFilter()
            {
                @Override
                public void filter(ClientRequestContext requestContext)
                    throws IOException
                {
                    MultivaluedMap<String, Object> headers = requestContext
                        .getHeaders();
                    // A token is fetched with reset true on every request, so each outgoing call
                    // performs a fresh login.
                    headers.add(TOKEN_HEADER_KEY,
                        loginToWebserverAndGetLoginToken(true));
                    if (httpServletRequest != null
                        && httpServletRequest.getSession() != null)
                    {
                        String ipAddr = null;
                        String xForwardedForHeader = httpServletRequest
                            .getHeader("X-Forwarded-For");
                        if (xForwardedForHeader != null)
                        {
                            String[] xForwardedForHeaderSplits = xForwardedForHeader
                                .split(",");
                            if (xForwardedForHeaderSplits != null)
                            {
                                ipAddr = xForwardedForHeaderSplits[0];
                            }
                        }
                        else
                        {
                            ipAddr = httpServletRequest.getRemoteAddr();
                        }
                        headers.add(CLIENT_LOCATION, ipAddr);
                        headers.add("sessionId", httpServletRequest.getSession().getId());
                        headers.add(TIME_ZONE, httpServletRequest.getHeader("timeZoneInfo"));
                        headers.add("operatorCompanyId",
                            httpServletRequest.getHeader("operatorCompanyId"));
                        
                        // Locale from client
                        Locale locale = (Locale) Config.get(httpServletRequest,
                            Config.FMT_LOCALE);
                        // Uses the JSTL locale stored for this request, falling back to en_US when
                        // none is set.
                        String clientLocale = locale == null ? null : locale.toString();
                        if (clientLocale == null)
                        {
                            clientLocale = "en_US";
                        }
                        headers.add(LOCALE_HEADER, clientLocale);

                        logger.info("request url ["
                            + requestContext.getUri() + "]" + ", method ["
                            + requestContext.getMethod() + "], headers ["
                            + headersToString(requestContext.getStringHeaders())
                            + "]");
                    }
                }

                /**
                 * Logs in to the web server and returns its login token.
                 * 
                 * @param reset
                 * @return the login token, or null without a request session
                 */
                public String loginToWebserverAndGetLoginToken(boolean reset)
                {
                    // Returns null without a request or session; an empty or null token is only
                    // logged and still returned.
                    if (httpServletRequest != null
                        && httpServletRequest.getSession() != null)
                    {
                        if (loginService == null)
                        {
                            loginService = CVCoreUtil
                                .lookup(WebServerLogin.class);
                        }
                        CheckCredentialResp checkCredentialResp = loginService
                            .login(reset);
                        if (checkCredentialResp.getToken() == null
                            || checkCredentialResp.getToken().isEmpty())
                        {
                            logger
                            .error("Unable to call Custom report engine, as not able to login to webserver.");
                        }

                        return checkCredentialResp.getToken();
                    }
                    return null;
                }
            });

            client = ClientBuilder.newClient(config);

            // The engine base URL comes from configuration; endPoint and the API name are appended
            // as path segments in getBuilder.
            target = client.target(configProps.getCREengineURL());

            if (target != null)
            {
                // Now we are done
                setServiceInitialized(true);
            }
        }
        return target;
    }

    /**
     * 200 and 204 read the body as clazz; every other status reads a GenericResp and throws its
     * error message, so the trailing null is reached only if handleException returns.
     */
    private <T> T handleResponse(Response response, Class<T> clazz)
        throws Exception
    {
        int status = response.getStatus();
        switch (status)
        {
            case HttpServletResponse.SC_OK:
            case HttpServletResponse.SC_NO_CONTENT:
                return response.readEntity(clazz);
            case HttpServletResponse.SC_INTERNAL_SERVER_ERROR:
            case HttpServletResponse.SC_UNAUTHORIZED:
            case HttpServletResponse.SC_FORBIDDEN:
                handleException(response);
                break;
            default:
                handleException(response);
                break;
        }
        return null;
    }

    private void handleException(Response response) throws Exception
    {
        // Assumes error replies carry a GenericResp body; a non-conforming body makes readEntity
        // throw instead.
        GenericResp resp = response.readEntity(GenericResp.class);
        throw new Exception(resp.getErrorMessage());
    }

    public <T> T getResponse(CreRequestObject crRequestObject, Class<T> clazz)
        throws Exception
    {
        // Public entry point: sends the request, then maps the status through handleResponse.
        return handleResponse(getResponse(crRequestObject), clazz);
    }

    private Response getResponse(CreRequestObject crRequestObject)
        throws Exception
    {
        RequestMethod requestMethod = crRequestObject.getRequestMethod();
        // Any method other than the four cases yields null, which makes handleResponse fail when
        // it reads the status.
        switch (requestMethod)
        {
            case GET:
                return invokeGet(crRequestObject);

            case PUT:
                return invokePut(crRequestObject);

            case POST:
                return invokePost(crRequestObject);

            case DELETE:
                return invokeDelete(crRequestObject);
        }
        return null;
    }

    private Invocation.Builder getBuilder(CreRequestObject crRequestObject)
        throws Exception
    {
        String api = crRequestObject.getApi();
        if (endPoint == null)
        {
            endPoint = REPORTSPLUS_ENGINE_END_POINT;
        }
        // A local copy is used because queryParam returns a new target; the shared cached target
        // stays free of parameters.
        WebTarget target = getTarget();
        Map<String, Object> paramMap = crRequestObject.getParamMap();
        if (paramMap != null && !paramMap.isEmpty())
        {
            for (String key : paramMap.keySet())
            {
                Object value = paramMap.get(key);
                // Each list element becomes a repeated query parameter, e.g. ids=[a,b] gives
                // ids=a&ids=b; list elements pass through UriUtil.encodeURIComponent while single
                // values are added as they are, and a null value becomes an empty string.
                if (value instanceof List<?>)
                {
                    List<String> strList = (List<String>) value;
                    for (String str : strList)
                    {
                        target = target.queryParam(key, UriUtil.encodeURIComponent(str));
                    }
                }
                else
                {
                    String valueStr = value != null ? String.valueOf(value) : "";
                    target = target.queryParam(key, valueStr);
                }
            }
        }
        // The request media type and the accept header come from the request object; extra headers
        // below are added on top of those set by the filter.
        Invocation.Builder request = target.path(endPoint + api)
            .request(crRequestObject.getMediaType())
            .accept(crRequestObject.getAcceptHeader());

        // Add additional Headers if there is any
        Map<String, String> headerMap = crRequestObject.getHeaderMap();
        if (headerMap != null && !headerMap.isEmpty())
        {
            for (String key : headerMap.keySet())
            {
                request = request.header(key,
                    String.valueOf(headerMap.get(key)));
            }
        }
        return request;
    }

    /*
     * sending delete request
     */
    private Response invokeDelete(CreRequestObject request) throws Exception
    {
        Invocation.Builder builder = getBuilder(request);
        return builder.delete(Response.class);
    }

    /*
     * sending post request
     */
    private Response invokePost(CreRequestObject request) throws Exception
    {
        // The request object is wrapped as the body using the same media type as the request.
        Entity<Object> payload = Entity.entity(request.getReqObject(),
            request.getMediaType());
        Invocation.Builder builder = getBuilder(request);
        return builder.post(payload, Response.class);
    }

    /*
     * sending put request
     */
    private Response invokePut(CreRequestObject request) throws Exception
    {
        Entity<Object> payload = Entity.entity(request.getReqObject(),
            request.getMediaType());
        Invocation.Builder builder = getBuilder(request);
        return builder.put(payload, Response.class);
    }

    /*
     * sending get request
     */
    private Response invokeGet(CreRequestObject request) throws Exception
    {
        Invocation.Builder builder = getBuilder(request);
        return builder.get(Response.class);
    }

    public String getEndPoint()
    {
        return endPoint;
    }

    public void setEndPoint(String endPoint)
    {
        this.endPoint = endPoint;
    }

    /**
     * Triggers setup when not yet done, wrapping any setup failure; returns false only if setup
     * produced a null target without throwing.
     */
    public boolean isServiceInitialized() throws Exception
    {
        if (!isServiceInitialized)
        {
            try
            {
                getTarget();
            }
            catch (Exception e)
            {
                throw new Exception(
                    "CustomReportsEngine is not initilaized. Please check the logs for any errors.", e);
            }
        }
        return isServiceInitialized;
    }

    private void setServiceInitialized(boolean isServiceInitialized)
    {
        this.isServiceInitialized = isServiceInitialized;
    }
}
