/*
 * Composite map key that pairs a delivery id with a price zone and compares by value, so two keys
 * built from equal strings find the same map entry.
 */
package cz.telrivex.postaonline2.model;

public class CalculatorServiceMapKey {
    private String deliveryId;
    private String priceZone;

    public CalculatorServiceMapKey(String deliveryId, String priceZone) {
        this.deliveryId = deliveryId;
        this.priceZone = priceZone;
    }

    @Override
    public int hashCode () {
        // Adds the two string hashes and counts null as 0, so any keys that equals() accepts
        // always produce the same hash.
        return (deliveryId != null ? deliveryId.hashCode() : 0) + (priceZone != null ? priceZone.hashCode() : 0);
    }

    /**
     * Null-aware comparison: two nulls match, and null never matches a non-null value.
     */
    private boolean areEqual(String v1, String v2) {
        if (v1 == null)
            return v2 == null;
        return v1.equals(v2);
    }

    @Override
    public boolean equals (Object o) {
        if (!(o instanceof CalculatorServiceMapKey))
            return false;
        CalculatorServiceMapKey other = (CalculatorServiceMapKey)o;
        return areEqual(deliveryId, other.deliveryId) && areEqual(priceZone, other.priceZone);
    }
}
