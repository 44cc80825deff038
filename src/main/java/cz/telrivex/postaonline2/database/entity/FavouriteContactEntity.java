/*
 * ORMLite row for a contact remembered from a PickupPerson. The person constructor builds it once,
 * and afterwards it is read only through getters; the id is the only field with a setter. The
 * constructor fills the hash column from hashCode, which covers the same fields that equals
 * compares. Entities built from people with equal values therefore store the same hash, and a
 * lookup on that column can narrow the candidates before equals decides.
 */
package cz.telrivex.postaonline2.database.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import cz.telrivex.postaonline2.database.dao.FavouriteContactDao;
import cz.telrivex.postaonline2.model.PickupPerson;

import java.util.Objects;

/**
 * A contact saved from a pickup form. The hash column is computed from the contact's values, so
 * the same contact saved twice is found by it; equals then compares the values themselves.
 */
@DatabaseTable(daoClass = FavouriteContactDao.class, tableName = FavouriteContactEntity.TABLE_NAME)
public class FavouriteContactEntity {

    public static final String TABLE_NAME = "favourite_contact";

    public static final String FIELD_ID = "_id";
    public static final String FIELD_HASH = "hash";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_SURNAME = "surname";
    public static final String FIELD_COMPANY = "company";
    public static final String FIELD_STREET = "street";
    public static final String FIELD_HOUSE_NUMBER = "house_number";
    public static final String FIELD_ORIENTATION_NUMBER = "orientation_number";
    public static final String FIELD_POST_CODE = "post_code";
    public static final String FIELD_MUNICIPALITY = "municipality";
    public static final String FIELD_DISTRICT = "district";
    public static final String FIELD_PHONE = "phone";
    public static final String FIELD_EMAIL = "email";
    public static final String FIELD_ADDRESS_ID = "address_id";

    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int id;

    /**
     * Indexed for lookups. Different contacts can share a hash, so a match on this column still
     * needs equals. Nothing recomputes it, which holds only because no setter changes the other
     * fields after construction.
     */
    @DatabaseField(columnName = FIELD_HASH, index = true)
    private int hash;

    @DatabaseField(columnName = FIELD_NAME)
    private String name;

    @DatabaseField(columnName = FIELD_SURNAME)
    private String surname;

    @DatabaseField(columnName = FIELD_COMPANY)
    private String company;

    @DatabaseField(columnName = FIELD_STREET)
    private String street;

    @DatabaseField(columnName = FIELD_HOUSE_NUMBER)
    private String houseNumber;

    @DatabaseField(columnName = FIELD_ORIENTATION_NUMBER)
    private String orientationNumber;

    @DatabaseField(columnName = FIELD_POST_CODE)
    private String postCode;

    @DatabaseField(columnName = FIELD_MUNICIPALITY)
    private String municipality;

    @DatabaseField(columnName = FIELD_DISTRICT)
    private String district;

    @DatabaseField(columnName = FIELD_PHONE)
    private String phone;

    @DatabaseField(columnName = FIELD_EMAIL)
    private String email;

    /**
     * A primitive int, compared with == in equals and boxed into the hash.
     */
    @DatabaseField(columnName = FIELD_ADDRESS_ID)
    private int addressId;

    public FavouriteContactEntity() {
    }

    /**
     * The person's city is stored as the municipality.
     */
    public FavouriteContactEntity(PickupPerson person) {
        // person must not be null, because every value is read through its getters.
        name = person.getName();
        surname = person.getSurname();
        company = person.getCompany();
        street = person.getStreet();
        houseNumber = person.getHouseNumber();
        orientationNumber = person.getOrientationNumber();
        postCode = person.getPostCode();
        municipality = person.getCity();
        district = person.getDistrict();
        phone = person.getPhone();
        email = person.getEmail();
        addressId = person.getAddressId();
        // This must run last, because hashCode reads the fields set just above. Called first, it
        // would store the hash of a contact whose strings are all null and whose address id is 0.
        hash = hashCode();
    }

    /**
     * Equal when every stored value except the id and the hash is equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof rejects null and accepts subclasses, so equals(null) returns false.
        if (!(o instanceof FavouriteContactEntity)) {
            return false;
        }
        FavouriteContactEntity that = (FavouriteContactEntity) o;
        // Objects.equals treats two nulls as equal, so contacts missing the same fields still
        // match. String comparison is case-sensitive, so "A" and "a" differ.
        return addressId == that.addressId
                && Objects.equals(name, that.name)
                && Objects.equals(surname, that.surname)
                && Objects.equals(company, that.company)
                && Objects.equals(street, that.street)
                && Objects.equals(houseNumber, that.houseNumber)
                && Objects.equals(orientationNumber, that.orientationNumber)
                && Objects.equals(postCode, that.postCode)
                && Objects.equals(municipality, that.municipality)
                && Objects.equals(district, that.district)
                && Objects.equals(phone, that.phone)
                && Objects.equals(email, that.email);
    }

    @Override
    public int hashCode() {
        // Covers the same fields as equals and never the id or hash, so equal objects always get
        // equal hashes. Objects.hash accepts nulls. The argument order affects the result, so
        // reordering these arguments would stop new hashes from matching the values already
        // stored.
        return Objects.hash(name, surname, company, street, houseNumber, orientationNumber, postCode, municipality, district, phone, email, addressId);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the value stored at construction or read from the row, not a freshly computed
     * hashCode.
     */
    public int getHash() {
        return hash;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getCompany() {
        return company;
    }

    public String getStreet() {
        return street;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getOrientationNumber() {
        return orientationNumber;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getMunicipality() {
        return municipality;
    }

    public String getDistrict() {
        return district;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public int getAddressId() {
        return addressId;
    }
}
