/*
 * Describes one customs fee line: a visibility flag, type, name, and VAT base, amount, rate and
 * total, all boxed and nullable.
 */
package cz.telrivex.postaonline2.webservice.model;

/**
 * Pomocný objekt k PackageItemCustomsInfoModel.
 */
public class PackageItemCustomsFeeModel {
    public Boolean visibility;
    public String type;
    public String name;
    public Double vatBase;
    public Double vatAmount;
    public Double vatRate;
    public Double total;
}
