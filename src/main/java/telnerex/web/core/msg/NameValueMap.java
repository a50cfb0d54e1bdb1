/*
 * Holds one named entry with a single value, a list of values, or both; it stores one name, not a
 * keyed map. Strings default to "" and the list to an empty ArrayList on first read through the
 * no-argument getters, which keep the default. The copy constructor duplicates the list element by
 * element, so the copy can be changed independently of the source.
 */
package telnerex.web.core.msg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NameValueMap implements Serializable
{
    private static final long serialVersionUID = 1L;

    public NameValueMap() {}

    public NameValueMap(NameValueMap t)
    {
        if (t == null) {
            return;
        }

                name = t.name != null ? new String(t.name) : null;
        
                value = t.value != null ? new String(t.value) : null;
        
                // Sizes the new list to the source's length. t.getValues() creates nothing here,
                // because t.values was already checked to be non-null. Example: a source list
                // ["a","b"] yields a new two-element list of new String objects. A null element in
                // the source makes new String throw NullPointerException.
                values = t.values != null ? (new ArrayList<String>(t.getValues().size())) : null;
                if(values != null) {
                                        for(String t0 : t.getValues()) {
                        values.add(new String(t0));
                    }
                                    }
                            }

	protected String name = null;
	protected String value = null;
	protected List<String> values = null;
    
    public interface Fields
    {
        					String NAME = "name";
        					String VALUE = "value";
        					String VALUES = "values";
        
    }
    
        public String getName(boolean defaultVal) {
                if(defaultVal) return getName();
                else return name;
                }
    public String getName() {
                if(name == null) {
                                                name = "";
                                        }
                return name;
            }
    public NameValueMap setName(String name) {
                this.name = name;
                return this;
            }
    public String getValue(boolean defaultVal) {
                if(defaultVal) return getValue();
                else return value;
                }
    public String getValue() {
                                                    if(value == null) {
                                                        value = "";
                                    }
                                                    return value;
                        }
    public NameValueMap setValue(String value) {
                this.value = value;
                return this;
            }
    public List<String> getValues(boolean defaultVal) {
                if(defaultVal) return getValues();
                else return values;
                }
    /**
     * Returns the live list, so adding to it changes this object.
     */
    public List<String> getValues() {
                                                        if(values == null) {
                                                        values = new ArrayList<String>();
                                    }
                                                    return values;
                        }
    /**
     * Keeps the caller's list itself rather than a copy, so later changes the caller makes to it
     * show here.
     */
    public NameValueMap setValues(List<String> values) {
                this.values = values;
                return this;
            }
        public static List<String> getAllFields() {
        List<String> fields = new ArrayList<String>();
        fields.add("name");
        fields.add("value");
        fields.add("values");
        return fields;
    }
    }
