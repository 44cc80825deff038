/*
 * Stores one tracking event of a package as a row of the ORMLite table packageState, linked to its
 * package through the package_id column. updateWithPackageState copies a PackageState model into
 * the entity before it is saved, and convertToState turns a loaded row back into a model. The
 * constants give the column names and are shared with the annotations, so queries built on them
 * match the schema. Both date columns are stored as epoch milliseconds.
 */
package cz.telrivex.postaonline2.database.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import cz.telrivex.postaonline2.database.dao.PackageStateDao;
import cz.telrivex.postaonline2.model.PackageState;

import java.util.Date;

@DatabaseTable(tableName = PackageStateEntity.TABLE_NAME, daoClass = PackageStateDao.class)
public class PackageStateEntity {

    /**
     * Column names used by the annotations below; renaming one changes the column in the schema,
     * and rows already stored under the old name are no longer read.
     */
    public static final String FIELD_ID = "_id";
    public static final String FIELD_ORDER = "order";
    public static final String FIELD_STATE_ID = "state_id";
    public static final String FIELD_REASON = "reason";
    public static final String FIELD_EVENT_DATE = "date";
    public static final String FIELD_POSTCODE = "postcode";
    public static final String FIELD_POST_OFFICE = "post_office";
    public static final String FIELD_TEXT = "text";
    public static final String FIELD_PUBLIC_ACCESS = "public_access";
    public static final String FIELD_PACKAGE = "package_id";
    public static final String FIELD_LAST = "last";
    public static final String FIELD_IMPORTANT = "important";
    public static final String FIELD_LONGITUDE = "longitude";
    public static final String FIELD_LATITUDE = "latitude";
    public static final String FIELD_TIME_ATTEMPT_DELIVERY = "delivery_attempt";

    public static final String TABLE_NAME = "packageState";

    /**
     * Integer rather than int, so a new entity has a null id until ORMLite assigns the generated
     * key on insert.
     */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private Integer id;

    @DatabaseField(columnName = FIELD_STATE_ID)
    private String stateId;

    /**
     * DATE_LONG writes the date as a long of milliseconds, so existing rows depend on this type;
     * switching to a string-based date type would misread them.
     */
    @DatabaseField(columnName = FIELD_EVENT_DATE, dataType = DataType.DATE_LONG)
    private Date eventDate;

    @DatabaseField(columnName = FIELD_REASON)
    private String reason;

    @DatabaseField(columnName = FIELD_POSTCODE)
    private String postcode;

    @DatabaseField(columnName = FIELD_POST_OFFICE)
    private String postOffice;

    @DatabaseField(columnName = FIELD_TEXT)
    private String text;

    @DatabaseField(columnName = FIELD_PUBLIC_ACCESS)
    private boolean isPublicAccess;

    /**
     * As a foreign field only the referenced PackageEntity's id is written to package_id; a row
     * read back gets a PackageEntity that holds just that id unless it is refreshed.
     */
    @DatabaseField(columnName = FIELD_PACKAGE, foreign = true)
    private PackageEntity packageEntity;

    @DatabaseField(columnName = FIELD_ORDER)
    private int order;

    @DatabaseField(columnName = FIELD_IMPORTANT)
    private boolean isImportant;

    @DatabaseField(columnName = FIELD_LAST)
    private boolean isLast;

    /**
     * Wrapper types let a missing coordinate be stored as NULL instead of 0.0, which would be a
     * real location.
     */
    @DatabaseField(columnName = FIELD_LONGITUDE)
    private Double longitude;

    @DatabaseField(columnName = FIELD_LATITUDE)
    private Double latitude;

    /**
     * Stored the same way as eventDate; a null date is kept as NULL.
     */
    @DatabaseField(columnName = FIELD_TIME_ATTEMPT_DELIVERY, dataType = DataType.DATE_LONG)
    private Date deliveryAttempt;

    /**
     * Overwrites every persisted field except id and packageEntity, so updating a row that is
     * already stored keeps its key and its link to the package. A new entity needs its package set
     * separately, or package_id stays empty.
     */
    public void updateWithPackageState(PackageState packageState) {
        setOrder(packageState.getOrder());
        setStateId(packageState.getStateId());
        setReason(packageState.getReason());
        setEventDate(packageState.getEventDate());
        setText(packageState.getText());
        setPostcode(packageState.getPostcode());
        setPostOffice(packageState.getPostOffice());
        setPublicAccess(packageState.isPublicAccess());
        setImportant(packageState.isImportant());
        setLast(packageState.isLast());
        setLatitude(packageState.getLatitude());
        setLongitude(packageState.getLongitude());
        setDeliveryAttempt(packageState.getDeliveryAttempt());
    }

    /**
     * Copies the generated id into the model so a later update can find the same row. The package
     * link is not carried over, and null coordinates or dates pass through unchanged.
     */
    public PackageState convertToState() {
        PackageState packageState = new PackageState();
        packageState.setId(getId());
        packageState.setOrder(getOrder());
        packageState.setStateId(getStateId());
        packageState.setReason(getReason());
        packageState.setEventDate(getEventDate());
        packageState.setPostcode(getPostcode());
        packageState.setPostOffice(getPostOffice());
        packageState.setPublicAccess(isPublicAccess());
        packageState.setText(getText());
        packageState.setImportant(isImportant());
        packageState.setLast(isLast());
        packageState.setDeliveryAttempt(getDeliveryAttempt());
        packageState.setLongitude(getLongitude());
        packageState.setLatitude(getLatitude());

        return packageState;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public Date getEventDate() {
        return eventDate;
    }

    public void setEventDate(Date eventDate) {
        this.eventDate = eventDate;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getPostOffice() {
        return postOffice;
    }

    public void setPostOffice(String postOffice) {
        this.postOffice = postOffice;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isPublicAccess() {
        return isPublicAccess;
    }

    public void setPublicAccess(boolean publicAccess) {
        isPublicAccess = publicAccess;
    }

    public PackageEntity getPackageEntity() {
        return packageEntity;
    }

    public void setPackageEntity(PackageEntity packageEntity) {
        this.packageEntity = packageEntity;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean isImportant() {
        return isImportant;
    }

    public void setImportant(boolean important) {
        isImportant = important;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Date getDeliveryAttempt() {
        return deliveryAttempt;
    }

    public void setDeliveryAttempt(Date deliveryAttempt) {
        this.deliveryAttempt = deliveryAttempt;
    }

}
