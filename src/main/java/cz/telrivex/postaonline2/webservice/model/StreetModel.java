/*
 * Describes one street address entry and turns its titles into display text through string
 * resources fetched from the Android Context passed in. Only municipality, district, postcode and
 * region feed the formatters; street, county title and county id are stored but formatted by
 * nothing here. The class implements Serializable and keeps no Context, so an instance serializes
 * as its strings and its int id.
 */
package cz.telrivex.postaonline2.webservice.model;

import android.content.Context;

import cz.telrivex.postaonline2.R;

import java.io.Serializable;

@SuppressWarnings("unused")
public class StreetModel implements Serializable {

    private String streetTitle;
    private String postcode;
    private String municipalityTitle;
    private String districtTitle;
    private String regionTitle;
    private String countyTitle;
    private int countyId;

    /**
     * Picks the short resource when municipalityTitle is null or equal to districtTitle, using a
     * case-sensitive comparison, and passes only the municipality. For example, X with X gives the
     * short text, while X with Y gives the long one with both titles. A null municipality still
     * reaches String.format.
     */
    public String getMunicipalitySelectInfo(Context context) {
        if (municipalityTitle == null || municipalityTitle.equals(districtTitle))
            return String.format(context.getString(R.string.address_select_municipality_info_short_format), municipalityTitle);

        return String.format(context.getString(R.string.address_select_municipality_info_format), municipalityTitle, districtTitle);

    }

    /**
     * Makes the same choice as above, but the short case returns municipalityTitle itself,
     * possibly null, without any resource. A null districtTitle beside a non-null municipality
     * takes the formatted branch.
     */
    public String getMunicipalityInfo(Context context) {
        if (municipalityTitle == null || municipalityTitle.equals(districtTitle))
            return municipalityTitle;

        return String.format(context.getString(R.string.address_show_municipality_info_format), municipalityTitle, districtTitle);

    }

    public String getPostcodeSelectInfo(Context context) {
        return String.format(context.getString(R.string.address_select_postcode_info_format), postcode);
    }

    /**
     * Every formatter calls context.getString, so passing a null Context throws a
     * NullPointerException.
     */
    public String getRegionSelectInfo(Context context) {
        return String.format(context.getString(R.string.address_select_region_info_format), regionTitle);
    }

    public String getStreetTitle() {
        return streetTitle;
    }

    public void setStreetTitle(String streetTitle) {
        this.streetTitle = streetTitle;
    }

    public String getRegionTitle() {
        return regionTitle;
    }

    public void setRegionTitle(String regionTitle) {
        this.regionTitle = regionTitle;
    }

    public String getCountyTitle() {
        return countyTitle;
    }

    public void setCountyTitle(String countyTitle) {
        this.countyTitle = countyTitle;
    }

    public int getCountyId() {
        return countyId;
    }

    public void setCountyId(int countyId) {
        this.countyId = countyId;
    }

    public String getMunicipalityTitle() {
        return municipalityTitle;
    }

    public void setMunicipalityTitle(String municipalityTitle) {
        this.municipalityTitle = municipalityTitle;
    }

    public String getDistrictTitle() {
        return districtTitle;
    }

    public void setDistrictTitle(String districtTitle) {
        this.districtTitle = districtTitle;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }
}
