/*
 * Turns the numeric mode sent for each delivery part into an enum constant by matching the code
 * stored with each constant.
 */
package cz.telrivex.postaonline2.infrastructure;

/**
 * How a part of a delivery (address, post office, option, date) may be changed, from the numeric
 * mode the change delivery service sends: 0 not at all, 1 may be changed, 2 has to be chosen.
 */
public enum ChangeDeliveryModeEnum {
    DISABLED(0),
    CAN_CHANGE(1),
    REQUIRED(2);

    private final int code;

    ChangeDeliveryModeEnum(int code) {
        this.code = code;
    }

    /**
     * An unknown code counts as DISABLED.
     */
    public static ChangeDeliveryModeEnum parse(int code) {
        // Searches the three constants in order; e.g. 2 gives REQUIRED, while 5 matches none and
        // falls through to DISABLED.
        for (ChangeDeliveryModeEnum mode : values()) {
            if (mode.code == code) {
                return mode;
            }
        }
        return DISABLED;
    }
}
