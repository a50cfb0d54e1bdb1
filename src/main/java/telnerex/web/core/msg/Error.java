/*
 * Carries an error in a message as a numeric code, a log message and one NameValueMap for custom
 * data. The no-argument getters fill unset fields with defaults (0, "" and an empty NameValueMap)
 * and store them, while the boolean overloads can return the raw nulls. Inside this package the
 * simple name Error refers to this class rather than java.lang.Error.
 */
package telnerex.web.core.msg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Error implements Serializable
{
    private static final long serialVersionUID = 1L;

    public Error() {}

    /**
     * A null source leaves all three fields null. customMap is copied through NameValueMap's copy
     * constructor, so the values list inside it is duplicated too.
     */
    public Error(Error t)
    {
        if (t == null) {
            return;
        }

                errorCode = t.errorCode != null ? new Integer(t.errorCode.intValue()) : null;
        
                errLogMessage = t.errLogMessage != null ? new String(t.errLogMessage) : null;
        
                customMap = t.customMap != null ? new NameValueMap(t.customMap) : null;
        
            }

	protected Integer errorCode = null;
	protected String errLogMessage = null;
	protected NameValueMap customMap = null;
    
    public interface Fields
    {
        					String ERROR_CODE = "errorCode";
        					String ERR_LOG_MESSAGE = "errLogMessage";
        					String CUSTOM_MAP = "customMap";
        
    }
    
        /**
         * Passing false returns a missing code as null, which lets a caller tell an unset code
         * from an explicit 0. Passing true turns it into 0.
         */
        public Integer getErrorCode(boolean defaultVal) {
                                if(defaultVal) return getErrorCode();
                                    else return errorCode;
                                    }
    public Integer getErrorCode() {
                                                                    if(errorCode == null) {
                                                        errorCode = 0;
                                    }
                                                    return errorCode;
                        }
    public Error setErrorCode(Integer errorCode) {
                this.errorCode = errorCode;
                return this;
            }
    public String getErrLogMessage(boolean defaultVal) {
                if(defaultVal) return getErrLogMessage();
                else return errLogMessage;
                }
    public String getErrLogMessage() {
                if(errLogMessage == null) {
                                                errLogMessage = "";
                                        }
                return errLogMessage;
            }
    public Error setErrLogMessage(String errLogMessage) {
                this.errLogMessage = errLogMessage;
                return this;
            }
    public NameValueMap getCustomMap(boolean defaultVal) {
                                if(defaultVal) return getCustomMap();
                                    else return customMap;
                                    }
    /**
     * The empty map is stored, so anything set on the returned object, such as
     * getCustomMap().setName(...), remains part of this error.
     */
    public NameValueMap getCustomMap() {
                                                                    if(customMap == null) {
                                                        customMap = new NameValueMap();
                                    }
                                                    return customMap;
                        }
    /**
     * Returns this so that the code, message and map setters can be chained in one expression.
     */
    public Error setCustomMap(NameValueMap customMap) {
                this.customMap = customMap;
                return this;
            }
        public static List<String> getAllFields() {
        List<String> fields = new ArrayList<String>();
        fields.add("errorCode");
        fields.add("errLogMessage");
        fields.add("customMap");
        return fields;
    }
    
    }
