/*
 * Holds one contact field of a favourite contact, tagged by fieldType. An address is split into
 * city, district, street, house number and post code, while an email or phone is a single string
 * in info. processAndValidateAddress checks an address and splits the house number off the street
 * line. getDisplayLine renders either kind as text.
 */
package cz.telrivex.postaonline2.model;

import cz.telrivex.postaonline2.utils.StringUtils;

import java.io.Serializable;

public class ContactAddressInfo implements Serializable {
    public static final int FIELD_TYPE_ADDRESS = 1;
    public static final int FIELD_TYPE_EMAIL = 2;
    public static final int FIELD_TYPE_PHONE = 3;

    private String district;
    private String city;
    private String street;
    private String houseNumber;
    private String postCode;
    private int fieldType;

    private String info;

    public ContactAddressInfo(int fieldType) {
        this.fieldType = fieldType;
    }

    public ContactAddressInfo(int fieldType, String info) {
        this.fieldType = fieldType;
        this.info = info;
    }

    /**
     * Copies only the fields that match fieldType; any other type value leaves every field null.
     */
    public ContactAddressInfo(FavouriteContactModel model, int fieldType) {
        this.fieldType = fieldType;

        if (fieldType == FIELD_TYPE_ADDRESS) {
            this.city = model.getMunicipality();
            this.district = model.getDistrict();
            this.street = model.getStreet();
            this.houseNumber = model.getHouseNumber();
            this.postCode = model.getPostCode();
        }

        if (fieldType == FIELD_TYPE_EMAIL) {
            this.info = model.getEmail();
        }

        if (fieldType == FIELD_TYPE_PHONE) {
            this.info = model.getPhone();
        }
    }

    /**
     * Returns false and changes nothing if the post code, street or city is blank. Otherwise it
     * rewrites street and houseNumber in place, so a second call splits off another word.
     */
    public boolean processAndValidateAddress() {
        if (StringUtils.isNullOrWhiteSpace(postCode))
            return false;

        if (StringUtils.isNullOrWhiteSpace(street))
            return false;

        if (StringUtils.isNullOrWhiteSpace(city))
            return false;

        // the last word of the street line is the house number
        String[] items = street.split(" ");

        // Example: for "Main Street 12", items is [Main, Street, 12], houseNumber becomes "12",
        // and the count 2 is passed to StringUtils.join to rebuild street from the earlier items.
        houseNumber = items[items.length - 1];
        street = StringUtils.join(" ", items, items.length - 1);

        return true;
    }

    /**
     * Non-address types return info unchanged, which may be null.
     */
    public String getDisplayLine() {
        if (fieldType != FIELD_TYPE_ADDRESS)
            return info;

        // A blank street switches to a city-first layout. For example, city "Brno", house number
        // "5" and post code "60200" give "Brno 5\n60200". Any null part prints as "null".
        if (StringUtils.isNullOrWhiteSpace(street))
            return String.format("%s %s\n%s", city, houseNumber, postCode);
        else
            return String.format("%s %s\n%s %s", street, houseNumber, postCode, city);
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
