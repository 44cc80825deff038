/*
 * Maps delivery type codes from text to enum values.
 */
package cz.telrivex.postaonline2.model;

public enum PackageDeliveryType {
    UNKNOWN,
    EMPTY,
    PRIORITY,
    ECONOMY;

    /**
     * Exact, case-sensitive match. Null returns null, and any unmatched text returns UNKNOWN.
     */
    public static PackageDeliveryType fromString(String value) {
        if (value == null)
            return null;
        switch (value) {
            case "PRAZDNY":
                return EMPTY;
            case "PRIORITNI":
                return PRIORITY;
            case "EKONOMICKY":
                return ECONOMY;
            default:
                return UNKNOWN;
        }
    }
}
