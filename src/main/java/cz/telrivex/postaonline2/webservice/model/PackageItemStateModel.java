/*
 * One entry in a parcel's state history: text, place, timestamp, flags marking the last and
 * important entries, optional coordinates and a delivery attempt.
 */
package cz.telrivex.postaonline2.webservice.model;

import java.util.Date;

/**
 * Stav balíku.
 */
public class PackageItemStateModel {
    public String text;
    public String postCode;
    public String postOffice;
    public String identifier;

    public Date date;
    public boolean isLast;
    public String currentState;
    public boolean isImportant;
    /**
     * Boxed, so a state without a position keeps both coordinates null.
     */
    public Double latitude;
    public Double longitude;
    public boolean isPublicAccess;
    public Date deliveryAttempt;
    public String reason;


}
