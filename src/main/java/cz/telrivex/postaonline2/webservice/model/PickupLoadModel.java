/*
 * Carries one pickup order as a flat, mutable bean: identity and dates, two address blocks of
 * identical shape for sender and contact, state flags and text, the parcel list, seven BigDecimal
 * tariff amounts and depot details. No member holds logic. Each getter hands back the stored value
 * or reference, and each setter overwrites it without validation or copying. Nothing is derived
 * from anything else, so a consistent object depends entirely on whoever fills it. Fields never
 * set keep Java defaults: null for objects, false for booleans and 0 for ints.
 */
package cz.telrivex.postaonline2.webservice.model;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Only silences unused-member warnings for the accessors and has no effect at runtime.
 */
@SuppressWarnings("unused")
public class PickupLoadModel {
    /**
     * Integer rather than int, so an unset pickup reads as null instead of 0. Unboxing it into an
     * int while it is still null throws a NullPointerException.
     */
    private Integer pickupId;
    private String barCode;

    /**
     * Both dates are java.util.Date, which is mutable, and the getters return the stored instance
     * itself. Calling setTime on a returned date therefore changes this model as well.
     */
    private Date pickupDate;
    private Date created;
    /**
     * Plain flag that stays false until set. Nothing in this class ties it to status, so the two
     * can disagree.
     */
    private boolean canCancel;

    private String senderName;
    private String senderSurname;
    private String senderCompany;
    private String senderPostcode;
    private String senderCity;
    private String senderDistrict;
    private String senderStreet;
    private String senderHouseNumber;
    private String senderOrientationNumber;
    private String senderPhone;
    private String senderEmail;
    /**
     * Primitive int, so an address never assigned reads as 0 and cannot be told apart from an
     * explicit id of 0.
     */
    private int senderAddressId;

    /**
     * The contact fields repeat the sender block field for field. Copying one block to the other
     * means calling all twelve setters, because this class keeps them as separate fields.
     */
    private String contactName;
    private String contactSurname;
    private String contactCompany;
    private String contactPostcode;
    private String contactCity;
    private String contactDistrict;
    private String contactStreet;
    private String contactHouseNumber;
    private String contactOrientationNumber;
    private String contactPhone;
    private String contactEmail;
    private int contactAddressId;

    private String pickupNote;
    private boolean canOrderInvoice;
    /**
     * Status and reason are free text; any string, including null or empty, is accepted and kept
     * as is.
     */
    private String status;
    private String reason;

    /**
     * Stored by reference: setParcelList keeps the caller's list and getParcelList returns that
     * same list, so adding to either changes both. It is null until set.
     */
    private List<PickupLoadParcelModel> parcelList;

    /**
     * The tariff amounts are independent values and no total is recomputed. After
     * setTariffWeight(new BigDecimal("100")), tariffTotal still holds whatever it held before.
     * BigDecimal is immutable, so a shared reference cannot alter the stored amount.
     */
    private BigDecimal tariffWeight;
    private BigDecimal tariffDiscount;
    private BigDecimal tariffService;
    /**
     * Each amount with a Card suffix sits beside its plain counterpart as a separate field, and
     * neither is derived from the other here. tariffPickup has no Card twin.
     */
    private BigDecimal tariffServiceCard;
    private BigDecimal tariffPickup;
    private BigDecimal tariffTotal;
    private BigDecimal tariffTotalCard;

    /**
     * Depot details and customerCard are plain strings with no format check. The depot field is
     * spelled depotPostCode, unlike senderPostcode and contactPostcode, which matters when fields
     * are matched by name.
     */
    private String depotPhone;
    private String depotPostCode;
    private String depotDistrict;
    private String customerCard;

    public Integer getPickupId() {
        return pickupId;
    }

