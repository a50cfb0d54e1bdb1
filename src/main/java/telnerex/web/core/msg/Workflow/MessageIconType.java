/*
 * Enumerates message icon kinds, each holding an explicit integer code.
 */
package telnerex.web.core.msg.Workflow;

import telnerex.cte.common.xml.Text;

public enum MessageIconType{
    @Text(text = "Information")
    Information(0),
    @Text(text = "Warning")
    Warning(1),
    @Text(text = "Error")
    Error(2),;
    int value;

    private MessageIconType(int value)
    {
        this.value = value;
    }
    /**
     * Returns the stored code; for example, Error gives 2 even if the constants are reordered.
     */
    public int getEnumValue()
    {
        return this.value;
    }

}
