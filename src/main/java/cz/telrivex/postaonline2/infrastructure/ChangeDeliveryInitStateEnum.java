/*
 * Turns the service's integer init status into OK or FAILED, with only code 1 counting as OK.
 */
package cz.telrivex.postaonline2.infrastructure;

/**
 * Whether a change of delivery can be started for a package ("initStatus"): 1 is OK, any other
 * code means it cannot, and the service's initMessage says why.
 */
public enum ChangeDeliveryInitStateEnum {
    OK,
    FAILED;

    private static final int CODE_OK = 1;

    /**
     * Any other code, e.g. 0 or -1, gives FAILED.
     */
    public static ChangeDeliveryInitStateEnum parse(int code) {
        return code == CODE_OK ? OK : FAILED;
    }
}
