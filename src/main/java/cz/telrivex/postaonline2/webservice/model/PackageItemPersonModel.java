/*
 * The sender or addressee of a parcel: identifiers, name, postal address and contact details, all
 * plain strings that may be null.
 */
package cz.telrivex.postaonline2.webservice.model;

/**
 * Osoba (odesílatel nebo adresát) u balíku.
 */
public class PackageItemPersonModel {
    public String generatedId;
    public String emailCustomerCard;

    public String name;
    public String postCode;
    public String municipality;
    public String street;
    public String houseNumber;
    public String email;
    public String phoneNumber;
}
