/*
 * Holds one child's name and surname for a card authorization, plus a numeric id and holder id,
 * with a factory that builds it from a database entity.
 */
package cz.telrivex.postaonline2.model;

import cz.telrivex.postaonline2.database.entity.CustomerCardAuthorizationChildEntity;

public class CardAuthorityChildItemModel {

    private int Id;
    private int HolderId;
    private String Name;
    private String Surname;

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

    public int getId() {
        return Id;
    }
    public void setId(int id) {
        Id = id;
    }

    public int getHolderId() {
        return HolderId;
    }
    public void setHolderId(int holderId) {
        HolderId = holderId;
    }

    /**
     * Copies only the name and surname. Id and HolderId are not read from the entity and stay at
     * their default of 0 until set.
     */
    public static CardAuthorityChildItemModel getModelFromEntity(CustomerCardAuthorizationChildEntity entity){
        CardAuthorityChildItemModel item = new CardAuthorityChildItemModel();
        item.setName(entity.getName());
        item.setSurname(entity.getSurname());

        return item;

    }

}
