/*
 * Holds one customer card read from the card service's reply. The loading code creates an empty
 * instance and fills it through the setters one field at a time, and the screens read it back
 * through the getters. The class has no logic. Nothing checks that the fields agree with each
 * other or with cardType. Any field the loader never sets keeps its Java default: null for the
 * object fields and 0 for cardType.
 */
package cz.telrivex.postaonline2.webservice.model;

/**
 * A customer card as the card service returns it (zkVratitKartuMA), filled field by field from
 * the JSON reply by the card load tasks.
 */
public class CustomerCardModel {
    /**
     * The card status as the server writes it, e.g. "AKTIVNI", "BLOKOVANA", "CHYBNE_ZADANI".
     */
    private String status;
    /**
     * Held as text and never parsed here, so it is compared and shown exactly as it was received.
     */
    private String cardCode;
    /**
     * 3 natural person, 2 company, 0 when the reply names neither.
     */
    private int cardType;
    /**
     * Boxed, so it stays null when it was never set; an int would read as 0 instead and could not
     * be told apart from a real id of 0.
     */
    private Integer holderId;
    /**
     * The code and the name of the country are stored separately; neither is looked up from the
     * other.
     */
    private String countryCode;
    private String countryName;
    /**
     * The structured address fields from here down to postCode are independent strings; nothing
     * here joins them into one line or checks them against addressLine1 to addressLine4.
     */
    private String region;
    private String county;
    private String municipality;
    private String district;
    private String street;
    /**
     * Kept as two strings and not joined here, unlike HouseNumberModel.getHouseNumberInfo, which
     * writes a pair such as "1234/5".
     */
    private String houseNumber;
    private String orientationNumber;
    private String postCode;
    /**
     * Boxed, while HouseNumberModel keeps its addressId as an int, so here an absent id is null
     * rather than 0.
     */
    private Integer addressId;
    /**
     * Stored as received; neither the email nor the phone goes through any format check in this
     * class.
     */
    private String email;
    private String phone;
    private String name;
    private String surname;
    /**
     * Birth date in epoch milliseconds.
     */
    private Long birthDateStamp;
    private String companyName;
    private String branch;
    private String contactPerson;
    private String companyNumber;
    /**
     * Four free text lines held next to the structured address; each one is null when the reply
     * did not fill it.
     */
    private String addressLine1;
    private String addressLine2;
    private String addressLine3;
    private String addressLine4;
    /**
     * Boxed like holderId, so it stays null when it was never set.
     */
    private Integer partnerId;

    /**
     * Compare with equals on the exact text; the value is null when the loader never set it.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    /**
     * Returns 0 when the value was never set, the same value the field comment gives for a reply
     * that names neither type.
     */
    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public Integer getHolderId() {
        return holderId;
    }

    public void setHolderId(Integer holderId) {
        this.holderId = holderId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getMunicipality() {
        return municipality;
    }

    public void setMunicipality(String municipality) {
        this.municipality = municipality;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getOrientationNumber() {
        return orientationNumber;
    }

    public void setOrientationNumber(String orientationNumber) {
        this.orientationNumber = orientationNumber;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public Integer getAddressId() {
        return addressId;
    }

    public void setAddressId(Integer addressId) {
        this.addressId = addressId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    /**
     * May be null; unboxing it, as in new java.util.Date(getBirthDateStamp()), throws
     * NullPointerException when no date was set.
     */
    public Long getBirthDateStamp() {
        return birthDateStamp;
    }

    public void setBirthDateStamp(Long birthDateStamp) {
        this.birthDateStamp = birthDateStamp;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getCompanyNumber() {
        return companyNumber;
    }

    public void setCompanyNumber(String companyNumber) {
        this.companyNumber = companyNumber;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getAddressLine3() {
        return addressLine3;
    }

    public void setAddressLine3(String addressLine3) {
        this.addressLine3 = addressLine3;
    }

    public String getAddressLine4() {
        return addressLine4;
    }

    public void setAddressLine4(String addressLine4) {
        this.addressLine4 = addressLine4;
    }

    public Integer getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(Integer partnerId) {
        this.partnerId = partnerId;
    }
}
