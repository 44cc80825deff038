/*
 * Read-only view of a stored favourite contact, copied from its database entity, with one
 * formatted address line for display. getAddressLine builds that line through the private append
 * helper, which skips blank parts and trims the rest. Only setFirstLine changes the object after
 * construction.
 */
package cz.telrivex.postaonline2.model;

import android.content.Context;

import androidx.core.os.ConfigurationCompat;

import java.io.Serializable;
import java.util.Locale;

import cz.telrivex.postaonline2.database.entity.FavouriteContactEntity;
import cz.telrivex.postaonline2.utils.StringUtils;

/**
 * A contact saved to the app's own address book, as listed for selection. firstLine marks the
 * first contact of a letter group.
 */
public class FavouriteContactModel implements Serializable {
    private String name;
    private String surname;
    private String company;
    private String street;
    private String houseNumber;
    private String postCode;
    private String municipality;
    private String district;
    private String phone;
    private String email;
    private boolean firstLine;

    /**
     * Copies the entity's fields once; firstLine is not taken from the entity and stays false
     * until setFirstLine.
     */
    public FavouriteContactModel(FavouriteContactEntity entity) {
        name = entity.getName();
        surname = entity.getSurname();
        company = entity.getCompany();
        street = entity.getStreet();
        houseNumber = entity.getHouseNumber();
        postCode = entity.getPostCode();
        municipality = entity.getMunicipality();
        district = entity.getDistrict();
        phone = entity.getPhone();
        email = entity.getEmail();
    }

    /**
     * "Street number, postcode municipality"; with addCountry the name of the Czech Republic in
     * the context's language is added at the end. Blank parts are left out.
     */
    public String getAddressLine(Context context, boolean addCountry) {
        // With a blank street the municipality takes its place and appears again in the town part:
        // municipality "Lhota", house "5" and postcode "12345" give "Lhota 5, 12345 Lhota".
        String place = StringUtils.isNullOrWhiteSpace(street) ? municipality : street;
        StringBuilder line = new StringBuilder();
        append(line, " ", place);
        append(line, " ", houseNumber);
        // Built by hand rather than through append, so postcode and municipality are joined with a
        // space while the whole town part is joined to the street with a comma.
        String town = postCode != null ? postCode.trim() : "";
        if (!StringUtils.isNullOrWhiteSpace(municipality)) {
            town = town.isEmpty() ? municipality.trim() : town + " " + municipality.trim();
        }
        // District, phone and email never enter the line.
        append(line, ", ", town);
        if (addCountry) {
            // Uses the first locale of the context's configuration, so the country name follows
            // the language that context was built with; with no locale the JVM default is used.
            Locale locale = ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0);
            // A locale with an empty language and region CZ yields, through getDisplayCountry, the
            // Czech Republic's name in the chosen locale.
            append(line, ", ", new Locale("", "CZ").getDisplayCountry(locale != null ? locale : Locale.getDefault()));
        }
        return line.toString();
    }

    /**
     * Same rules as a join: blank parts are skipped, kept parts are trimmed, and the delimiter
     * goes only between them.
     */
    private static void append(StringBuilder builder, String delimiter, String part) {
        if (StringUtils.isNullOrWhiteSpace(part)) {
            return;
        }
        if (builder.length() > 0) {
            builder.append(delimiter);
        }
        builder.append(part.trim());
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getCompany() {
        return company;
    }

    public String getStreet() {
        return street;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getMunicipality() {
        return municipality;
    }

    public String getDistrict() {
        return district;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public boolean isFirstLine() {
        return firstLine;
    }

    public void setFirstLine(boolean firstLine) {
        this.firstLine = firstLine;
    }
}
