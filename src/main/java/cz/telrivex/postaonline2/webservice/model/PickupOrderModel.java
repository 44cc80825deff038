/*
 * Holds the reply to a pickup order. The pickup id and state are plain ints that stay 0 until set;
 * the barcode is text and is null until set.
 */
package cz.telrivex.postaonline2.webservice.model;

/**
 * The server's answer to a pickup order: the pickup id, its barcode and its state.
 */
public class PickupOrderModel {
    private int pickupId;
    private String barcode;
    private int state;

    public void setPickupId(int pickupId) {
        this.pickupId = pickupId;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setState(int state) {
        this.state = state;
    }
}
