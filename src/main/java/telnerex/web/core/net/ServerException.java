/*
 * Checked exception carrying the HTTP status of a non-2xx web server answer, with the reason
 * phrase as its message.
 */
package telnerex.web.core.net;

/**
 * A non-2xx answer of the web server.
 */
public class ServerException extends Exception
{
    private static final long serialVersionUID = 1L;

    private final int httpStatusCode;

    public ServerException(int httpStatusCode, String message)
    {
        super(message);
        this.httpStatusCode = httpStatusCode;
    }

    public int getHttpStatusCode()
    {
        return httpStatusCode;
    }
}
