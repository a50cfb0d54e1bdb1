/*
 * Describes one entity of this kind by adding commCellId, commCellName, csGUID and type to the
 * state it inherits from EntityLevel (type, flags, GUID, new name). Every field starts null. The
 * no-argument getters fill in a default on first read and store it, while passing false to the
 * boolean overloads returns the raw null. Setters return this so calls can be chained. The copy
 * constructor lets EntityLevel copy the inherited state first and then copies the fields declared
 * here.
 */
package telnerex.web.core.msg;

import telnerex.cte.common.xml.Bookmark;
import telnerex.cte.common.xml.CommandParam;
import telnerex.cte.common.xml.HideInReports;
import telnerex.cte.common.xml.OverrideMethods;
import telnerex.cte.common.xml.ParameterType;
import telnerex.cte.common.xml.ReadOnly;
import telnerex.cte.common.xml.Suppress;
import telnerex.cte.common.xml.Text;
import telnerex.web.creconn.entity.EntityType;

import java.util.ArrayList;
import java.util.List;

@OverrideMethods(overrideEqualsAndHashCode=true, overrideToString=true)
public class CommCellEntity extends EntityLevel
{
    public CommCellEntity() {}

    /**
     * A null source leaves every field null, because super(t) also returns early on null. Example:
     * copying an entity whose commCellId is 5 gives a new Integer 5, so the two objects share no
     * wrapper instance. type is assigned by reference rather than duplicated.
     */
    public CommCellEntity(CommCellEntity t)
    {
        super(t);
        if (t == null) {
            return;
        }

                commCellId = t.commCellId != null ? new Integer(t.commCellId.intValue()) : null;
        
                commCellName = t.commCellName != null ? new String(t.commCellName) : null;
        
                csGUID = t.csGUID != null ? new String(t.csGUID) : null;
        
                type = t.type;
        
                _type_ = t._type_;
        
            }

	@Suppress
	@Text(text = "CommCell Id")
	protected Integer commCellId = null;
	@Text(text = "CommServe HostName")
	@Bookmark(key = "cc" , type = ParameterType.STRING)
	protected String commCellName = null;
	@Text(text = "CommServe GUID")
	protected String csGUID = null;
	@HideInReports
	@ReadOnly
	protected CommCellType type = null;
	/**
	 * This field hides EntityLevel's _type_, and the overridden get_type_ and set_type_ below read
	 * and write only this one. super(t) copied the inherited field, and the constructor line above
	 * copies this one.
	 */
	@Suppress
	@CommandParam(useDefault = true)
	protected EntityType _type_ = null;
    
    public interface Fields
    {
        					String COMM_CELL_ID = "commCellId";
        					String COMM_CELL_NAME = "commCellName";
        					String CS_GUID = "csGUID";
        					String TYPE = "type";
        					String _TYPE_ = "_type_";
        
    }
    
        /**
         * Passing true defers to getCommCellId(), which stores 0 when the field is unset. Passing
         * false returns the field as it is, possibly null.
         */
        public Integer getCommCellId(boolean defaultVal) {
                if(defaultVal) return getCommCellId();
                else return commCellId;
                }
    /**
     * The default is written back into the field, so after this call getCommCellId(false) returns
     * 0 rather than null.
     */
    public Integer getCommCellId() {
                if(commCellId == null) {
                                                commCellId = 0;
                                        }
                return commCellId;
            }
    public CommCellEntity setCommCellId(Integer commCellId) {
                this.commCellId = commCellId;
                return this;
            }
    public String getCommCellName(boolean defaultVal) {
                if(defaultVal) return getCommCellName();
                else return commCellName;
                }
    public String getCommCellName() {
                if(commCellName == null) {
                                                commCellName = "";
                                        }
                return commCellName;
            }
    public CommCellEntity setCommCellName(String commCellName) {
                this.commCellName = commCellName;
                return this;
            }
    public String getCsGUID(boolean defaultVal) {
                if(defaultVal) return getCsGUID();
                else return csGUID;
                }
    public String getCsGUID() {
                if(csGUID == null) {
                                                csGUID = "";
                                        }
                return csGUID;
            }
    public CommCellEntity setCsGUID(String csGUID) {
                this.csGUID = csGUID;
                return this;
            }
    public CommCellType getType(boolean defaultVal) {
                if(defaultVal) return getType();
                else return type;
                }
    /**
     * Unlike the other getters, this one applies no default and can return null.
     */
    public CommCellType getType() {
                                                                    return type;
                        }
    public CommCellEntity setType(CommCellType type) {
                this.type = type;
                return this;
            }
    @Override
    public EntityType get_type_(boolean defaultVal) {
                if(defaultVal) return get_type_();
                else return _type_;
                }
    /**
     * Falls back to EntityType.COMMCELL_ENTITY and stores it, so a fresh instance reports its kind
     * without an explicit set. EntityLevel's own getter has no such default.
     */
    @Override
    public EntityType get_type_() {
                if(_type_ == null) {
                                                _type_ = EntityType.COMMCELL_ENTITY;
                                        }
                return _type_;
            }
    @Override
    public CommCellEntity set_type_(EntityType _type_) {
                this._type_ = _type_;
                return this;
            }
        /**
         * Builds a new list on every call, in the same order as Fields. It holds only the names
         * declared in this class, not the inherited flags, GUID or newName.
         */
        public static List<String> getAllFields() {
        List<String> fields = new ArrayList<String>();
        fields.add("commCellId");
        fields.add("commCellName");
        fields.add("csGUID");
        fields.add("type");
        fields.add("_type_");
        return fields;
    }
    
    }
