/*
 * An ORMLite entity for a row of the "pickup" table. It holds a pickup's state, tariffs and depot
 * details, plus two required person rows and two child collections. updateWithPickup copies a
 * Pickup model into the entity and saves both persons. It then rebuilds the pickup-package rows
 * from the model and links or creates PackageEntity rows by barcode. convertToPickup turns the
 * stored data back into a Pickup model, and getVerification returns the sender's email, or the
 * phone when the email is blank.
 */
package cz.telrivex.postaonline2.database.entity;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.PackageDao;
import cz.telrivex.postaonline2.database.dao.PickupDao;
import cz.telrivex.postaonline2.database.dao.PickupPackageDao;
import cz.telrivex.postaonline2.database.dao.PickupPersonDao;
import cz.telrivex.postaonline2.database.dao.PostOfficeDao;
import cz.telrivex.postaonline2.model.PackageItem;
import cz.telrivex.postaonline2.model.Pickup;
import cz.telrivex.postaonline2.model.PickupPackage;
import cz.telrivex.postaonline2.utils.BigDecimalUtils;
import cz.telrivex.postaonline2.utils.StringUtils;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@DatabaseTable(daoClass = PickupDao.class, tableName = PickupEntity.TABLE_NAME)
public class PickupEntity {

    public static final String TABLE_NAME = "pickup";

    /**
     * Column names referenced by the field annotations below; renaming one changes the table
     * schema, not just the Java name.
     */
    public static final String FIELD_ID = "_id";
    public static final String FIELD_IS_ACTIVE = "active";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_IS_PUSH_NOTIFICATION_ENABLED = "is_push_notification_enabled";
    public static final String FIELD_CURRENT_STATE = "current_state";
    public static final String FIELD_IS_UNARCHIVED = "is_unarchived";

    public static final String FIELD_PICKUP_ID = "pickup_id";
    public static final String FIELD_BARCODE = "barcode";
    public static final String FIELD_LAST_STATE_DATE = "last_state_date";
    public static final String FIELD_LAST_UPDATE = "last_update";
    public static final String FIELD_PICKUP_DATE = "pickup_date";
    public static final String FIELD_CREATE_DATE = "create_date";
    public static final String FIELD_CAN_CANCEL = "can_cancel";
    public static final String FIELD_PICKUP_NOTE = "pickup_note";
    public static final String FIELD_TARIFF_WEIGHT = "tariff_weight";
    public static final String FIELD_TARIFF_DISCOUNT = "tariff_discount";
    public static final String FIELD_TARIFF_SERVICE = "tariff_service";
    public static final String FIELD_TARIFF_SERVICE_CARD = "tariff_service_card";
    public static final String FIELD_TARIFF_PICKUP = "tariff_pickup";
    public static final String FIELD_TARIFF_TOTAL = "tariff_total";
    public static final String FIELD_TARIFF_TOTAL_CARD = "tariff_total_card";
    public static final String FIELD_CAN_ORDER_INVOICE = "can_order_invoice";
    public static final String FIELD_STATUS = "status";
    public static final String FIELD_REASON = "reason";
    public static final String FIELD_DEPOT_PHONE = "depot_phone";
    public static final String FIELD_DEPOT_POSTCODE = "depot_postcode";
    public static final String FIELD_DEPOT_DISTRICT = "depot_district";
    public static final String FIELD_CUSTOMER_CARD = "customer_card";

    /**
     * generatedId makes the database assign this on insert, so it stays 0 until the row has been
     * created.
     */
    @DatabaseField(generatedId = true, columnName = FIELD_ID)
    private int id;

    @DatabaseField(columnName = FIELD_IS_ACTIVE)
    private boolean isActive;

    @DatabaseField(columnName = FIELD_NAME)
    private String name;

    /**
     * A separate number from the local generated id, copied from the model on each
     * updateWithPickup.
     */
    @DatabaseField(columnName = FIELD_PICKUP_ID)
    private int pickupId;

    /**
     * index = true makes ORMLite create a database index on this column.
     */
    @DatabaseField(columnName = FIELD_BARCODE, index = true)
    private String barcode;

    /**
     * DATE_LONG stores each Date as its millisecond count, and the other date columns below use
     * the same type.
     */
    @DatabaseField(columnName = FIELD_PICKUP_DATE, dataType = DataType.DATE_LONG)
    private Date pickupDate;

    @DatabaseField(columnName = FIELD_CREATE_DATE, dataType = DataType.DATE_LONG)
    private Date createDate;

