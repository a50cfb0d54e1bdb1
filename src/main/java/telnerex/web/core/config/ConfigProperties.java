/*
 * Loads the settings once, when the single application-wide instance is built, and hands each one
 * out through a getter that returns the stored string as is. Nothing is cached or checked per
 * getter: each call is a plain lookup in the one Properties object filled by the constructor. The
 * keys come from three places: the constants declared here, the statically imported
 * registerappliance constants, and the creconn util Constants for the engine URL. If the file is
 * absent or unreadable the error is only logged, so the app still starts and every getter returns
 * null.
 */
package telnerex.web.core.config;

import telnerex.web.creconn.util.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.enterprise.context.ApplicationScoped;

import org.apache.log4j.Logger;

import static telnerex.web.registerappliance.Constants.*;

/**
 * The settings, read from config.properties on the class path. A missing key gives null.
 */
@ApplicationScoped
public class ConfigProperties
{
    private static final Logger logger = Logger.getLogger("telnerex.web");

    public static final String WEB_SERVER_URL = "webserverurl";
    public static final String WEB_SERVER_USER = "webserveruser";
    public static final String WEB_SERVER_PWD_B64 = "webserverpwdb64";
    public static final String DOWNLOAD_LOCATION = "downloadlocation";

    private final Properties props = new Properties();

    public ConfigProperties()
    {
        // getResourceAsStream gives null rather than throwing when the resource is absent, hence
        // the null check below; try-with-resources closes the stream on every path.
        try (InputStream in = ConfigProperties.class.getClassLoader().getResourceAsStream(PROPERTY_FILE))
        {
            if (in != null)
            {
                props.load(in);
            }
            else
            {
                logger.error(PROPERTY_FILE + " is not on the class path.");
            }
        }
        catch (IOException e)
        {
            logger.error("Unable to read " + PROPERTY_FILE, e);
        }
    }

    public String getWebServerURL()
    {
        return props.getProperty(WEB_SERVER_URL);
    }

    public String getWebServerUser()
    {
        return props.getProperty(WEB_SERVER_USER);
    }

    /**
     * The value is returned exactly as stored; no decoding happens here.
     */
    public String getWebServerPWDB64()
    {
        return props.getProperty(WEB_SERVER_PWD_B64);
    }

    /**
     * Constants here is the creconn util class from the explicit import, not the statically
     * imported registerappliance one.
     */
    public String getCREengineURL()
    {
        return props.getProperty(Constants.CRE_URL);
    }

    public String getSMTPHost()
    {
        return props.getProperty(SMTP_HOST);
    }

    public String getBCCEmails()
    {
        return props.getProperty(BCC_EMAIL);
    }

    public String getCCEmails()
    {
        return props.getProperty(CC_EMAIL);
    }

    public String getContactEmails()
    {
        return props.getProperty(CONTACT_EMAIL);
    }

    public String getDownloadLocation()
    {
        return props.getProperty(DOWNLOAD_LOCATION);
    }
}
