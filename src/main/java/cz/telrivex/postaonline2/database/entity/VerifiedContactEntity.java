/*
 * Maps one row of the verifiedContact table to and from the VerifiedContact model through ORMLite,
 * with VerifiedContactDao as the table's DAO. updateFromModel copies a model into the entity
 * before it is saved. convertToVerifiedContact rebuilds a model from a loaded row. The three enum
 * fields are stored as int ordinals, and dates are stored as long values, so both directions must
 * agree on enum order and on the column layout declared here.
 */
package cz.telrivex.postaonline2.database.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import cz.telrivex.postaonline2.database.dao.VerifiedContactDao;
import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContact;

import java.util.Date;

@DatabaseTable(tableName = VerifiedContactEntity.TABLE_NAME, daoClass = VerifiedContactDao.class)
public class VerifiedContactEntity {

    public static final String TABLE_NAME = "verifiedContact";

    public static final String FIELD_ID = "_id";
    public static final String FIELD_CONTACT = "contact";
    public static final String FIELD_CONTACT_TYPE = "contactType";
    public static final String FIELD_VALID_UNTIL = "image_file_path_cs";
    public static final String FIELD_WARN_AT = "warnAt";
    public static final String FIELD_START = "start";
    public static final String FIELD_END = "end";
    public static final String FIELD_POST_CODE = "postCode";
    public static final String FIELD_PROLONGATION = "prolongation";
    public static final String FIELD_SERVICE = "service";
    public static final String FIELD_STATUS = "status";
    public static final String FIELD_CREATED = "created";
    public static final String FIELD_REQUEST_VALIDITY = "request_validity";
    public static final String FIELD_REQUEST_HASH = "request_hash";
    public static final String FIELD_DZD_COMPLETE = "dzd_complete";

    /**
     * ORMLite fills this in when the row is inserted, so it holds the default 0 until then.
     */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int id;

    /**
     * Indexed so queries that filter on the contact value can use the index instead of scanning
     * the table.
     */
    @DatabaseField(columnName = FIELD_CONTACT, index = true)
    private String contact;

    /**
     * Holds VerifiedContact.ContactType.ordinal(). Reordering or inserting enum constants changes
     * which constant an already stored number decodes to.
     */
    @DatabaseField(columnName = FIELD_CONTACT_TYPE)
    private int contactType;

    /**
     * DATE_LONG stores the Date as a long timestamp rather than a formatted string. The same
     * applies to every date column here.
     */
    @DatabaseField(columnName = FIELD_VALID_UNTIL, dataType = DataType.DATE_LONG)
    private Date validUntil;

    @DatabaseField(columnName = FIELD_WARN_AT, dataType = DataType.DATE_LONG)
    private Date warnAt;

    @DatabaseField(columnName = FIELD_START, dataType = DataType.DATE_LONG)
    private Date start;

    @DatabaseField(columnName = FIELD_END, dataType = DataType.DATE_LONG)
    private Date end;

    @DatabaseField(columnName = FIELD_POST_CODE)
    private String postCode;

    /**
     * Boxed Boolean, so the column can hold null as well as true and false.
     */
    @DatabaseField(columnName = FIELD_PROLONGATION)
    private Boolean prolongation;

    /**
     * Ordinal of VerifiedContact.Service; decoded by index in convertToVerifiedContact.
     */
    @DatabaseField(columnName = FIELD_SERVICE)
    private int service;

    /**
     * Ordinal of VerifiedContact.Status; decoded by index in convertToVerifiedContact.
     */
    @DatabaseField(columnName = FIELD_STATUS)
    private int status;

    @DatabaseField(columnName = FIELD_CREATED, dataType = DataType.DATE_LONG)
    private Date created;

    @DatabaseField(columnName = FIELD_REQUEST_VALIDITY, dataType = DataType.DATE_LONG)
    private Date validity;

    @DatabaseField(columnName = FIELD_REQUEST_HASH)
    private String hash;

    @DatabaseField(columnName = FIELD_DZD_COMPLETE)
    private Boolean dzdComplete;

    public VerifiedContactEntity() {
        // ORMLite needs a no-arg constructor
    }

    /**
     * Overwrites the stored values with the model's values. id is never touched, so calling this
     * on an entity loaded from the database and then updating it keeps the same row.
     */
    public void updateFromModel(VerifiedContact model) {
        setContact(model.getContact());
        // Enums become their position in declaration order. For example, a model whose ContactType
        // is the second declared constant stores 1.
        setContactType(model.getContactType().ordinal());
        setService(model.getService().ordinal());
        setStatus(model.getStatus().ordinal());
        setValidUntil(model.validUntil);
        setWarnAt(model.warnAt);
        setStart(model.start);
        setEnd(model.end);
        setPostCode(model.postCode);
        setProlongation(model.prolongation);
        setProlongation(model.prolongation);
        setRequestHash(model.requestHash);
        setRequestValidity(model.requestValidity);
        setCreated(model.created);
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContact() {
        return this.contact;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    public int getContactType() {
        return this.contactType;
    }

    /**
     * Reverses updateFromModel. Each stored ordinal is used as an index into the enum's values()
     * array, so a number outside that array makes the lookup throw. The required fields go to the
     * constructor and the optional data is added afterwards through the three fill calls. For
     * example, a stored status of 2 becomes Status.values()[2], the third declared constant.
     */
    public VerifiedContact convertToVerifiedContact() throws Exception {
        VerifiedContact.ContactType contactType = VerifiedContact.ContactType.values()[getContactType()];
        VerifiedContact.Service service = VerifiedContact.Service.values()[getService()];
        VerifiedContact.Status status = VerifiedContact.Status.values()[getStatus()];
        VerifiedContact model = new VerifiedContact(getContact(), contactType, service, status);
        model.fillAdditionalData(getValidUntil(), getWarnAt(), getStart(), getEnd(), getPostCode(), getProlongation(), getCreated());
        model.fillWithRequestedData(getRequestHash(), getRequestValidity());
        model.fillDzdComplete(getDzdComplete());
        return model;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public Date getEnd() {
        return this.end;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getPostCode() {
        return this.postCode;
    }

    public void setProlongation(Boolean prolongation) {
        this.prolongation = prolongation;
    }

    public Boolean getProlongation() {
        return this.prolongation;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Date getCreated() {
        return this.created;
    }

    public void setService(int service) {
        this.service = service;
    }

    public int getService() {
        return this.service;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public Date getStart() {
        return this.start;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return this.status;
    }

    public void setValidUntil(Date validUntil) {
        this.validUntil = validUntil;
    }

    public Date getValidUntil() {
        return this.validUntil;
    }

    public void setWarnAt(Date warnAt) {
        this.warnAt = warnAt;
    }

    public Date getWarnAt() {
        return this.warnAt;
    }

    /**
     * Backed by the validity field and its request_validity column. The getter and setter names
     * differ from the field name.
     */
    public Date getRequestValidity() {
        return validity;
    }

    public void setRequestValidity(Date validity) {
        this.validity = validity;
    }

    /**
     * Backed by the hash field and its request_hash column.
     */
    public String getRequestHash() {
        return hash;
    }

    public void setRequestHash(String hash) {
        this.hash = hash;
    }

    /**
     * Read by convertToVerifiedContact via fillDzdComplete.
     */
    public Boolean getDzdComplete() {
        return dzdComplete;
    }

    public void setDzdComplete(Boolean dzdComplete) {
        this.dzdComplete = dzdComplete;
    }

}