    @DatabaseField(columnName = FIELD_LAST_STATE_DATE, dataType = DataType.DATE_LONG)
    private Date lastStateDate;

    @DatabaseField(columnName = FIELD_LAST_UPDATE, dataType = DataType.DATE_LONG)
    private Date lastUpdate;

    @DatabaseField(columnName = FIELD_CAN_CANCEL)
    private boolean canCancel;

    @DatabaseField(columnName = FIELD_PICKUP_NOTE)
    private String pickupNote;

    @DatabaseField(columnName = FIELD_CURRENT_STATE)
    private int currentState;

    /**
     * The tariff columns hold whatever the model delivers, null included; convertToPickup passes
     * each one through BigDecimalUtils.zeroOrValue before handing it out.
     */
    @DatabaseField(columnName = FIELD_TARIFF_WEIGHT, dataType = DataType.BIG_DECIMAL_NUMERIC)
    private BigDecimal tariffWeight;

    @DatabaseField(columnName = FIELD_TARIFF_DISCOUNT, dataType = DataType.BIG_DECIMAL_NUMERIC)
    private BigDecimal tariffDiscount;

    @DatabaseField(columnName = FIELD_TARIFF_SERVICE, dataType = DataType.BIG_DECIMAL_NUMERIC)
    private BigDecimal tariffService;

    @DatabaseField(columnName = FIELD_TARIFF_SERVICE_CARD, dataType = DataType.BIG_DECIMAL_NUMERIC)
    private BigDecimal tariffServiceCard;

    @DatabaseField(columnName = FIELD_TARIFF_PICKUP, dataType = DataType.BIG_DECIMAL_NUMERIC)
    private BigDecimal tariffPickup;

    @DatabaseField(columnName = FIELD_TARIFF_TOTAL, dataType = DataType.BIG_DECIMAL_NUMERIC)
    private BigDecimal tariffTotal;

    @DatabaseField(columnName = FIELD_TARIFF_TOTAL_CARD, dataType = DataType.BIG_DECIMAL_NUMERIC)
    private BigDecimal tariffTotalCard;

    @DatabaseField(columnName = FIELD_CAN_ORDER_INVOICE)
    private boolean canOrderInvoice;

    @DatabaseField(columnName = FIELD_STATUS)
    private String status;

    @DatabaseField(columnName = FIELD_REASON)
    private String reason;

    @DatabaseField(columnName = FIELD_DEPOT_PHONE)
    private String depotPhone;

    @DatabaseField(columnName = FIELD_DEPOT_POSTCODE)
    private String depotPostCode;

    @DatabaseField(columnName = FIELD_DEPOT_DISTRICT)
    private String depotDistrict;

    @DatabaseField(columnName = FIELD_CUSTOMER_CARD)
    private String customerCard;

