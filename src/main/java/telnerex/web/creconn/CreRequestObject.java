/*
 * Mutable description of one request: the api name, HTTP method, request and response media types,
 * body and optional endpoint, accept header, parameters and headers. The method defaults to POST
 * and both media types default to JSON. The static factories fix the method: post and put take a
 * body object, while get and delete take none.
 */
package telnerex.web.creconn;

import telnerex.web.core.net.RequestMethod;

import java.util.Map;

public class CreRequestObject
{
    private String api;

    /**
     * Body as a ready string, kept apart from reqObject; this class does not keep the two in sync.
     */
    private String reqPayload;

    private String mediaType = "application/json";

    private String respContentType = "application/json";

    private String endPoint;

    /**
     * Objects built with a constructor rather than a factory are POST requests.
     */
    private RequestMethod requestMethod = RequestMethod.POST;

    private Object reqObject;

    /**
     * Unlike the media types, this has no default and stays null until set.
     */
    private String acceptHeader;

    /**
     * Both maps stay null until set, and their setters store the caller's map itself, so the
     * caller's later changes show through.
     */
    private Map<String, Object> paramMap;

    private Map<String, String> headerMap;

    public CreRequestObject(String api)
    {
        this.api = api;
    }

    /**
     * Delegates to the single-argument constructor, then attaches the body.
     */
    public CreRequestObject(String api, Object requestObject)
    {
        this(api);
        this.reqObject = requestObject;
    }

    /**
     * Sets POST explicitly even though it is already the default.
     */
    public static CreRequestObject post(String api, Object requestObject)
    {
        CreRequestObject req = new CreRequestObject(api, requestObject);
        req.setRequestMethod(RequestMethod.POST);
        return req;
    }

    public static CreRequestObject put(String api, Object requestObject)
    {
        CreRequestObject req = new CreRequestObject(api, requestObject);
        req.setRequestMethod(RequestMethod.PUT);
        return req;
    }

    /**
     * No body is attached, so reqObject stays null.
     */
    public static CreRequestObject get(String api)
    {
        CreRequestObject req = new CreRequestObject(api);
        req.setRequestMethod(RequestMethod.GET);
        return req;
    }

    public static CreRequestObject delete(String api)
    {
        CreRequestObject req = new CreRequestObject(api);
        req.setRequestMethod(RequestMethod.DELETE);
        return req;
    }

    public String getApi()
    {
        return api;
    }

    public void setApi(String api)
    {
        this.api = api;
    }

    public String getReqPayload()
    {
        return reqPayload;
    }

    public void setReqPayload(String reqPayload)
    {
        this.reqPayload = reqPayload;
    }

    public String getMediaType()
    {
        return mediaType;
    }

    /**
     * Despite the parameter name, this sets the same field that getMediaType returns.
     */
    public void setMediaType(String reqContentType)
    {
        this.mediaType = reqContentType;
    }

    public String getRespContentType()
    {
        return respContentType;
    }

    public void setRespContentType(String respContentType)
    {
        this.respContentType = respContentType;
    }

    public String getEndPoint()
    {
        return endPoint;
    }

    public void setEndPoint(String endPoint)
    {
        this.endPoint = endPoint;
    }

    public Object getReqObject()
    {
        return reqObject;
    }

    public void setReqObject(Object reqObject)
    {
        this.reqObject = reqObject;
    }

    public String getAcceptHeader()
    {
        return acceptHeader;
    }

    public void setAcceptHeader(String acceptHeader)
    {
        this.acceptHeader = acceptHeader;
    }

    public RequestMethod getRequestMethod()
    {
        return requestMethod;
    }

    public void setRequestMethod(RequestMethod requestMethod)
    {
        this.requestMethod = requestMethod;
    }

    public Map<String, Object> getParamMap()
    {
        return paramMap;
    }

    public void setParamMap(Map<String, Object> paramMap)
    {
        this.paramMap = paramMap;
    }

    public Map<String, String> getHeaderMap()
    {
        return headerMap;
    }

    public void setHeaderMap(Map<String, String> headerMap)
    {
        this.headerMap = headerMap;
    }
}
