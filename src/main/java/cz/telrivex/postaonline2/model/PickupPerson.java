/*
 * Stores a pickup person's name, company, Czech address and contact details as mutable strings,
 * and builds the display texts of that address from them. Every text builder goes through
 * joinNonBlank, which trims the parts and drops blank ones, so null, empty and whitespace-only
 * fields never leave stray spaces or commas. getNumberLine feeds getFullStreet, which feeds
 * getStructuredStreet and convertToLine, and getFullMunicipality also feeds convertToLine.
 * isEmpty, isIdentical and copy let callers test for blank input, compare two persons and work on
 * an independent copy.
 */
package cz.telrivex.postaonline2.model;

import android.content.Context;

import java.io.Serializable;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.utils.Objects;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.webservice.model.HouseNumberModel;

/**
 * A person of a pickup: sender, contact person or addressee, with a Czech address. addressId is
 * the id of the address in the post's address register; 0 means no address from the register.
 */
public class PickupPerson implements Serializable {
    private String name;
    private String surname;
    private String company;
    private String postCode;
    private String city;
    private String district;
    private String street;
    private String houseNumber;
    private String orientationNumber;
    private String phone;
    private String email;
    private int addressId;

    /**
     * True when no text field holds anything but white space.
     */
    public boolean isEmpty() {
        // addressId is not checked, so a person whose only value is an addressId still counts as
        // empty; null, empty and whitespace-only strings all count as blank.
        return StringUtils.isNullOrWhiteSpace(name)
                && StringUtils.isNullOrWhiteSpace(surname)
                && StringUtils.isNullOrWhiteSpace(company)
                && StringUtils.isNullOrWhiteSpace(postCode)
                && StringUtils.isNullOrWhiteSpace(city)
                && StringUtils.isNullOrWhiteSpace(district)
                && StringUtils.isNullOrWhiteSpace(street)
                && StringUtils.isNullOrWhiteSpace(houseNumber)
                && StringUtils.isNullOrWhiteSpace(orientationNumber)
                && StringUtils.isNullOrWhiteSpace(phone)
                && StringUtils.isNullOrWhiteSpace(email);
    }

    /**
     * True when both persons hold the same values in every field.
     */
    public boolean isIdentical(PickupPerson other) {
        // Compares the raw strings, unlike isEmpty: a null field and a field of spaces differ
        // here, and so do "Praha" and "Praha ". other must not be null, because its fields are
        // read directly.
        return Objects.equals(name, other.name)
                && Objects.equals(surname, other.surname)
                && Objects.equals(company, other.company)
                && Objects.equals(postCode, other.postCode)
                && Objects.equals(city, other.city)
                && Objects.equals(district, other.district)
                && Objects.equals(street, other.street)
                && Objects.equals(houseNumber, other.houseNumber)
                && Objects.equals(orientationNumber, other.orientationNumber)
                && Objects.equals(phone, other.phone)
                && Objects.equals(email, other.email)
                && addressId == other.addressId;
    }

    /**
     * A new person with the same values, to be changed independently of this one.
     */
    public PickupPerson copy() {
        // Copying the references is enough for independence, since String is immutable and
        // addressId is a primitive.
        PickupPerson copy = new PickupPerson();
        copy.name = name;
        copy.surname = surname;
        copy.company = company;
        copy.postCode = postCode;
        copy.city = city;
        copy.district = district;
        copy.street = street;
        copy.houseNumber = houseNumber;
        copy.orientationNumber = orientationNumber;
        copy.phone = phone;
        copy.email = email;
        copy.addressId = addressId;
        return copy;
    }

    /**
     * Name and surname joined by a space; a blank part is left out.
     */
    public String getFullName() {
        return joinNonBlank(" ", name, surname);
    }

    /**
     * The house number with the orientation number after a slash, e.g. "1234/5". An orientation
     * number that is blank or "0" is left out.
     */
    private String getNumberLine() {
        // Example: houseNumber " 1234 " with orientationNumber "5" gives "1234/5"; a null
        // houseNumber with "5" gives "5"; "1234" with "0" or "  " gives "1234"; when both are
        // blank the result is the empty string.
        String number = houseNumber != null ? houseNumber.trim() : "";
        if (!StringUtils.isNullOrWhiteSpace(orientationNumber) && !"0".equals(orientationNumber.trim())) {
            number = number.isEmpty() ? orientationNumber.trim() : number + "/" + orientationNumber.trim();
        }
        return number;
    }