    public void setPickupId(Integer pickupId) {
        this.pickupId = pickupId;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public Date getPickupDate() {
        return pickupDate;
    }

    public void setPickupDate(Date pickupDate) {
        this.pickupDate = pickupDate;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    /**
     * The boolean getters use the is prefix, so the bean properties are named canCancel and
     * canOrderInvoice.
     */
    public boolean isCanCancel() {
        return canCancel;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderSurname() {
        return senderSurname;
    }

    public void setSenderSurname(String senderSurname) {
        this.senderSurname = senderSurname;
    }

    public String getSenderCompany() {
        return senderCompany;
    }

    public void setSenderCompany(String senderCompany) {
        this.senderCompany = senderCompany;
    }

    public String getSenderPostcode() {
        return senderPostcode;
    }

    public void setSenderPostcode(String senderPostcode) {
        this.senderPostcode = senderPostcode;
    }

    public String getSenderCity() {
        return senderCity;
    }

    public void setSenderCity(String senderCity) {
        this.senderCity = senderCity;
    }

    public String getSenderDistrict() {
        return senderDistrict;
    }

    public void setSenderDistrict(String senderDistrict) {
        this.senderDistrict = senderDistrict;
    }

    public String getSenderStreet() {
        return senderStreet;
    }

    public void setSenderStreet(String senderStreet) {
        this.senderStreet = senderStreet;
    }

    public String getSenderHouseNumber() {
        return senderHouseNumber;
    }

    public void setSenderHouseNumber(String senderHouseNumber) {
        this.senderHouseNumber = senderHouseNumber;
    }

    public String getSenderOrientationNumber() {
        return senderOrientationNumber;
    }

    public void setSenderOrientationNumber(String senderOrientationNumber) {
        this.senderOrientationNumber = senderOrientationNumber;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public String getSenderEmail() {
        return senderEmail;
    }

    public void setSenderEmail(String senderEmail) {
        this.senderEmail = senderEmail;
    }

    public int getSenderAddressId() {
        return senderAddressId;
    }

    public void setSenderAddressId(int senderAddressId) {
        this.senderAddressId = senderAddressId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactSurname() {
        return contactSurname;
    }

    public void setContactSurname(String contactSurname) {
        this.contactSurname = contactSurname;
    }

    public String getContactCompany() {
        return contactCompany;
    }

    public void setContactCompany(String contactCompany) {
        this.contactCompany = contactCompany;
    }

    public String getContactPostcode() {
        return contactPostcode;
    }

    public void setContactPostcode(String contactPostcode) {
        this.contactPostcode = contactPostcode;
    }

    public String getContactCity() {
        return contactCity;
    }

    public void setContactCity(String contactCity) {
        this.contactCity = contactCity;
    }

    public String getContactDistrict() {
        return contactDistrict;
    }

    public void setContactDistrict(String contactDistrict) {
        this.contactDistrict = contactDistrict;
    }

    public String getContactStreet() {
        return contactStreet;
    }

    public void setContactStreet(String contactStreet) {
        this.contactStreet = contactStreet;
    }

    public String getContactHouseNumber() {
        return contactHouseNumber;
    }

    public void setContactHouseNumber(String contactHouseNumber) {
        this.contactHouseNumber = contactHouseNumber;
    }

    public String getContactOrientationNumber() {
        return contactOrientationNumber;
    }

    public void setContactOrientationNumber(String contactOrientationNumber) {
        this.contactOrientationNumber = contactOrientationNumber;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public int getContactAddressId() {
        return contactAddressId;
    }

    public void setContactAddressId(int contactAddressId) {
        this.contactAddressId = contactAddressId;
    }

    public String getPickupNote() {
        return pickupNote;
    }

    public void setPickupNote(String pickupNote) {
        this.pickupNote = pickupNote;
    }

    public boolean isCanOrderInvoice() {
        return canOrderInvoice;
    }

    public void setCanOrderInvoice(boolean canOrderInvoice) {
        this.canOrderInvoice = canOrderInvoice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDepotPhone() {
        return depotPhone;
    }

    public void setDepotPhone(String depotPhone) {
        this.depotPhone = depotPhone;
    }

    public String getDepotPostCode() {
        return depotPostCode;
    }

    public void setDepotPostCode(String depotPostCode) {
        this.depotPostCode = depotPostCode;
    }

    public String getDepotDistrict() {
        return depotDistrict;
    }

    public void setDepotDistrict(String depotDistrict) {
        this.depotDistrict = depotDistrict;
    }

    public String getCustomerCard() {
        return customerCard;
    }

    public void setCustomerCard(String customerCard) {
        this.customerCard = customerCard;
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

    public BigDecimal getTariffPickup() {
        return tariffPickup;
    }

    public void setTariffPickup(BigDecimal tariffPickup) {
        this.tariffPickup = tariffPickup;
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

    /**
     * Returns the live list, not a copy, so a caller holding it sees later edits made through any
     * other reference to the same list.
     */
    public List<PickupLoadParcelModel> getParcelList() {
        return parcelList;
    }

    public void setParcelList(List<PickupLoadParcelModel> parcelList) {
        this.parcelList = parcelList;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

}
