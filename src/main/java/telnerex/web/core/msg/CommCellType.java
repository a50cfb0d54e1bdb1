/*
 * Gives each comm cell kind a fixed integer code, zero through four, which getEnumValue returns.
 */
package telnerex.web.core.msg;

import telnerex.cte.common.xml.Text;

public enum CommCellType {
    /**
     * This annotation applies only to GALAXY, the first constant.
     */
    @Text(text = "Telnerex")
	GALAXY(0), NBU(1), NETAPP(2), TSM(3), VEEAM(4);
    int value;

    CommCellType(int value) {
        this.value = value;
    }

    public int getEnumValue() {
        return this.value;
    }
}
