/*
 * Plain constants naming the HTTP request methods, without behavior.
 */
package telnerex.web.core.net;

public enum RequestMethod
{
    GET,
    PUT,
    POST,
    DELETE
}
