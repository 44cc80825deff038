/*
 * Holds a municipality record (region, county and district titles, post code and ids) and builds
 * localized labels from it. It also supplies a comparator that sorts records by municipality title
 * and then by district title.
 */
package cz.telrivex.postaonline2.webservice.model;

import android.content.Context;

import cz.telrivex.postaonline2.R;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Json objekt pro zpracování informací o obcích.
 */
public class MunicipalityModel implements Serializable {
    private String regionTitle;
    private String countyTitle;
    private int countyId;
    private String municipalityTitle;
    private String districtTitle;
    private String postcode;
    private int municipalityId;
    private int districtId;

    /**
     * The combined format is used only when the municipality title is non-null and differs from
     * the district title. Equal titles, or a null municipality title, return municipalityTitle as
     * it is, which is null in the second case. Example: municipality "A" with district "B" gives
     * the formatted pair, while "A" with district "A" gives just "A".
     */
    public String getMunicipalityInfo(Context context) {
        if (municipalityTitle != null && !municipalityTitle.equals(districtTitle)) {
            return String.format(context.getString(R.string.address_show_municipality_info_format), municipalityTitle, districtTitle);
        } else {
            return municipalityTitle;
        }
    }

    /**
     * This label and the region label each put one field into a resource format, with no null
     * check on that field.
     */
    public String getPostcodeSelectInfo(Context context) {
        return String.format(context.getString(R.string.address_select_postcode_info_format), postcode);
    }

    public String getRegionSelectInfo(Context context) {
        return String.format(context.getString(R.string.address_select_region_info_format), regionTitle);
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

    public int getMunicipalityId() {
        return municipalityId;
    }

    public void setMunicipalityId(int municipalityId) {
        this.municipalityId = municipalityId;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    /**
     * Orders by municipality title and breaks ties by district title. A null title sorts before
     * any non-null one, and two nulls tie.
     */
    public static class MunicipalityComparator implements Comparator<MunicipalityModel> {
        private int compareMunicipality(MunicipalityModel elem1, MunicipalityModel elem2) {
            // The null checks come first because compareTo on a null title would throw
            // NullPointerException.
            if (elem1.municipalityTitle == null && elem2.municipalityTitle == null) return 0;
            if (elem1.municipalityTitle == null) return -1;
            if (elem2.municipalityTitle == null) return 1;
            // String.compareTo orders by UTF-16 code unit, not by locale collation, so a title
            // starting with "Č" sorts after one starting with "Z".
            return elem1.municipalityTitle.compareTo(elem2.municipalityTitle);
        }

        private int compareDistrict(MunicipalityModel elem1, MunicipalityModel elem2) {
            if (elem1.districtTitle == null && elem2.districtTitle == null) return 0;
            if (elem1.districtTitle == null) return -1;
            if (elem2.districtTitle == null) return 1;
            return elem1.districtTitle.compareTo(elem2.districtTitle);
        }

        @Override
        public int compare(MunicipalityModel municipalityModel, MunicipalityModel municipalityModel2) {
            // Example: (A, X) against (A, Y) ties on municipality, so the district compare decides
            // and returns a negative value. (null, X) against (A, Y) returns -1 at once without
            // looking at districts.
            int municipality_compare = compareMunicipality(municipalityModel,municipalityModel2);
            if (municipality_compare == 0) {
                //municipality equal, compare district
                return compareDistrict(municipalityModel,municipalityModel2);
            }
            return municipality_compare;
        }

        @Override
        public boolean equals(Object o) {
            return false;
        }
    }
}
