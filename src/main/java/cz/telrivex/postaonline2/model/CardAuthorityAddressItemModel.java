/*
 * Mutable holder for the address parts of a card authorization: street, house number, orientation
 * number, municipality, district and post code. CardAuthorityItemModel.getModelFromEntity fills
 * one from a database entity and attaches it to its item. The setters store values as given, with
 * no checks or trimming, so any field may be null.
 */
package cz.telrivex.postaonline2.model;

public class CardAuthorityAddressItemModel {

    private String Street;
    private String HouseNumber;
    private String OrientationNumber;
    private String Municipality;
    private String District;
    private String PostCode;

    public String getStreet() {
        return Street;
    }
    public void setStreet(String street) {
        Street = street;
    }
    public String getHouseNumber() {
        return HouseNumber;
    }
    public void setHouseNumber(String houseNumber) {
        HouseNumber = houseNumber;
    }
    public String getOrientationNumber() {
        return OrientationNumber;
    }
    public void setOrientationNumber(String orientationNumber) {
        OrientationNumber = orientationNumber;
    }
    public String getMunicipality() {
        return Municipality;
    }
    public void setMunicipality(String municipality) {
        Municipality = municipality;
    }
    public String getDistrict() {
        return District;
    }
    public void setDistrict(String district) {
        District = district;
    }
    public String getPostCode() {
        return PostCode;
    }
    public void setPostCode(String postCode) {
        PostCode = postCode;
    }

}
