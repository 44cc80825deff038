/*
 * Holds one house entry from the address register and builds the label the pick list shows for it.
 * Being Serializable, an entry can be put whole into an Intent extra or a Bundle.
 */
package cz.telrivex.postaonline2.webservice.model;

import android.content.Context;

import java.io.Serializable;

import cz.telrivex.postaonline2.utils.StringUtils;

/**
 * A house of a street or municipality from the address register: house number ("cislo popisne"),
 * orientation number and the register's address id.
 */
public class HouseNumberModel implements Serializable {
    private String houseNumber;
    private String orientationNumber;
    /**
     * An int, so it reads as 0 until the setter runs.
     */
    private int addressId;

    /**
     * The number as shown in the pick list, e.g. "1234/5"; an orientation number that is blank or
     * "0" is left out.
     */
    public String getHouseNumberInfo(Context context) {
        // With houseNumber "12", an orientation number that is null, "  " or "0" gives "12", and
        // "5" gives "12/5". Only the exact text "0" is dropped, so "00" gives "12/00".
        if (StringUtils.isNullOrWhiteSpace(orientationNumber) || "0".equals(orientationNumber)) {
            return houseNumber;
        }
        return houseNumber + "/" + orientationNumber;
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

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }
}
