/*
 * One row of a post code lookup: county, municipality, district, street and house number. Each
 * setter also stores a search copy of its value, upper-cased and passed through
 * StringUtils.normalize. isConformToFilter matches a text filter against those copies and against
 * the raw post code, so the filter text has to be prepared the same way to match.
 */
package cz.telrivex.postaonline2.model;

import cz.telrivex.postaonline2.utils.StringUtils;

public class FindPostcodeItem {
    private String postcode;
    private String county;
    private String municipality;
    private String district;
    /**
     * The search copies are set only by their matching setters. A null input stores "" rather than
     * null.
     */
    private String countyFilter;
    private String municipalityFilter;
    private String districtFilter;
    private String street;

    private String streetFilter;

    private String houseNumber;
    private String houseNumberFilter;

    /**
     * Returns true at the first field that contains textFilter. A field whose setter was never
     * called is null and is skipped. A field set to null holds "", which contains an empty filter,
     * so an empty textFilter matches any item that has had a setter called. A null textFilter
     * throws NullPointerException once a non-null field is checked.
     */
    public boolean isConformToFilter(String textFilter) {
        if (countyFilter != null && countyFilter.contains(textFilter))
            return true;

        if (municipalityFilter != null && municipalityFilter.contains(textFilter))
            return true;

        if (districtFilter != null && districtFilter.contains(textFilter))
            return true;

        if (streetFilter != null && streetFilter.contains(textFilter))
            return true;

        if (houseNumberFilter != null && houseNumberFilter.contains(textFilter))
            return true;

        // The post code is compared raw, without upper-casing or normalizing.
        if (postcode != null && postcode.contains(textFilter))
            return true;

        return false;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
        this.countyFilter = county != null ? StringUtils.normalize(county.toUpperCase()) : "";
    }

    public String getMunicipality() {
        return municipality;
    }

    public void setMunicipality(String municipality) {
        this.municipality = municipality;
        this.municipalityFilter = municipality != null ? StringUtils.normalize(municipality.toUpperCase()) : "";
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
        this.districtFilter = district != null ? StringUtils.normalize(district.toUpperCase()) : "";
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
        this.streetFilter = street != null ? StringUtils.normalize(street.toUpperCase()) : "";
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
        this.houseNumberFilter = houseNumber != null ? StringUtils.normalize(houseNumber.toUpperCase()) : "";
    }
}