    /**
     * Street with the house number, e.g. "Dlouhá 1234/5". A person with no street gets the city
     * with the house number instead, as Czech addresses of places without streets are written.
     */
    public String getFullStreet() {
        // Only a blank street switches to the city. For example, a null street, city "Lhota" and
        // houseNumber "12" give "Lhota 12"; when street, city and number are all blank the result
        // is empty.
        String place = StringUtils.isNullOrWhiteSpace(street) ? city : street;
        return joinNonBlank(" ", place, getNumberLine());
    }

    /**
     * The street line for a postal address of the phone book; null when there is nothing to write.
     */
    public String getStructuredStreet() {
        String line = getFullStreet();
        // getFullStreet never returns null, so an empty string is what marks that there is nothing
        // to write.
        return line.isEmpty() ? null : line;
    }

    /**
     * The city, followed by the district when it differs from the city, e.g. "Praha, Libeň".
     */
    public String getFullMunicipality() {
        // The equality test is exact, so a district that differs from the city only in case or
        // spaces is still appended. A null city with district "Libeň" gives "Libeň", and a null
        // city without a district gives the empty string, never null.
        if (StringUtils.isNullOrWhiteSpace(district) || district.equals(city)) {
            return city != null ? city : "";
        }
        return joinNonBlank(", ", city, district);
    }

    /**
     * The city as the address forms show it: the city alone when there is no district or it
     * equals the city, otherwise city and district in the app's format.
     */
    public String getMunicipalityInfo(Context context) {
        // Unlike getFullMunicipality, this returns null when city is null, even if a district is
        // set. The format receives city first and district second.
        if (city == null || StringUtils.isNullOrWhiteSpace(district) || city.equals(district)) {
            return city;
        }
        return String.format(context.getString(R.string.address_show_municipality_info_format), city, district);
    }

    /**
     * The house number part of the address as the address search hands it over.
     */
    public HouseNumberModel convertToHouseNumber() {
        // Passes the three values through unchanged; no trimming or blank checks happen here.
        HouseNumberModel houseNumberModel = new HouseNumberModel();
        houseNumberModel.setHouseNumber(houseNumber);
        houseNumberModel.setOrientationNumber(orientationNumber);
        houseNumberModel.setAddressId(addressId);
        return houseNumberModel;
    }

    /**
     * One line for the addressee summary: the name, then either the pickup at a post office with
     * its postcode, or the street, postcode and city.
     */
    public String convertToLine(Context context, boolean isPostOffice) {
        // The company follows the full name after a comma; a person with neither a name nor a
        // company adds nothing.
        String fullName = joinNonBlank(", ", getFullName(), company);
        // The post office branch uses only postCode and city, so street, house numbers and
        // district are left out of that line.
        if (isPostOffice) {
            return joinNonBlank(", ", fullName,
                    context.getString(R.string.pickup_update_addressee_post_office),
                    joinNonBlank(" ", postCode, city));
        }
        // Worked example: full name "A B", street "Dlouhá", houseNumber "12", postCode "11000",
        // city "Praha" and district "Libeň" give "A B, Dlouhá 12, 11000 Praha, Libeň". The
        // postcode is joined to the municipality with a space, and the three groups with commas.
        return joinNonBlank(", ", fullName, getFullStreet(), joinNonBlank(" ", postCode, getFullMunicipality()));
    }

    /**
     * Parts are trimmed and blank ones skipped. The builder's length decides whether a delimiter
     * goes in, so it only ever sits between kept parts and is never leading, trailing or doubled;
     * with no kept parts the result is the empty string.
     */
    private static String joinNonBlank(String delimiter, String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (StringUtils.isNullOrWhiteSpace(part)) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(delimiter);
            }
            builder.append(part.trim());
        }
        return builder.toString();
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

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }
}
