/*
 * Pairs an integer id with a name. Unlike the other message classes, its setters return void, and
 * only the name gets a default.
 */
package telnerex.web.core.msg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IdName implements Serializable
{
    private static final long serialVersionUID = 1L;

    public IdName() {}

    /**
     * A null source leaves both fields null. Otherwise name and id are copied into new objects.
     */
    public IdName(IdName t)
    {
        if (t == null) {
            return;
        }

                name = t.name != null ? new String(t.name) : null;
        
                id = t.id != null ? new Integer(t.id.intValue()) : null;
        
            }

	protected Integer id = null;
	protected String name = null;
    
    public interface Fields
    {
        					String ID = "id";
        					String NAME = "name";
        
    }
    
        /**
         * Stores both arguments as given, nulls included.
         */
        public IdName(Integer id, String name) {
                this.id = id;
                this.name = name;
            }
    public String getName(boolean defaultVal) {
                                if(defaultVal) return getName();
                                    else return name;
                                    }
    /**
     * Stores "" when the name is unset, so a later getName(false) returns "" rather than null.
     */
    public String getName() {
                                                                    if(name == null) {
                                                        name = "";
                                    }
                                                    return name;
                        }
    public void setId(Integer id) {
                this.id = id;
            }
    /**
     * Applies no default and returns null when the id was never set.
     */
    public Integer getId() {
                            return id;
                }
    public void setName(String name) {
                this.name = name;
            }
        /**
         * Lists name before id, which differs from the order of the field declarations and the
         * Fields interface.
         */
        public static List<String> getAllFields() {
        List<String> fields = new ArrayList<String>();
        fields.add("name");
        fields.add("id");
        return fields;
    }
    
    }