    /**
     * canBeNull = false makes the foreign id column required. foreignAutoCreate lets ORMLite
     * insert a new person when the pickup is created, and foreignAutoRefresh loads it whenever the
     * pickup is read.
     */
    @DatabaseField(canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private PickupPersonEntity senderPerson;

    @DatabaseField(canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private PickupPersonEntity contactPerson;

    /**
     * ORMLite fills this with the PickupPackageEntity rows pointing at this pickup when the entity
     * is read through a DAO. On an entity built with new it is null, which is why updateWithPickup
     * installs an empty collection.
     */
    @ForeignCollectionField
    private ForeignCollection<PickupPackageEntity> packageList;

    /**
     * Holds the PackageEntity rows whose pickup reference points here, the same rows
     * updateWithPickup links or creates by barcode.
     */
    @ForeignCollectionField
    private ForeignCollection<PackageEntity> createdPackageList;

    /**
     * Neither this flag nor isUnarchived is written by updateWithPickup, so a refresh from the
     * model keeps the locally chosen values.
     */
    @DatabaseField(columnName = FIELD_IS_PUSH_NOTIFICATION_ENABLED)
    private boolean isPushNotificationEnabled = false;

    @DatabaseField(columnName = FIELD_IS_UNARCHIVED)
    private boolean isUnarchived = false;

    /**
     * Copies the model into this entity and returns only the PackageEntity rows newly created
     * here; existing packages that get linked are not in the list. The pickup row itself is not
     * written, because pickupDao serves only to create empty collections, so the caller must save
     * this entity. pickup.getPackageList() is iterated without a null check.
     */
    public List<PackageEntity> updateWithPickup(DatabaseHelper helper, Pickup pickup, boolean isActive) throws SQLException {
        PickupDao pickupDao = helper.getPickupDao();
        PickupPackageDao pickupPackageDao = helper.getPickupPackageDao();
        PickupPersonDao pickupPersonDao = helper.getPickupPersonDao();
        PackageDao packageDao = helper.getPackageDao();

        // The active flag comes from the argument, not from the model.
        setActive(isActive);
        // A blank incoming name keeps the stored one: with "Home" stored and " " received, the
        // name stays "Home".
        if (!StringUtils.isNullOrWhiteSpace(pickup.getName())) {
            setName(pickup.getName());
        }
        setPickupId(pickup.getPickupId());
        setBarcode(pickup.getBarcode());
        setPickupDate(pickup.getPickupDate());
        setCreateDate(pickup.getCreateDate());
        setLastStateDate(pickup.getLastStateDate());
        setLastUpdate(pickup.getLastUpdate());
        setCanCancel(pickup.isCanCancel());
        setPickupNote(pickup.getPickupNote());
        setCurrentState(pickup.getCurrentState());
        setTariffWeight(pickup.getTariffWeight());
        setTariffDiscount(pickup.getTariffDiscount());
        setTariffPickup(pickup.getTariffPickup());
        setTariffService(pickup.getTariffService());
        setTariffServiceCard(pickup.getTariffServiceCard());
        setTariffTotal(pickup.getTariffTotal());
        setTariffTotalCard(pickup.getTariffTotalCard());
        setCanOrderInvoice(pickup.isCanOrderInvoice());
        setStatus(pickup.getStatus());
        setReason(pickup.getReason());
        setDepotPhone(pickup.getDepotPhone());
        setDepotPostCode(pickup.getDepotPostCode());
        setDepotDistrict(pickup.getDepotDistrict());
        setCustomerCard(pickup.getCustomerCard());

        // The person is created only on the first sync; later syncs reuse it, so createOrUpdate
        // updates the same row rather than inserting another.
        if (getSenderPerson() == null) {
            setSenderPerson(new PickupPersonEntity());
        }
        getSenderPerson().updateWithPickupPerson(pickup.getSenderPerson());
        pickupPersonDao.createOrUpdate(getSenderPerson());

        if (getContactPerson() == null) {
            setContactPerson(new PickupPersonEntity());
        }
        getContactPerson().updateWithPickupPerson(pickup.getContactPerson());
        pickupPersonDao.createOrUpdate(getContactPerson());

        // getEmptyForeignCollection takes the Java field name, so this string must match the field
        // declared above.
        if (getPackageList() == null) {
            setPackageList(pickupDao.getEmptyForeignCollection("packageList"));
        }
        // Deletes every earlier pickup-package row for this pickup, so the list is rebuilt from
        // the model on each call and rows from earlier syncs do not pile up.
        pickupPackageDao.deleteForPickup(this);

        if (getCreatedPackageList() == null) {
            setCreatedPackageList(pickupDao.getEmptyForeignCollection("createdPackageList"));
        }

        List<PackageEntity> addedPackageEntityList = new ArrayList<>();
        for (PickupPackage update : pickup.getPackageList()) {
            // Each row is inserted first with a fresh address person, then filled by
            // updateWithPackage and written again by the update at the end of the loop. That
            // update stores both the filled fields and the pickup link set below.
            PickupPackageEntity packageEntity = new PickupPackageEntity();
            packageEntity.setAddressPerson(new PickupPersonEntity());
            pickupPackageDao.create(packageEntity);
            packageEntity.updateWithPackage(helper, update);
            packageEntity.setPickup(this);
            // A package with no barcode only gets its pickup-package row, and no PackageEntity is
            // looked up or created.
            if (packageEntity.getBarCode() != null) {
                PackageEntity existingPackageEntity = packageDao.findPackageByBarcode(packageEntity.getBarCode());
                // A package already attached to another pickup is left unchanged. Only an
                // unassigned one is taken over by this pickup.
                if (existingPackageEntity != null) {
                    if (existingPackageEntity.getPickup() == null) {
                        existingPackageEntity.setPickup(this);
                        packageDao.update(existingPackageEntity);
                    }
                } else {
                    // Worked example: for barcodes A (unknown locally), B (known, no pickup) and C
                    // (known, on another pickup), the loop creates a package for A, links B and
                    // leaves C, so the result is [A's new entity].
                    PackageEntity packageEntityNew = new PackageEntity();
                    packageEntityNew.setBarcode(packageEntity.getBarCode());
                    packageEntityNew.setPickup(this);
                    packageEntityNew.setActive(true);
                    packageEntityNew.setCreateDate(new Date());
                    packageEntityNew.setLastUpdate(new Date());
                    packageDao.create(packageEntityNew);
                    addedPackageEntityList.add(packageEntityNew);
                }
            }
            // This is the only write of the filled fields and of the pickup link; leaving it out
            // would keep the rows empty from the create above.
            pickupPackageDao.update(packageEntity);
        }
        return addedPackageEntityList;
    }

    /**
     * Builds a detached Pickup model. getSenderPerson(), getContactPerson() and getPackageList()
     * are dereferenced without checks, so call this on an entity read through a DAO or after
     * updateWithPickup. postOfficeDao is used only when returnCreatedPackageList is true.
     */
    public Pickup convertToPickup(boolean returnCreatedPackageList, PostOfficeDao postOfficeDao) throws SQLException {
        Pickup pickup = new Pickup();
        pickup.setId(getId());
        pickup.setActive(isActive());
        pickup.setName(getName());
        pickup.setPickupId(getPickupId());
        pickup.setBarcode(getBarcode());
        pickup.setPickupDate(getPickupDate());
        pickup.setCreateDate(getCreateDate());
        pickup.setLastStateDate(getLastStateDate());
        pickup.setLastUpdate(getLastUpdate());
        pickup.setCanCancel(isCanCancel());
        pickup.setPickupNote(getPickupNote());
        pickup.setCurrentState(getCurrentState());
        // These two local flags come from the entity alone, because updateWithPickup never takes
        // them from the model.
        pickup.setPushNotificationEnabled(isPushNotificationEnabled());
        pickup.setUnarchived(isUnarchived());
        pickup.setTariffWeight(BigDecimalUtils.zeroOrValue(getTariffWeight()));
        pickup.setTariffDiscount(BigDecimalUtils.zeroOrValue(getTariffDiscount()));
        pickup.setTariffService(BigDecimalUtils.zeroOrValue(getTariffService()));
        pickup.setTariffServiceCard(BigDecimalUtils.zeroOrValue(getTariffServiceCard()));
        pickup.setTariffPickup(BigDecimalUtils.zeroOrValue(getTariffPickup()));
        pickup.setTariffTotal(BigDecimalUtils.zeroOrValue(getTariffTotal()));
        pickup.setTariffTotalCard(BigDecimalUtils.zeroOrValue(getTariffTotalCard()));
        pickup.setCanOrderInvoice(isCanOrderInvoice());
        pickup.setStatus(getStatus());
        pickup.setReason(getReason());
        pickup.setDepotPhone(getDepotPhone());
        pickup.setDepotPostCode(getDepotPostCode());
        pickup.setDepotDistrict(getDepotDistrict());
        pickup.setCustomerCard(getCustomerCard());

        pickup.setSenderPerson(getSenderPerson().convertToPerson());
        pickup.setContactPerson(getContactPerson().convertToPerson());
        // The package list is rebuilt on every call. With the default lazy ForeignCollection,
        // iterating it reads the rows from the database.
        pickup.setPackageList(new ArrayList<PickupPackage>());
        for (PickupPackageEntity p : getPackageList()) {
            PickupPackage pickupPackage = p.convertToPackage();
            pickup.getPackageList().add(pickupPackage);
        }

        // When the flag is false, setCreatedPackageList is not called on the returned model.
        if (returnCreatedPackageList) {
            pickup.setCreatedPackageList(new ArrayList<>());
            for (PackageEntity packageEntity : getCreatedPackageList()) {
                PackageItem packageItem = packageEntity.convertToPackage(postOfficeDao);
                pickup.getCreatedPackageList().add(packageItem);
            }
        }

        return pickup;
    }

    /**
     * Returns the sender's email when it is not null or whitespace, and otherwise the phone, which
     * may itself be null or blank. senderPerson is dereferenced without a null check.
     */
    public String getVerification() {
        PickupPersonEntity senderPerson = getSenderPerson();
        if (StringUtils.isNullOrWhiteSpace(senderPerson.getEmail())) {
            return senderPerson.getPhone();
        } else {
            return senderPerson.getEmail();
        }
    }

    /**
     * Returns 0 for an entity that has not been inserted yet.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isActive() {
        return isActive;
    }

    /**
     * updateWithPickup sets this from its isActive argument on every sync.
     */
    public void setActive(boolean active) {
        isActive = active;
    }

    public int getPickupId() {
        return pickupId;
    }

    public void setPickupId(int pickupId) {
        this.pickupId = pickupId;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public Date getPickupDate() {
        return pickupDate;
    }

    public void setPickupDate(Date pickupDate) {
        this.pickupDate = pickupDate;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public boolean isCanCancel() {
        return canCancel;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    public String getPickupNote() {
        return pickupNote;
    }

    public void setPickupNote(String pickupNote) {
        this.pickupNote = pickupNote;
    }

    public BigDecimal getTariffWeight() {
        return tariffWeight;
    }

    public void setTariffWeight(BigDecimal tariffWeight) {
        this.tariffWeight = tariffWeight;
    }

    public BigDecimal getTariffDiscount() {
        return tariffDiscount;
    }

    public void setTariffDiscount(BigDecimal tariffDiscount) {
        this.tariffDiscount = tariffDiscount;
    }

    public BigDecimal getTariffService() {
        return tariffService;
    }

    public void setTariffService(BigDecimal tariffService) {
        this.tariffService = tariffService;
    }

    public BigDecimal getTariffServiceCard() {
        return tariffServiceCard;
    }

    public void setTariffServiceCard(BigDecimal tariffServiceCard) {
        this.tariffServiceCard = tariffServiceCard;
    }

    public BigDecimal getTariffPickup() {
        return tariffPickup;
    }

    public void setTariffPickup(BigDecimal tariffPickup) {
        this.tariffPickup = tariffPickup;
    }

    public BigDecimal getTariffTotal() {
        return tariffTotal;
    }

    public void setTariffTotal(BigDecimal tariffTotal) {
        this.tariffTotal = tariffTotal;
    }

    public BigDecimal getTariffTotalCard() {
        return tariffTotalCard;
    }

    public void setTariffTotalCard(BigDecimal tariffTotalCard) {
        this.tariffTotalCard = tariffTotalCard;
    }

    public boolean isCanOrderInvoice() {
        return canOrderInvoice;
    }

    public void setCanOrderInvoice(boolean canOrderInvoice) {
        this.canOrderInvoice = canOrderInvoice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getDepotPhone() {
        return depotPhone;
    }

    public void setDepotPhone(String depotPhone) {
        this.depotPhone = depotPhone;
    }

    public String getDepotPostCode() {
        return depotPostCode;
    }

    public void setDepotPostCode(String depotPostCode) {
        this.depotPostCode = depotPostCode;
    }

    public String getDepotDistrict() {
        return depotDistrict;
    }

    public void setDepotDistrict(String depotDistrict) {
        this.depotDistrict = depotDistrict;
    }

    public String getCustomerCard() {
        return customerCard;
    }

    public void setCustomerCard(String customerCard) {
        this.customerCard = customerCard;
    }

    public PickupPersonEntity getSenderPerson() {
        return senderPerson;
    }

    /**
     * Replacing the person here does not delete the old person row; updateWithPickup then saves
     * whichever object is set here through createOrUpdate.
     */
    public void setSenderPerson(PickupPersonEntity senderPerson) {
        this.senderPerson = senderPerson;
    }

    public PickupPersonEntity getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(PickupPersonEntity contactPerson) {
        this.contactPerson = contactPerson;
    }

    public ForeignCollection<PickupPackageEntity> getPackageList() {
        return packageList;
    }

    /**
     * updateWithPickup calls this only when the collection is null, passing the empty collection
     * from the DAO.
     */
    public void setPackageList(ForeignCollection<PickupPackageEntity> packageList) {
        this.packageList = packageList;
    }

    public ForeignCollection<PackageEntity> getCreatedPackageList() {
        return createdPackageList;
    }

    /**
     * updateWithPickup sets this only when it is null, before linking packages to this pickup.
     */
    public void setCreatedPackageList(ForeignCollection<PackageEntity> createdPackageList) {
        this.createdPackageList = createdPackageList;
    }

    public String getName() {
        return name;
    }

    /**
     * updateWithPickup calls this only for a non-blank model name.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    public boolean isPushNotificationEnabled() {
        return isPushNotificationEnabled;
    }

    /**
     * Not called by updateWithPickup, so only other callers change this flag after construction.
     */
    public void setPushNotificationEnabled(boolean pushNotificationEnabled) {
        isPushNotificationEnabled = pushNotificationEnabled;
    }

    public Date getLastStateDate() {
        return lastStateDate;
    }

    public void setLastStateDate(Date lastStateDate) {
        this.lastStateDate = lastStateDate;
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public boolean isUnarchived() {
        return isUnarchived;
    }

    /**
     * Like the push flag, this is left unchanged by updateWithPickup and is passed out by
     * convertToPickup.
     */
    public void setUnarchived(boolean unarchived) {
        isUnarchived = unarchived;
    }
}
