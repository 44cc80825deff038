/*
 * ORMLite row holding one person's name, company, address and contact fields for a pickup.
 * updateWithPickupPerson copies a PickupPerson model into the row, and convertToPerson builds a
 * new model back from it. Both move the same twelve fields, and neither touches the id, which only
 * the database assigns. A field added to the model has to be added to both methods, or it will be
 * lost on save or on load.
 */
package cz.telrivex.postaonline2.database.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import cz.telrivex.postaonline2.database.dao.PickupPersonDao;
import cz.telrivex.postaonline2.model.PickupPerson;

/**
 * A person of a pickup: its sender, its contact or the addressee of one of its packages.
 */
@DatabaseTable(daoClass = PickupPersonDao.class, tableName = PickupPersonEntity.TABLE_NAME)
public class PickupPersonEntity {

    public static final String TABLE_NAME = "pickup_person";

    public static final String FIELD_ID = "_id";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_SURNAME = "surname";
    public static final String FIELD_COMPANY = "company";
    public static final String FIELD_POST_CODE = "post_code";
    public static final String FIELD_CITY = "city";
    public static final String FIELD_DISTRICT = "district";
    public static final String FIELD_STREET = "street";
    public static final String FIELD_HOUSE_NUMBER = "house_number";
    public static final String FIELD_ORIENTATION_NUMBER = "orientation_number";
    public static final String FIELD_PHONE = "phone";
    public static final String FIELD_EMAIL = "email";
    public static final String FIELD_ADDRESS_ID = "address_id";

    /**
     * Zero until the row is created. After that the entity holds the database's id, which a DAO
     * update needs in order to find the row.
     */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int id;

    @DatabaseField(columnName = FIELD_NAME)
    private String name;

    @DatabaseField(columnName = FIELD_SURNAME)
    private String surname;

    @DatabaseField(columnName = FIELD_COMPANY)
    private String company;

    @DatabaseField(columnName = FIELD_POST_CODE)
    private String postCode;

    /**
     * Stored under the name city here, while FavouriteContactEntity stores the same model value
     * under municipality.
     */
    @DatabaseField(columnName = FIELD_CITY)
    private String city;

    @DatabaseField(columnName = FIELD_DISTRICT)
    private String district;

    @DatabaseField(columnName = FIELD_STREET)
    private String street;

    @DatabaseField(columnName = FIELD_HOUSE_NUMBER)
    private String houseNumber;

    @DatabaseField(columnName = FIELD_ORIENTATION_NUMBER)
    private String orientationNumber;

    @DatabaseField(columnName = FIELD_PHONE)
    private String phone;

    @DatabaseField(columnName = FIELD_EMAIL)
    private String email;

    /**
     * A primitive int, so this row cannot hold an absent address id; whatever number the model
     * gives is stored.
     */
    @DatabaseField(columnName = FIELD_ADDRESS_ID)
    private int addressId;

    public PickupPersonEntity() {
    }

    /**
     * Copies every field of the model; the id is kept, so an existing row is updated in place.
     */
    public void updateWithPickupPerson(PickupPerson person) {
        // person must not be null. Null strings in it overwrite the stored ones, so a partial
        // model clears columns instead of merging into them.
        setName(person.getName());
        setSurname(person.getSurname());
        setCompany(person.getCompany());
        setPostCode(person.getPostCode());
        setCity(person.getCity());
        setDistrict(person.getDistrict());
        setStreet(person.getStreet());
        setHouseNumber(person.getHouseNumber());
        setOrientationNumber(person.getOrientationNumber());
        setPhone(person.getPhone());
        setEmail(person.getEmail());
        setAddressId(person.getAddressId());
    }

    /**
     * Returns a new model on each call and does not carry the id over. To write changes to the
     * same row, pass the model back through updateWithPickupPerson on the original entity.
     */
    public PickupPerson convertToPerson() {
        PickupPerson person = new PickupPerson();
        person.setName(getName());
        person.setSurname(getSurname());
        person.setCompany(getCompany());
        person.setPostCode(getPostCode());
        person.setCity(getCity());
        person.setDistrict(getDistrict());
        person.setStreet(getStreet());
        person.setHouseNumber(getHouseNumber());
        person.setOrientationNumber(getOrientationNumber());
        person.setPhone(getPhone());
        person.setEmail(getEmail());
        person.setAddressId(getAddressId());
        return person;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }
}
