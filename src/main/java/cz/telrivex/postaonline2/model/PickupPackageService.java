/*
 * Holds one ordered service of a parcel as mutable state, either copied from a server product
 * model or filled in through setters. Because it is Serializable, every field must be serializable
 * too, as Integer and String are.
 */
package cz.telrivex.postaonline2.model;

import java.io.Serializable;

import cz.telrivex.postaonline2.webservice.model.ProductServiceModel;

/**
 * A service ordered with a parcel: its code (e.g. "70") and the server's service id. The id is
 * null for a service restored only from its code.
 */
public class PickupPackageService implements Serializable {
    private Integer id;
    private String service;

    public PickupPackageService() {
    }

    /**
     * Copies both values from the model, so a null model throws here.
     */
    public PickupPackageService(ProductServiceModel model) {
        this.id = model.getServiceId();
        this.service = model.getService();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }
}
