/*
 * Holds the base state shared by entity messages: an entity type, a set of EntityFlags, a GUID and
 * a new name. Fields start null, and the no-argument getters substitute defaults on first read.
 * The exception is get_type_, which returns the raw value so that a subclass such as
 * CommCellEntity can override it with its own default. The copy constructor deep-copies flags
 * through EntityFlags' copy constructor, and subclass copy constructors reach it through super(t).
 */
package telnerex.web.core.msg;

import telnerex.cte.common.xml.OverrideMethods;
import telnerex.cte.common.xml.Suppress;
import telnerex.web.creconn.entity.EntityType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@OverrideMethods(overrideEqualsAndHashCode=true, overrideToString=true)
public class EntityLevel implements Serializable
{
    public EntityLevel() {}

    /**
     * With a null source every field stays null. flags is rebuilt as a new EntityFlags, so
     * changing a flag on the copy leaves the source unchanged, while _type_ is assigned directly.
     */
    public EntityLevel(EntityLevel t)
    {
        if (t == null) {
            return;
        }

                _type_ = t._type_;
        
                flags = t.flags != null ? new EntityFlags(t.flags) : null;
        
                GUID = t.GUID != null ? new String(t.GUID) : null;
        
                newName = t.newName != null ? new String(t.newName) : null;
        
            }

	@Suppress
	protected EntityType _type_ = null;
	protected EntityFlags flags = null;
	@Suppress
	protected String GUID = null;
	protected String newName = null;
    
    public interface Fields
    {
        					String _TYPE_ = "_type_";
        					String FLAGS = "flags";
        					String _GUID = "GUID";
        					String NEW_NAME = "newName";
        
    }
    
        /**
         * There is no default here, so both overloads return the stored value, possibly null.
         */
        public EntityType get_type_(boolean defaultVal) {
                                if(defaultVal) return get_type_();
                                    else return _type_;
                                    }
    public EntityType get_type_() {
                                                            return _type_;
                        }
    public EntityLevel set_type_(EntityType _type_) {
                this._type_ = _type_;
                return this;
            }
    public EntityFlags getFlags(boolean defaultVal) {
                                if(defaultVal) return getFlags();
                                    else return flags;
                                    }
    /**
     * Creates and stores an empty EntityFlags when the field is unset. Changes made to the
     * returned object, such as getFlags().setDeleted(true), therefore stay attached to this
     * entity.
     */
    public EntityFlags getFlags() {
                                                                    if(flags == null) {
                                                        flags = new EntityFlags();
                                    }
                                                    return flags;
                        }
    /**
     * Stores the caller's object without copying it, so later changes to that object show through
     * this entity.
     */
    public EntityLevel setFlags(EntityFlags flags) {
                this.flags = flags;
                return this;
            }
    public String getGUID(boolean defaultVal) {
                                if(defaultVal) return getGUID();
                                    else return GUID;
                                    }
    /**
     * Stores "" on first read, so getGUID(false) afterwards returns "" instead of null.
     */
    public String getGUID() {
                                                                    if(GUID == null) {
                                                        GUID = "";
                                    }
                                                    return GUID;
                        }
    public EntityLevel setGUID(String GUID) {
                this.GUID = GUID;
                return this;
            }
    public String getNewName(boolean defaultVal) {
                                if(defaultVal) return getNewName();
                                    else return newName;
                                    }
    public String getNewName() {
                                                                    if(newName == null) {
                                                        newName = "";
                                    }
                                                    return newName;
                        }
    public EntityLevel setNewName(String newName) {
                this.newName = newName;
                return this;
            }
        /**
         * Returns a new list on each call holding only the four names declared here. Subclasses
         * keep their own static getAllFields.
         */
        public static List<String> getAllFields() {
        List<String> fields = new ArrayList<String>();
        fields.add("_type_");
        fields.add("flags");
        fields.add("GUID");
        fields.add("newName");
        return fields;
    }
    
    }
