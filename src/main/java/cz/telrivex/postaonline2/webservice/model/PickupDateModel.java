/*
 * Pairs a date with an indicator flag, through plain getters and setters.
 */
package cz.telrivex.postaonline2.webservice.model;

import java.util.Date;

/**
 * Třída pro zpracování data.
 */
public class PickupDateModel {
    private Date date;
    private boolean hasIndicator;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * The getter keeps the field name as it is, hence isHasIndicator rather than hasIndicator.
     */
    public boolean isHasIndicator() {
        return hasIndicator;
    }

    public void setHasIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
    }
}
