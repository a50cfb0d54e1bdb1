/*
 * Carries an error code and message and a warning code and message for a response. The plain
 * getters store and return 0 for an unset code and an empty string for an unset message, while the
 * getters taking a boolean can return the raw null instead. Setters return this for chaining, the
 * copy constructor duplicates non-null values, and getAllFields lists the keys from Fields.
 */
package telnerex.web.core.msg.App;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Generic class for common APIs 
 */
public class GenericResp implements Serializable {

    /**
     * Property keys in the same order that getAllFields returns them.
     */
    public interface Fields {
    
        String ERROR_CODE = "errorCode";
        String ERROR_MESSAGE = "errorMessage";
        String WARNING_CODE = "warningCode";
        String WARNING_MESSAGE = "warningMessage";
    }

    protected Integer errorCode;
    protected String errorMessage;
    protected Integer warningCode;
    protected String warningMessage;
    

    public GenericResp() {
        this.errorCode = null;
        this.errorMessage = null;
        this.warningCode = null;
        this.warningMessage = null;
    }

    /**
     * A null source yields an object with all four values null; each non-null value is wrapped in
     * a new Integer or String, and the null checks are needed because unboxing or copying null
     * would throw.
     */
    public GenericResp(GenericResp source) {
        if(source == null) {
            return;
        }
        if (source.errorCode != null) {
            this.errorCode = new Integer( source.errorCode );
        }
        if (source.errorMessage != null) {
            this.errorMessage = new String( source.errorMessage );
        }
        if (source.warningCode != null) {
            this.warningCode = new Integer( source.warningCode );
        }
        if (source.warningMessage != null) {
            this.warningMessage = new String( source.warningMessage );
        }
    }

    /**
     * With reference true this routes through getErrorCode(), which stores 0 when unset; with
     * false it returns null when no code was set, so unset can be told apart from an explicit 0.
     */
    public Integer getErrorCode(boolean reference)
    {
        if (reference)
            return this.getErrorCode();
        return this.errorCode;
    }

    /**
     * An unset code becomes 0 and stays 0 after this call, so a later getErrorCode(false) no
     * longer returns null.
     */
    public Integer getErrorCode()
    {
        if (this.errorCode == null) {
            this.errorCode = 0;
        }
        return this.errorCode;
    }

    /**
     * Returns this for chaining; null marks the code unset again.
     */
    public GenericResp setErrorCode(Integer errorCode)
    {
        this.errorCode = errorCode;
        return this;
    }



    public String getErrorMessage(boolean reference)
    {
        if (reference)
            return this.getErrorMessage();
        return this.errorMessage;
    }

    public String getErrorMessage()
    {
        if (this.errorMessage == null) {
            this.errorMessage = "";
        }
        return this.errorMessage;
    }

    public GenericResp setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;
        return this;
    }



    public Integer getWarningCode(boolean reference)
    {
        if (reference)
            return this.getWarningCode();
        return this.warningCode;
    }

    /**
     * Same lazy default as getErrorCode: an unset warning code reads as 0 and that 0 is stored.
     */
    public Integer getWarningCode()
    {
        if (this.warningCode == null) {
            this.warningCode = 0;
        }
        return this.warningCode;
    }

    public GenericResp setWarningCode(Integer warningCode)
    {
        this.warningCode = warningCode;
        return this;
    }



    public String getWarningMessage(boolean reference)
    {
        if (reference)
            return this.getWarningMessage();
        return this.warningMessage;
    }

    public String getWarningMessage()
    {
        if (this.warningMessage == null) {
            this.warningMessage = "";
        }
        return this.warningMessage;
    }

    public GenericResp setWarningMessage(String warningMessage)
    {
        this.warningMessage = warningMessage;
        return this;
    }



    /**
     * Builds a new mutable list on each call, in the order of Fields.
     */
    public static List<String> getAllFields() {
        List<String> allFields = new ArrayList<>();
        allFields.add(Fields.ERROR_CODE);
        allFields.add(Fields.ERROR_MESSAGE);
        allFields.add(Fields.WARNING_CODE);
        allFields.add(Fields.WARNING_MESSAGE);
        return allFields;
    }


}
