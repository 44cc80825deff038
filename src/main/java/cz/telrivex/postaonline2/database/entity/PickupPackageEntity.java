/*
 * Maps one pickup package to a database row and converts it to and from the PickupPackage model.
 * updateWithPackage copies the model into this entity, saves its address person and rewrites its
 * parcel rows through their DAOs, but leaves saving this row to the caller. convertToPackage
 * builds a fresh model from the columns, the auto-refreshed address person and the parcel
 * collection. The service text list is stored as one string made by StringUtils.compressStringList
 * and turned back into a list by expandStringList.
 */
package cz.telrivex.postaonline2.database.entity;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.PickupPackageDao;
import cz.telrivex.postaonline2.model.PickupPackage;
import cz.telrivex.postaonline2.model.PickupParcel;
import cz.telrivex.postaonline2.utils.StringUtils;

import java.sql.SQLException;
import java.util.ArrayList;

@DatabaseTable(daoClass = PickupPackageDao.class, tableName = PickupPackageEntity.TABLE_NAME)
public class PickupPackageEntity {

    public static final String TABLE_NAME = "pickup_package";

    public static final String FIELD_ID = "_id";
    public static final String FIELD_PICKUP = "pickup_id";
    public static final String FIELD_ORDER = "order";
    public static final String FIELD_BARCODE = "barcode";
    public static final String FIELD_PACKAGE_TYPE = "package_type";
    public static final String FIELD_COLLECT_ON_DELIVERY = "collect";
    public static final String FIELD_PRICE = "price";
    public static final String FIELD_REAL_WEIGHT = "real_weight";
    public static final String FIELD_TRANSACTION_CODE = "transaction_code";

    public static final String FIELD_COLLECT_TEXT = "collect_text";
    public static final String FIELD_DELIVERY_NOTE_TEXT = "delivery_note_text";
    public static final String FIELD_SERVICE_TEXT_LIST = "service_text_list";

    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int id;

    /**
     * ORMLite stores only the pickup's id here. Without foreignAutoRefresh, a loaded package gets
     * a PickupEntity with just that id filled.
     */
    @DatabaseField(columnName = FIELD_PICKUP, foreign = true)
    private PickupEntity pickup;

    @DatabaseField(columnName = FIELD_ORDER)
    private int order;

    @DatabaseField(columnName = FIELD_BARCODE)
    private String barCode;

    @DatabaseField(columnName = FIELD_PACKAGE_TYPE)
    private String packageType;

    @DatabaseField(columnName = FIELD_COLLECT_ON_DELIVERY)
    private double collectOnDelivery;

    @DatabaseField(columnName = FIELD_PRICE)
    private double packagePrice;

    @DatabaseField(columnName = FIELD_REAL_WEIGHT)
    private double weightReal;

    @DatabaseField(columnName = FIELD_TRANSACTION_CODE)
    private String transactionCode;

