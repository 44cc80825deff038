/*
 * Describes one parcel within a loaded pickup: an addressee block, weights, cash amounts,
 * identifiers, a service list string, six BigDecimal tariff amounts, dimensions, and numbers that
 * place it within a multipart shipment. Like the pickup bean, it holds no logic. Because most
 * fields are primitives, an unset value reads as 0 rather than null, so "not provided" and zero
 * look the same. PickupLoadModel holds these objects in its parcel list, and nothing here points
 * back to that parent.
 */
package cz.telrivex.postaonline2.webservice.model;

import java.math.BigDecimal;

public class PickupLoadParcelModel {
    /**
     * Position number held as a plain int. Its uniqueness and ordering within the parent list are
     * not enforced here.
     */
    private int order;
    private String packageType;

    /**
     * The addressee fields mirror the sender and contact blocks of the pickup, ending with an int
     * address id that defaults to 0.
     */
    private String addresseeName;
    private String addresseeSurname;
    private String addresseeCompany;
    private String addresseePostcode;
    private String addresseeCity;
    private String addresseeDistrict;
    private String addresseeStreet;
    private String addresseeHouseNumber;
    private String addresseeOrientationNumber;
    private String addresseePhone;
    private String addresseeEmail;
    private int addresseeAddressId;

    /**
     * weight and weightReal are separate doubles with no rule linking them. For example, a weight
     * of 2.0 with a weightReal of 1.35 is stored unchanged.
     */
    private double weight;
    private double weightReal;

    /**
     * These amounts are double while the tariff fields are BigDecimal, so combining them needs a
     * conversion such as BigDecimal.valueOf. A double holds a value like 0.1 only approximately.
     */
    private double collectOnDelivery;
    private double packagePrice;

    private String transactionCode;
    /**
     * This parcel barcode is independent of the pickup's own barCode field; no code here relates
     * the two.
     */
    private String barCode;

    /**
     * A single String despite the name; no splitting or parsing into individual service numbers
     * happens in this class.
     */
    private String serviceNumberList;

    /**
     * The same tariff set as the pickup, minus tariffPickup. None of these amounts is summed into
     * tariffTotal here.
     */
    private BigDecimal tariffWeight;
    private BigDecimal tariffDiscount;
    private BigDecimal tariffService;
    private BigDecimal tariffServiceCard;
    private BigDecimal tariffTotal;
    private BigDecimal tariffTotalCard;

    /**
     * Dimensions and shape are ints with no unit or range checks, so zero or negative values are
     * stored as given.
     */
    private int length;
    private int width;
    private int height;
    private int shape;
    /**
     * Three separate ints with nothing enforcing that orderMultipart stays within countMultipart
     * or that orderMainParcel refers to an existing parcel. A parcel whose multipart fields are
     * never set reads 0, 0 and 0.
     */
    private int orderMultipart;
    private int orderMainParcel;
    private int countMultipart;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getAddresseeName() {
        return addresseeName;
    }

    public void setAddresseeName(String addresseeName) {
        this.addresseeName = addresseeName;
    }

    public String getAddresseeSurname() {
        return addresseeSurname;
    }

    public void setAddresseeSurname(String addresseeSurname) {
        this.addresseeSurname = addresseeSurname;
    }

    public String getAddresseeCompany() {
        return addresseeCompany;
    }

    public void setAddresseeCompany(String addresseeCompany) {
        this.addresseeCompany = addresseeCompany;
    }

    public String getAddresseePostcode() {
        return addresseePostcode;
    }

    public void setAddresseePostcode(String addresseePostcode) {
        this.addresseePostcode = addresseePostcode;
    }

    public String getAddresseeCity() {
        return addresseeCity;
    }

    public void setAddresseeCity(String addresseeCity) {
        this.addresseeCity = addresseeCity;
    }

    public String getAddresseeDistrict() {
        return addresseeDistrict;
    }

    public void setAddresseeDistrict(String addresseeDistrict) {
        this.addresseeDistrict = addresseeDistrict;
    }

    public String getAddresseeStreet() {
        return addresseeStreet;
    }

    public void setAddresseeStreet(String addresseeStreet) {
        this.addresseeStreet = addresseeStreet;
    }

    public String getAddresseeHouseNumber() {
        return addresseeHouseNumber;
    }

    public void setAddresseeHouseNumber(String addresseeHouseNumber) {
        this.addresseeHouseNumber = addresseeHouseNumber;
    }

    public String getAddresseeOrientationNumber() {
        return addresseeOrientationNumber;
    }

    public void setAddresseeOrientationNumber(String addresseeOrientationNumber) {
        this.addresseeOrientationNumber = addresseeOrientationNumber;
    }

    public String getAddresseePhone() {
        return addresseePhone;
    }

    public void setAddresseePhone(String addresseePhone) {
        this.addresseePhone = addresseePhone;
    }

    public String getAddresseeEmail() {
        return addresseeEmail;
    }

    public void setAddresseeEmail(String addresseeEmail) {
        this.addresseeEmail = addresseeEmail;
    }

    public int getAddresseeAddressId() {
        return addresseeAddressId;
    }

    public void setAddresseeAddressId(int addresseeAddressId) {
        this.addresseeAddressId = addresseeAddressId;
    }

    public double getWeightReal() {
        return weightReal;
    }

    public void setWeightReal(double weightReal) {
        this.weightReal = weightReal;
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

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getServiceNumberList() {
        return serviceNumberList;
    }

    public void setServiceNumberList(String serviceNumberList) {
        this.serviceNumberList = serviceNumberList;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getShape() {
        return shape;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public int getOrderMultipart() {
        return orderMultipart;
    }

    public void setOrderMultipart(int orderMultipart) {
        this.orderMultipart = orderMultipart;
    }

    public int getOrderMainParcel() {
        return orderMainParcel;
    }

    public void setOrderMainParcel(int orderMainParcel) {
        this.orderMainParcel = orderMainParcel;
    }

    public int getCountMultipart() {
        return countMultipart;
    }

    public void setCountMultipart(int countMultipart) {
        this.countMultipart = countMultipart;
    }

    public BigDecimal getTariffWeight() {
        return tariffWeight;
    }

    public void setTariffWeight(BigDecimal tariffWeight) {
        this.tariffWeight = tariffWeight;
    }

    public BigDecimal getTariffDiscount() {
        return tariffDiscount;
    }

    public void setTariffDiscount(BigDecimal tariffDiscount) {
        this.tariffDiscount = tariffDiscount;
    }

    public BigDecimal getTariffService() {
        return tariffService;
    }

    public void setTariffService(BigDecimal tariffService) {
        this.tariffService = tariffService;
    }

    public BigDecimal getTariffServiceCard() {
        return tariffServiceCard;
    }

    public void setTariffServiceCard(BigDecimal tariffServiceCard) {
        this.tariffServiceCard = tariffServiceCard;
    }

    public BigDecimal getTariffTotal() {
        return tariffTotal;
    }

    public void setTariffTotal(BigDecimal tariffTotal) {
        this.tariffTotal = tariffTotal;
    }

    public BigDecimal getTariffTotalCard() {
        return tariffTotalCard;
    }

    public void setTariffTotalCard(BigDecimal tariffTotalCard) {
        this.tariffTotalCard = tariffTotalCard;
    }

}
