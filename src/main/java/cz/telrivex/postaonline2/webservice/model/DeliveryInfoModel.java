/*
 * Groups the delivery address with four post-office entries: post entries and parcels, each split
 * into delivery and storing.
 */
package cz.telrivex.postaonline2.webservice.model;

import java.io.Serializable;

public class DeliveryInfoModel implements Serializable {
    public DeliveryInfoAddressModel address;
    public DeliveryInfoPostModel deliveryPostEntries;
    public DeliveryInfoPostModel storingPostEntries;
    public DeliveryInfoPostModel deliveryParcels;
    public DeliveryInfoPostModel storingParcels;
}
