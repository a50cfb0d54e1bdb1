/*
 * Ties each request type to a fixed integer code, separate from its ordinal.
 */
package telnerex.web.cloudreq;

public enum CloudRequestType {
    ExpressDBUpgradeV11(37);

    private final int value;

    CloudRequestType(int value) {
        this.value = value;
    }

    public int getValue() { return value; }
}
