/*
 * Describes one POST to the web server: a URL and payload fixed at construction, and request and
 * accept content types that both default to application/xml.
 */
package telnerex.web.core.net;

/**
 * A request to the web server: its URL, its payload and the content types; XML unless set.
 */
public class RequestObject
{
    private String url;

    private Object payload;

    /**
     * ServerBroker serializes a non-String payload as JSON when this contains "json", else as XML.
     */
    private String reqContentType = "application/xml";

    private String acceptHeader = "application/xml";

    public RequestObject(String url, Object payload)
    {
        this.url = url;
        this.payload = payload;
    }

    public String getUrl()
    {
        return url;
    }

    public Object getPayload()
    {
        return payload;
    }

    public String getReqContentType()
    {
        return reqContentType;
    }

    public void setReqContentType(String reqContentType)
    {
        this.reqContentType = reqContentType;
    }

    public String getAcceptHeader()
    {
        return acceptHeader;
    }

    public void setAcceptHeader(String acceptHeader)
    {
        this.acceptHeader = acceptHeader;
    }
}
