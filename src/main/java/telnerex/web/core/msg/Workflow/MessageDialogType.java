/*
 * Enumerates dialog kinds, each with a fixed integer code that getEnumValue returns regardless of
 * declaration order.
 */
package telnerex.web.core.msg.Workflow;

import telnerex.cte.common.xml.Text;

public enum MessageDialogType {
    @Text(text = "Popup")
    Popup(0),
    @Text(text = "Alert")
    Alert(1),;
    int value;

    private MessageDialogType(int value)
    {
        this.value = value;
    }
    public int getEnumValue()
    {
        return this.value;
    }

}
