/*
 * Holds depot details (post code, pickup district, dispatcher email and phone) behind plain
 * getters and setters. Nothing is validated or converted, and all fields start null.
 */
package cz.telrivex.postaonline2.webservice.model;

/**
 * Jsonobjekt pro zpracování informací o depu.
 */
public class DepotInfoModel {
    private String postCode;
    private String pickupDistrict;
    private String dispatcherEmail;
    private String dispatcherPhone;


    public String getPostCode() {
        return postCode;
    }

    /**
     * Setters store the value as given, so null and empty strings are accepted.
     */
    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getPickupDistrict() {
        return pickupDistrict;
    }

    public void setPickupDistrict(String pickupDistrict) {
        this.pickupDistrict = pickupDistrict;
    }

    public String getDispatcherEmail() {
        return dispatcherEmail;
    }

    public void setDispatcherEmail(String dispatcherEmail) {
        this.dispatcherEmail = dispatcherEmail;
    }

    public String getDispatcherPhone() {
        return dispatcherPhone;
    }

    public void setDispatcherPhone(String dispatcherPhone) {
        this.dispatcherPhone = dispatcherPhone;
    }
}
