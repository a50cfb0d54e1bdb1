/*
 * Two alignment constants, each tagged with a display text and holding a fixed integer code that
 * getEnumValue returns.
 */
package telnerex.web.core.msg.App;

import telnerex.cte.common.xml.Externalise;
import telnerex.cte.common.xml.Text;

@Externalise
public enum ControlAlignment {
    @Text(text = "Horizontal") HORIZONTAL(0),@Text(text = "Vertical") VERTICAL(1);

    ControlAlignment(int value) {
        this.value = value;
    }

    int value;
    public int getEnumValue() {
        return value;
    }
}
