package telnerex.web.core.msg.Workflow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * To define the various properties of the Form
 */

public class FormProperties
implements Serializable {


    /**
     * Property names, one per field of this class. getAllFields lists them in this order, so a new
     * field needs a constant here and an entry there.
     */
    public interface Fields {
        public static final String WIDTH = "width";
        public static final String HEIGHT = "height";
        public static final String CSS = "css";
        public static final String JAVA_SCRIPT = "javaScript";
    }

    /**
     * Every field starts null, meaning "not set". The boolean getters with false report that
     * state; the no-argument getters replace it with a default.
     */
    protected Integer width = null;
    protected Integer height = null;
    protected String css = null;
    protected String javaScript = null;


    /**
     * Default Constructor
     */
    public FormProperties()
    {
    }

    /**
     * Non-Default Constructor
     *
     * @param properties
     */
    public FormProperties(FormProperties properties) {
        // A null source gives an instance with every field unset, the same as the default
        // constructor.
        if(properties==null) {
            return;
        }
        // Fields are copied one by one and only when set, so an unset field stays null in the copy
        // rather than taking its default.
        if(properties.width!=null) {
            this.width = new Integer(properties.width);
        }
        if(properties.height!=null) {
            this.height = new Integer(properties.height);
        }
        if(properties.css!=null) {
            this.css = new String(properties.css);
        }
        if(properties.javaScript!=null) {
            this.javaScript = new String(properties.javaScript);
        }

    }


    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * width possibly null, if optional and not set. If you want to return the
     * default in case of a null, then please use the getWidth()
     * </p>
     */
    public Integer getWidth(boolean includeDefaults) {
        // Passing true does more than read a default: it goes through getWidth(), which stores 0
        // into the field.
        if(includeDefaults) {
            return getWidth();
        }
        else {
            return this.width;
        }
    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * width. This property will default to returning valid data in case it has
     * not been set.
     * </p>
     */
    public Integer getWidth() {
        // The default is stored on first call, so calling this changes state. Afterwards
        // getWidth(false) returns 0 instead of null, and a copy made from this object carries 0 as
        // a set value.
        if(this.width==null) {
            this.width = 0;
        }
        return this.width;
    }

    /**
     * Passing null returns the field to the unset state. Returns this so setters can be chained.
     */
    public FormProperties setWidth(Integer width) {
        this.width = width;
        return this;
    }
    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * height possibly null, if optional and not set. If you want to return the
     * default in case of a null, then please use the getHeight()
     * </p>
     */
    public Integer getHeight(boolean includeDefaults) {
        if(includeDefaults) {
            return getHeight();
        }
        else {
            return this.height;
        }
    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * height. This property will default to returning valid data in case it has
     * not been set.
     * </p>
     */
    public Integer getHeight() {
        if(this.height==null) {
            this.height = 0;
        }
        return this.height;
    }

    public FormProperties setHeight(Integer height) {
        this.height = height;
        return this;
    }
    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * css possibly null, if optional and not set. If you want to return the
     * default in case of a null, then please use the getCss()
     * </p>
     */
    public String getCss(boolean includeDefaults) {
        if(includeDefaults) {
            return getCss();
        }
        else {
            return this.css;
        }
    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * css. This property will default to returning valid data in case it has
     * not been set.
     * </p>
     */
    public String getCss() {
        // Same stored default as width, but an empty string. After any call to getCss() the
        // property cannot be told apart from one set to "".
        if(this.css==null) {
            this.css = "";
        }
        return this.css;
    }

    public FormProperties setCss(String css) {
        this.css = css;
        return this;
    }
    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * javaScript possibly null, if optional and not set. If you want to return the
     * default in case of a null, then please use the getJavaScript()
     * </p>
     */
    public String getJavaScript(boolean includeDefaults) {
        if(includeDefaults) {
            return getJavaScript();
        }
        else {
            return this.javaScript;
        }
    }

    /**
     * <p>
     * This is the method that needs to be called when you desire the value of
     * javaScript. This property will default to returning valid data in case it has
     * not been set.
     * </p>
     */
    public String getJavaScript() {
        if(this.javaScript==null) {
            this.javaScript = "";
        }
        return this.javaScript;
    }

    public FormProperties setJavaScript(String javaScript) {
        this.javaScript = javaScript;
        return this;
    }

    /**
     * Returns the names of the fields declared by this class.
     */
    public static List<String> getAllFields() {
        // A new list is built on every call, so a caller may modify it without affecting later
        // calls.
        List<String> fields = new ArrayList<String>();

        fields.add(Fields.WIDTH);
        fields.add(Fields.HEIGHT);
        fields.add(Fields.CSS);
        fields.add(Fields.JAVA_SCRIPT);

        return fields;
    }


}
