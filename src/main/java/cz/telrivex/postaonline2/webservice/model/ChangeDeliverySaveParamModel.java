/*
 * Collects what one delivery-change save needs: the chosen option objects, flags for the services
 * picked, contact and note text, and a price per service.
 */
package cz.telrivex.postaonline2.webservice.model;

import cz.telrivex.postaonline2.model.PickupPerson;

import java.io.Serializable;

public class ChangeDeliverySaveParamModel implements Serializable {
    public String pin;

    public boolean isStoreOnPost;
    public PickupPerson address;
    public ChangeDeliveryOptionModel optionModel;
    public ChangeDeliveryDateModel dateModel;
    public ChangeDeliveryDateOptionModel dateOptionModel;

    public boolean isDeliverStored;
    public boolean isProlongDeposit;
    public boolean isRepeatDelivery;

    public String postCode;
    public String packageCode;
    public String email;
    public String deliveryContactPhone;
    public String note;

    /**
     * Prices are primitives, so an unset one reads 0.0 rather than null.
     */
    public double asapPrice;
    public double deliverStoredPrice;
    public double prolongDepositPrice;
    public double repeatDeliveryPrice;
    public double storeOnPostPrice;
    public double locationPrice;
}
