/*
 * Static helpers for a servlet web layer. isSafeInclude accepts an include path only if it
 * resolves to an existing file under the webapp root and outside WEB-INF. It caches both root
 * paths and each accepted file in static state shared by all threads. lookup fetches a CDI bean
 * through the BeanManager found in JNDI. The Gson helpers share one exclusion rule and swallow
 * their errors, returning "" or null. write sends text through the current request's response, so
 * it only works while RequestContext holds a live request.
 */
package telnerex.web.core.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import telnerex.cte.common.xml.XMLEncoder;
import telnerex.web.core.filter.RequestContext;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.lang.annotation.Annotation;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.spi.Bean;
import javax.enterprise.inject.spi.BeanManager;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

public class CVCoreUtil
{
    /**
     * Shared logger named by category string rather than by class.
     */
    private static final Logger logger = Logger
        .getLogger("telnerex.web");
    /**
     * Lazily filled canonical webapp root; stays null if resolving it fails, so the next call
     * retries.
     */
    private static String webappCanonicalPath = null;
    private static String webinfCanonicalPath = null;
    /**
     * Canonical paths already found safe and present on disk; synchronized because every request
     * thread shares it.
     */
    private static Set<String> validResources = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Multiplies by 60,000 ms per minute, e.g. 5 minutes gives 300000; very large inputs overflow
     * silently.
     */
    public static long convertMinutesToMs(long minutes)
    {
        return minutes * 60000;
    }

    /**
     * Returns true only when the path resolves inside the webapp root, outside WEB-INF, and names
     * an existing file; null or empty input is rejected at once.
     */
    public static boolean isSafeInclude(String path)
    {
        if(path == null || path.isEmpty()) {
            return false;
        }

        // The roots are filled from the first request that reaches here; two threads may both
        // compute them, which yields the same values.
        if(webappCanonicalPath == null || webinfCanonicalPath == null) {
            try {
                webappCanonicalPath = new File(RequestContext.getRequest().getServletContext().getRealPath("/")).getCanonicalPath();
                webinfCanonicalPath = new File(RequestContext.getRequest().getServletContext().getRealPath("/WEB-INF")).getCanonicalPath();
            } catch(IOException e) {
                logger.error("Failed to get canonical path from servelet context. " + e.getMessage());
            }
        }

        String canonicalInclude = "";

        //Tomcat incude path can be relative to "/" or context (e.g. /telnerex). Strip context in case of latter
        if (path.startsWith(RequestContext.getRequest().getContextPath())) {
            path = path.substring(RequestContext.getRequest().getContextPath().length());
        }

        // getRealPath may return null, and File then throws; any exception here rejects the
        // include.
        try {
            canonicalInclude = new File(RequestContext.getRequest().getServletContext().getRealPath(path)).getCanonicalPath();
        } catch(Exception e) {
            logger.error("Failed to get canonical path of include. Path: " + path, e);
            return false;
        }

        // Prefix test on canonical paths, so "../" segments are already resolved before the
        // comparison.
        if (canonicalInclude.startsWith(webappCanonicalPath) && !canonicalInclude.startsWith(webinfCanonicalPath)) {
            // Cached hits skip the disk check; a file deleted after caching is still accepted.
            if (validResources.contains(canonicalInclude)) {
                return true;
            } else if (Files.exists(Paths.get(canonicalInclude))) {
                validResources.add(canonicalInclude);
                return true;
            }
        }

        logger.error("Removing insecure include. Path: " + path);
        return false;
    }

    // Used to construct a bean through CDI
    public static <T> T lookup(Class<T> beanType)
    {
        BeanManager bm = null;
        try
        {
            // Resolves java:comp/env first, then BeanManager relative to it; a naming failure
            // becomes an unchecked exception.
            bm = (BeanManager) ((Context) new InitialContext()
                .lookup("java:comp/env")).lookup("BeanManager");
        }
        catch (NamingException e)
        {
            logger.error("ERROR loading BM", e);
            throw new RuntimeException("Can't initialize bean manager.");
        }

        // Empty qualifier array asks for beans of the type with default qualifiers.
        Set<Bean<?>> bs = bm.getBeans(beanType,
            new Annotation[]
        { /*do not put null*/});
        if (bs.iterator().hasNext())
        {
            // When several beans match, whichever the set's iterator yields first is used.
            Bean<?> bean = bs.iterator().next();
            CreationalContext<T> ctx = (CreationalContext<T>) bm
                .createCreationalContext(bean);
            T result = (T) bm.getReference(bean, beanType, ctx);
            return result;
        }

        throw new IllegalStateException(
            "CDI BeanManager cannot find an instance of requested type "
                + beanType.getName());
    }

