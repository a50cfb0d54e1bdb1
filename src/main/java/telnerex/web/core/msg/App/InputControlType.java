/*
 * Twelve input control kinds, each holding a fixed integer code from 0 to 11 that getEnumValue
 * returns.
 */
package telnerex.web.core.msg.App;

import telnerex.cte.common.xml.Externalise;

@Externalise
public enum InputControlType {

    TEXTBOX(0), MULTILINE(1), DROPDOWN(2), LISTBOX(3), RADIOBUTTON(4), CHECKBOX(5), CALENDAR(6), FILE_PICKER(7), DATETIME_PICKER(8), TIME_PICKER(9), SPINNER(10), RICHTEXT(11);

	InputControlType(int value) {
	    this.value = value;
	}
	int value;
    public int getEnumValue() {
        return value;
    }
	}
