/*
 * Pairs the order number of a parcel in the discount request with the service granted to it; both
 * are filled through setters as the reply is read.
 */
package cz.telrivex.postaonline2.webservice.model;

/**
 * A service the discount check (svozSlevaJ) grants to a parcel, which is named by its order
 * number in the request.
 */
public class PickupDiscountModel {
    private int order;
    private String service;

    public void setOrder(int order) {
        this.order = order;
    }

    public void setService(String service) {
        this.service = service;
    }
}
