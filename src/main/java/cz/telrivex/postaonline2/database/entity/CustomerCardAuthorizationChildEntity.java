/*
 * ORMLite table row for one child's name and surname under a card authorization. The model
 * constructor copies the name and surname from a CardAuthorityChildItemModel and attaches the
 * owning authorization entity, which supplies the value of the foreign column. ORMLite uses the
 * no-argument constructor when it reads rows back, then fills the fields itself.
 */
package cz.telrivex.postaonline2.database.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import cz.telrivex.postaonline2.database.dao.CustomerCardAuthorizationChildDao;
import cz.telrivex.postaonline2.model.CardAuthorityChildItemModel;

/**
 * A child listed under a card authorization; linked to its authorization through the authority
 * column.
 */
@DatabaseTable(daoClass = CustomerCardAuthorizationChildDao.class, tableName = CustomerCardAuthorizationChildEntity.TABLE_NAME)
public class CustomerCardAuthorizationChildEntity {
    public static final String TABLE_NAME = "customer_card_authorization_child";
    public static final String FIELD_ID = "_id";
    public static final String FIELD_AUTHORITY = "authority";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_SURNAME = "surname";

    /**
     * The database assigns this on insert; it stays 0 on an object that has not been created yet.
     */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int id;

    /**
     * Only the id of the authorization is loaded with the row.
     */
    @DatabaseField(columnName = FIELD_AUTHORITY, foreign = true)
    private CustomerCardAuthorizationEntity authority;

    @DatabaseField(columnName = FIELD_NAME)
    private String name;

    @DatabaseField(columnName = FIELD_SURNAME)
    private String surname;

    public CustomerCardAuthorizationChildEntity() {
    }

    /**
     * Leaves the id unset, so creating the result inserts a new row rather than updating one.
     * child must not be null, because its getters are called directly.
     */
    public CustomerCardAuthorizationChildEntity(CardAuthorityChildItemModel child, CustomerCardAuthorizationEntity authority) {
        setAuthority(authority);
        setName(child.getName());
        setSurname(child.getSurname());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public CustomerCardAuthorizationEntity getAuthority() {
        return authority;
    }

    public void setAuthority(CustomerCardAuthorizationEntity authority) {
        this.authority = authority;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }
}