    /**
     * Required link to the address person; with no columnName, the column name comes from the
     * field name. foreignAutoRefresh loads the person's fields whenever this package is read,
     * which convertToPackage needs. foreignAutoCreate inserts a person that has no id yet when
     * this package is created.
     */
    @DatabaseField(canBeNull = false, foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private PickupPersonEntity addressPerson;

    /**
     * ORMLite fills this when the package is read, with the parcels whose package_id is this row's
     * id. It is lazy by default, so it queries the parcel table on each iteration.
     */
    @ForeignCollectionField
    private ForeignCollection<PickupParcelEntity> parcelList;

    @DatabaseField(columnName = FIELD_COLLECT_TEXT)
    private String collectText;

    @DatabaseField(columnName = FIELD_DELIVERY_NOTE_TEXT)
    private String deliveryNoteText;

    @DatabaseField(columnName = FIELD_SERVICE_TEXT_LIST)
    private String serviceTextList;

    public PickupPackageEntity() {
    }

    /**
     * The parcels created below store this entity's id, so the package row should already exist
     * when this runs. An SQLException from any DAO call propagates. Steps already done, such as
     * saving the person or running the parcel delete, are not undone here.
     */
    public void updateWithPackage(DatabaseHelper dbHelper, PickupPackage pickupPackage) throws SQLException {
        setOrder(pickupPackage.getPackageOrder());
        setBarCode(pickupPackage.getBarCode());
        setPackageType(pickupPackage.getPackageType());
        setCollectOnDelivery(pickupPackage.getCollectOnDelivery());
        setPackagePrice(pickupPackage.getPackagePrice());
        setWeightReal(pickupPackage.getWeightReal());
        setTransactionCode(pickupPackage.getTransactionCode());

        // A new package has no person yet. An existing one is updated in place, so it keeps its id
        // and createOrUpdate overwrites its row instead of inserting another.
        if (getAddressPerson() == null) {
            setAddressPerson(new PickupPersonEntity());
        }
        getAddressPerson().updateWithPickupPerson(pickupPackage.getAddress());
        // Saving here gives a new person its id before this package is saved, so the non-null
        // foreign column has a value to store.
        dbHelper.getPickupPersonDao().createOrUpdate(getAddressPerson());

        // Reached when the collection was never assigned, as for an entity made with the no-arg
        // constructor. The parcels below are written through the parcel DAO and are not added to
        // this collection.
        if (getParcelList() == null) {
            setParcelList(dbHelper.getPickupPackageDao().getEmptyForeignCollection("parcelList"));
        }
        // Runs before any parcel row is created, so the delete cannot reach the rows inserted by
        // this call.
        dbHelper.getPickupParcelDao().deleteForPackage(this);
        for (PickupParcel pickupParcel : pickupPackage.getParcelList()) {
            PickupParcelEntity pickupParcelEntity = new PickupParcelEntity();
            // Setting the back-link before create is what fills package_id and ties the new row to
            // this package.
            pickupParcelEntity.setPickupPackage(this);
            pickupParcelEntity.updateWithParcel(pickupParcel);
            dbHelper.getPickupParcelDao().create(pickupParcelEntity);
        }

        // These text fields, like the scalar ones above, reach the database only when the caller
        // saves this entity.
        setCollectText(pickupPackage.getCollectText());
        setDeliveryNoteText(pickupPackage.getDeliveryNoteText());
        setServiceTextList(StringUtils.compressStringList(pickupPackage.getServiceTextList()));
    }

    /**
     * Needs addressPerson and parcelList to be non-null, which holds for a package read through
     * its DAO. On an entity built with the no-arg constructor, the address person call throws
     * NullPointerException.
     */
    public PickupPackage convertToPackage() {
        PickupPackage pickupPackage = new PickupPackage();
        pickupPackage.setPackageOrder(getOrder());
        pickupPackage.setBarCode(getBarCode());
        pickupPackage.setPackageType(getPackageType());
        pickupPackage.setCollectOnDelivery(getCollectOnDelivery());
        pickupPackage.setPackagePrice(getPackagePrice());
        pickupPackage.setWeightReal(getWeightReal());
        pickupPackage.setTransactionCode(getTransactionCode());
        pickupPackage.setAddress(getAddressPerson().convertToPerson());
        pickupPackage.setParcelList(new ArrayList<PickupParcel>());
        // Parcels are added in the collection's iteration order; their order numbers are copied
        // but not used for sorting.
        for (PickupParcelEntity pickupParcelEntity : getParcelList()) {
            PickupParcel pickupParcel = pickupParcelEntity.convertToParcel();
            pickupPackage.getParcelList().add(pickupParcel);
        }

        pickupPackage.setCollectText(getCollectText());
        pickupPackage.setDeliveryNoteText(getDeliveryNoteText());
        pickupPackage.setServiceTextList(StringUtils.expandStringList(getServiceTextList()));

        return pickupPackage;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public PickupEntity getPickup() {
        return pickup;
    }

    public void setPickup(PickupEntity pickup) {
        this.pickup = pickup;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public double getCollectOnDelivery() {
        return collectOnDelivery;
    }

    public void setCollectOnDelivery(double collectOnDelivery) {
        this.collectOnDelivery = collectOnDelivery;
    }

    public double getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(double packagePrice) {
        this.packagePrice = packagePrice;
    }

    public double getWeightReal() {
        return weightReal;
    }

    public void setWeightReal(double weightReal) {
        this.weightReal = weightReal;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

    public PickupPersonEntity getAddressPerson() {
        return addressPerson;
    }

    public void setAddressPerson(PickupPersonEntity addressPerson) {
        this.addressPerson = addressPerson;
    }

    public ForeignCollection<PickupParcelEntity> getParcelList() {
        return parcelList;
    }

    public void setParcelList(ForeignCollection<PickupParcelEntity> parcelList) {
        this.parcelList = parcelList;
    }

    public String getCollectText() {
        return collectText;
    }

    public void setCollectText(String collectText) {
        this.collectText = collectText;
    }

    public String getDeliveryNoteText() {
        return deliveryNoteText;
    }

    public void setDeliveryNoteText(String deliveryNoteText) {
        this.deliveryNoteText = deliveryNoteText;
    }

    public String getServiceTextList() {
        return serviceTextList;
    }

    public void setServiceTextList(String serviceTextList) {
        this.serviceTextList = serviceTextList;
    }
}
