/*
 * Static helpers for URI text; the private constructor blocks instances.
 */
package telnerex.web.core.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UriUtil
{
    private UriUtil()
    {
    }

    /**
     * Encodes a value as JavaScript's encodeURIComponent does.
     */
    public static String encodeURIComponent(String value)
    {
        try
        {
            // URLEncoder writes a space as "+" and escapes !'()~, so these replacements match
            // encodeURIComponent: "a b!" becomes "a+b%21", then "a%20b!". A null value makes
            // URLEncoder throw NullPointerException.
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20")
                .replace("%21", "!").replace("%27", "'").replace("%28", "(")
                .replace("%29", ")").replace("%7E", "~");
        }
        catch (UnsupportedEncodingException e)
        {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            throw new RuntimeException(e);
        }
    }
}
