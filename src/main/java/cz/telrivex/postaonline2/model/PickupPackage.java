/*
 * Holds one package of a pickup. This includes its parcels, delivery address, the transaction code
 * that selects its service names, its type and barcode, declared amounts and real weight.
 * collectText, deliveryNoteText and serviceTextList are display helpers that
 * Pickup.updateServiceInfo fills from the first parcel's services. A new package needs init before
 * use, because the parcel list and address otherwise start null, and Pickup reads the parcel list
 * and its first parcel.
 */
package cz.telrivex.postaonline2.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PickupPackage implements Serializable {

    private ArrayList<PickupParcel> parcelList;
    private int packageOrder;
    private PickupPerson address;

    /**
     * Key into the service-name map that Pickup.updateServiceInfo receives. A package whose code
     * has no entry there breaks that method.
     */
    private String transactionCode;
    private String packageType;
    private String barCode;
    private double collectOnDelivery;
    private double packagePrice;
    private double weightReal;

    //Pomocné proměnné
    private String collectText;
    private String deliveryNoteText;
    private List<String> serviceTextList;

    /**
     * Adds up tariffTotal of every parcel, treating a null parcel list or an unset amount as zero.
     * For two parcels priced 120 and null, the result is 120.
     */
    public BigDecimal getTotalPrice() {
        BigDecimal totalPrice = BigDecimal.ZERO;

        if (parcelList != null) {
            for (PickupParcel pickupParcel : parcelList) {
                //Nenastavené ceny = 0
                if (pickupParcel.getTariffTotal() != null) {
                    totalPrice = totalPrice.add(pickupParcel.getTariffTotal());
                }

            }
        }

        return totalPrice;
    }

    @SuppressWarnings("MagicNumber")
    public void init() {
        // Replaces any existing parcels and address with a new list holding one default parcel
        // numbered 1 and a blank address. That default parcel is itself initialised so its tariffs
        // are zero.
        parcelList = new ArrayList<>();
        address = new PickupPerson();

        PickupParcel defaultParcel = new PickupParcel();
        defaultParcel.init();
        defaultParcel.setParcelOrder(1);

        parcelList.add(defaultParcel);

        // Overwrites any earlier declared price with the default.
        setPackagePrice(50000);
    }

    public int getPackageOrder() {
        return packageOrder;
    }

    public void setPackageOrder(int packageOrder) {
        this.packageOrder = packageOrder;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public PickupPerson getAddress() {
        return address;
    }

    public void setAddress(PickupPerson address) {
        this.address = address;
    }

    public double getCollectOnDelivery() {
        return collectOnDelivery;
    }

    public void setCollectOnDelivery(double collectOnDelivery) {
        this.collectOnDelivery = collectOnDelivery;
    }

    public double getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(double packagePrice) {
        this.packagePrice = packagePrice;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

    public double getWeightReal() {
        return weightReal;
    }

    public void setWeightReal(double weightReal) {
        this.weightReal = weightReal;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public ArrayList<PickupParcel> getParcelList() {
        return parcelList;
    }

    public void setParcelList(ArrayList<PickupParcel> parcelList) {
        this.parcelList = parcelList;
    }

    public String getCollectText() {
        return collectText;
    }

    public void setCollectText(String collectText) {
        this.collectText = collectText;
    }

    public String getDeliveryNoteText() {
        return deliveryNoteText;
    }

    public void setDeliveryNoteText(String deliveryNoteText) {
        this.deliveryNoteText = deliveryNoteText;
    }

    public List<String> getServiceTextList() {
        return serviceTextList;
    }

    public void setServiceTextList(List<String> serviceTextList) {
        this.serviceTextList = serviceTextList;
    }
}