    /**
     * Returns null instead of throwing when XMLEncoder fails; callers must check.
     */
    public static String encodeXml(Object object)
    {
        try
        {
            return XMLEncoder.encode(object);
        }
        catch (Exception e)
        {
            logger.error("Exception encoding XML: ", e);
        }
        return null;
    }

    public static String urlEncode(String urlStr)
    {
        URL url;
        try
        {
            url = new URL(urlStr);
            URI uri = new URI(url.getProtocol(), url.getAuthority(),
                url.getPath(), url.getQuery(), url.getRef());
            return uri.toURL().toString();
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns "" for a null object or on any serialization error, never null.
     */
    public static final String getJsonForObject(Object object)
    {
        String jsonMsg = "";
        if (null != object)
        {
            try
            {
                // Serializes against the runtime class so subclass fields are included.
                jsonMsg = buildGson().toJson(object, object.getClass());
            }
            catch (Exception e)
            {
                logger.error("object to json", e);
            }
        }
        return jsonMsg;
    }

    /**
     * This util method has 'disableHtmlEscaping' feature during json conversion.
     */
    public static final String getJsonForObjectNonHTMLEscape(Object object)
    {
        String jsonMsg = "";
        if (null != object)
        {
            try
            {
                jsonMsg = buildNonHTMLEscapeGson().toJson(object,
                    object.getClass());
            }
            catch (Exception e)
            {
                logger.error("object to json", e);
            }
        }
        return jsonMsg;
    }

    /**
     * A new Gson is built on every call; it drops any field named "_type_" and every value whose
     * class is exactly the EntityType class named below.
     */
    public static Gson buildGson()
    {
        return new GsonBuilder().setExclusionStrategies(
            new ExclusionStrategy()
            {
                @Override
                public boolean shouldSkipField(FieldAttributes field)
                {
                    if (field.getName().equals("_type_"))
                    {
                        return true;
                    }
                    return false;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz)
                {
                    // telnerex.web.creconn.entity.EntityType
                    return clazz.getName().equals(
                        "telnerex.web.creconn.entity.EntityType") ? true
                        : false;
                }
            }).create();
    }

    public static Gson buildNonHTMLEscapeGson()
    {
        return new GsonBuilder().setExclusionStrategies(
            new ExclusionStrategy()
            {
                @Override
                public boolean shouldSkipField(FieldAttributes field)
                {
                    if (field.getName().equals("_type_"))
                    {
                        return true;
                    }
                    return false;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz)
                {
                    // telnerex.web.creconn.entity.EntityType
                    return clazz.getName().equals(
                        "telnerex.web.creconn.entity.EntityType") ? true
                        : false;
                }
            }).disableHtmlEscaping().create();
    }

    /**
     * Returns null if parsing fails, with the failing JSON text logged.
     */
    public static <T> Object getRespObjectFromJson(Class<T> clazz,
        String gsonString)
    {
        Object responseObject = null;
        try
        {
            responseObject = CVCoreUtil.buildGson().fromJson(gsonString, clazz);
        }
        catch (Exception e)
        {
            logger.error(
                "Failed to convert JSON string into " + clazz + ": "
                    + gsonString, e);
        }
        return responseObject;
    }

    public static String streamToString(InputStream is) throws IOException
    {
        // Reads the stream to its end as UTF-8 and trims surrounding whitespace; the stream is
        // left open for the caller.
        return IOUtils.toString(is, StandardCharsets.UTF_8).trim();
    }

    /**
     * Null input throws; malformed input is logged and yields null, so callers see two different
     * failure shapes.
     */
    public static JsonElement parseJson(String stringMsg)
    {
        JsonParser jsonParser = null;
        JsonElement jsonElement = null;
        if (stringMsg != null)
        {
            try
            {
                jsonParser = new JsonParser();
                jsonElement = jsonParser.parse(stringMsg);
            }
            catch (Exception e)
            {
                logger.error("Failed to create json tree.");
                logger.error("", e);
            }
            return jsonElement;
        }
        else
        {

            throw new RuntimeException("Failed to create json tree");
        }
    }

    /**
     * Content type and UTF-8 must be set before getWriter, or the writer is created with the
     * default encoding.
     */
    protected static void write(String message, String type)
    {
        try
        {
            HttpServletResponse response = RequestContext.getResponse();
            response.setContentType(type);
            response.setCharacterEncoding("UTF-8");
            PrintWriter pw = response.getWriter();
            pw.write(message);
            pw.flush();
        }
        catch (final IOException ioex)
        {
            logger.error("Error", ioex);
            throw new RuntimeException(ioex);
        }
    }

    /**
     * Shortcut that writes the message as text/plain.
     */
    public static void write(String message)
    {
        write(message, "text/plain");
    }
}
