/*
 * Represents one authorized person tied to a card holder: name, surname, company, a nested
 * address, children, a spouse flag, a validity window and the holder id. getModelFromEntity builds
 * it from a database entity and turns the entity's flat address columns into a
 * CardAuthorityAddressItemModel. That factory does not set the id, the representative flag or the
 * children list, so they keep their defaults of 0, false and null until a caller sets them.
 */
package cz.telrivex.postaonline2.model;

import cz.telrivex.postaonline2.database.entity.CustomerCardAuthorizationEntity;

import java.util.List;

public class CardAuthorityItemModel {

    private int Id;
    private String Name;
    private String Surname;
    private String CompanyName;
    private boolean isRepresentative;
    private CardAuthorityAddressItemModel Address;
    private List<CardAuthorityChildItemModel> Children;
    private boolean hasSpouse;
    /**
     * The validity bounds are kept as the raw long values the entity returns; no unit conversion
     * happens here.
     */
    private long validSince;
    private long validTo;
    private int holderId;

    public boolean isRepresentative() {
        return isRepresentative;
    }
    public void setRepresentative(boolean representative) {
        isRepresentative = representative;
    }

    public int getId() {
        return Id;
    }
    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }
    public void setName(String name) {
        Name = name;
    }
    public String getSurname() {
        return Surname;
    }
    public void setSurname(String surname) {
        Surname = surname;
    }
    public String getCompanyName() {
        return CompanyName;
    }
    public void setCompanyName(String company) {
        CompanyName = company;
    }

    public CardAuthorityAddressItemModel getAddress() {
        return Address;
    }
    public void setAddress(CardAuthorityAddressItemModel address) {
        Address = address;
    }

    public List<CardAuthorityChildItemModel> getChildren() {
        return Children;
    }
    public void setChildren(List<CardAuthorityChildItemModel> children) {
        Children = children;
    }

    public boolean getHasSpouse() {
        return hasSpouse;
    }
    public void setHasSpouse(boolean hasSpouse) {
        this.hasSpouse = hasSpouse;
    }

    public long getValidSince() {
        return validSince;
    }
    public void setValidSince(long validSince) {
        this.validSince = validSince;
    }

    public long getValidTo() {
        return validTo;
    }
    public void setValidTo(long validTo) {
        this.validTo = validTo;
    }

    public int getHolderId() {
        return holderId;
    }
    public void setHolderId(int holderId) {
        this.holderId = holderId;
    }

    /**
     * Reads everything through the entity's getters, so a null entity throws NullPointerException
     * on the first call.
     */
    public static CardAuthorityItemModel getModelFromEntity(CustomerCardAuthorizationEntity entity){
        CardAuthorityItemModel item = new CardAuthorityItemModel();
        item.setName(entity.getName());
        item.setSurname(entity.getSurname());
        item.setCompanyName(entity.getCompanyname());

        // A new address object is created on every call, so each returned item has its own address
        // instance.
        CardAuthorityAddressItemModel addres = new CardAuthorityAddressItemModel();
        addres.setStreet(entity.getStreet());
        addres.setHouseNumber(entity.getHouseNumber());
        addres.setOrientationNumber(entity.getOriantetioNumber());
        addres.setMunicipality(entity.getMunicipality());
        addres.setPostCode(entity.getPostcode());
        addres.setDistrict(entity.getDistrict());
        item.setAddress(addres);

        // Assigns the field directly instead of calling setHasSpouse; both give the same result.
        item.hasSpouse = entity.getHasSpouse();
        item.setValidSince(entity.getValidsince());
        item.setValidTo(entity.getValidto());
        item.setHolderId(entity.getHolderId());

        return item;
    }

}
