/*
 * Holds five independent markers (include, exclude, deleted, disabled and includeAll), each stored
 * as a nullable Boolean. A null field means unset. The no-argument getters turn null into false
 * and store it, while the boolean overloads can expose the raw null. Setters return this for
 * chaining, and the copy constructor duplicates each flag so that EntityLevel can hold its own
 * copy.
 */
package telnerex.web.core.msg;

import telnerex.cte.common.xml.Bitwise;
import telnerex.cte.common.xml.OverrideMethods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Bitwise
@OverrideMethods(overrideEqualsAndHashCode=true, overrideToString=true)
public class EntityFlags implements Serializable
{
    public EntityFlags() {}

    /**
     * A null source leaves all five flags null. Each non-null flag is rebuilt from its primitive
     * value, so the copy shares no Boolean instance with the source. A null flag stays null in the
     * copy rather than becoming false.
     */
    public EntityFlags(EntityFlags t)
    {
        if (t == null) {
            return;
        }

                include = t.include != null ? new Boolean(t.include.booleanValue()) : null;
        
                exclude = t.exclude != null ? new Boolean(t.exclude.booleanValue()) : null;
        
                deleted = t.deleted != null ? new Boolean(t.deleted.booleanValue()) : null;
        
                disabled = t.disabled != null ? new Boolean(t.disabled.booleanValue()) : null;
        
                includeAll = t.includeAll != null ? new Boolean(t.includeAll.booleanValue()) : null;
        
            }

	/**
	 * Each flag has three states: null (unset), true or false. Only the getters with no argument,
	 * or with true, collapse null into false.
	 */
	protected Boolean include = null;
	protected Boolean exclude = null;
	protected Boolean deleted = null;
	protected Boolean disabled = null;
	protected Boolean includeAll = null;
    
    public interface Fields
    {
        					String INCLUDE = "include";
        					String EXCLUDE = "exclude";
        					String DELETED = "deleted";
        					String DISABLED = "disabled";
        					String INCLUDE_ALL = "includeAll";
        
    }
    
        /**
         * Passing true behaves like getInclude(), which defaults the flag to false and stores it.
         * Passing false returns the stored value, which may be null. The other four flags follow
         * the same pattern.
         */
        public Boolean getInclude(boolean defaultVal) {
                                if(defaultVal) return getInclude();
                                    else return include;
                                    }
    /**
     * Reading the flag has a side effect. After the first call the field holds false instead of
     * null, so a later getInclude(false) no longer reports it as unset, and any copy made
     * afterwards carries false.
     */
    public Boolean getInclude() {
                                                                    if(include == null) {
                                                        include = false;
                                    }
                                                    return include;
                        }
    /**
     * Passing null resets the flag to unset. The method returns this so calls can be chained, for
     * example new EntityFlags().setInclude(true).setDeleted(false).
     */
    public EntityFlags setInclude(Boolean include) {
                this.include = include;
                return this;
            }
    public Boolean getExclude(boolean defaultVal) {
                                if(defaultVal) return getExclude();
                                    else return exclude;
                                    }
    public Boolean getExclude() {
                                                                    if(exclude == null) {
                                                        exclude = false;
                                    }
                                                    return exclude;
                        }
    public EntityFlags setExclude(Boolean exclude) {
                this.exclude = exclude;
                return this;
            }
    public Boolean getDeleted(boolean defaultVal) {
                                if(defaultVal) return getDeleted();
                                    else return deleted;
                                    }
    public Boolean getDeleted() {
                                                                    if(deleted == null) {
                                                        deleted = false;
                                    }
                                                    return deleted;
                        }
    public EntityFlags setDeleted(Boolean deleted) {
                this.deleted = deleted;
                return this;
            }
    public Boolean getDisabled(boolean defaultVal) {
                                if(defaultVal) return getDisabled();
                                    else return disabled;
                                    }
    public Boolean getDisabled() {
                                                                    if(disabled == null) {
                                                        disabled = false;
                                    }
                                                    return disabled;
                        }
    public EntityFlags setDisabled(Boolean disabled) {
                this.disabled = disabled;
                return this;
            }
    public Boolean getIncludeAll(boolean defaultVal) {
                                if(defaultVal) return getIncludeAll();
                                    else return includeAll;
                                    }
    /**
     * Uses the same lazy default as the others. includeAll is a separate field from include, so
     * setting one leaves the other untouched.
     */
    public Boolean getIncludeAll() {
                                                                    if(includeAll == null) {
                                                        includeAll = false;
                                    }
                                                    return includeAll;
                        }
    public EntityFlags setIncludeAll(Boolean includeAll) {
                this.includeAll = includeAll;
                return this;
            }
        /**
         * Returns a fresh list on each call, so a caller may modify it. The order matches the
         * Fields constants and the field declarations.
         */
        public static List<String> getAllFields() {
        List<String> fields = new ArrayList<String>();
        fields.add("include");
        fields.add("exclude");
        fields.add("deleted");
        fields.add("disabled");
        fields.add("includeAll");
        return fields;
    }
    
    }
