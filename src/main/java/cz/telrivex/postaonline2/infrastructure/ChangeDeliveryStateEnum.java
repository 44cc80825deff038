/*
 * Turns the service's integer change status into OK or FAILED, with only 1 counting as OK.
 */
package cz.telrivex.postaonline2.infrastructure;

/**
 * Whether the service could offer changes of a delivery ("changeStatus"): 1 is OK, any other
 * code a failure.
 */
public enum ChangeDeliveryStateEnum {
    OK,
    FAILED;

    private static final int CODE_OK = 1;

    /**
     * Any other code, e.g. 2, gives FAILED.
     */
    public static ChangeDeliveryStateEnum parse(int code) {
        return code == CODE_OK ? OK : FAILED;
    }
}
