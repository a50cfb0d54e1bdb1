/*
 * Reply to the browser: a success flag, an error text and a data map, turned into JSON by
 * CVCoreUtil.
 */
package telnerex.web.core.msg;

import telnerex.web.core.util.CVCoreUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Answer written to the browser: success, errorMsg and the data map.
 */
public class ClientResp
{
    /**
     * Stays true until setErrorResponse is called.
     */
    protected boolean success = true;
    protected String errorMsg = null;
    /**
     * LinkedHashMap keeps insertion order in the JSON; a repeated key replaces its value but keeps
     * its first position.
     */
    protected Map<String, Object> data = new LinkedHashMap<String, Object>();

    public void setErrorResponse(String errorMsg) {
                this.success = false;
                this.errorMsg = errorMsg;
            }
    public void addData(String key, Object value) {
                data.put(key, value);
            }
    public String toJson() {
                return CVCoreUtil.getJsonForObject(this);
            }
    }
