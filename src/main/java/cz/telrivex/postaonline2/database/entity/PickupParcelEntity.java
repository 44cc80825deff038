/*
 * Maps one parcel of a pickup package to a row and converts it to and from the PickupParcel model.
 * updateWithParcel copies every model value in. convertToParcel builds a fresh model, passing each
 * of the six tariff amounts through BigDecimalUtils.zeroOrValue and copying the other fields as
 * they are. The row is tied to its package only through the pickupPackage link, which the caller
 * sets; neither conversion reads or writes that link or the id.
 */
package cz.telrivex.postaonline2.database.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import cz.telrivex.postaonline2.database.dao.PickupParcelDao;
import cz.telrivex.postaonline2.model.PickupParcel;
import cz.telrivex.postaonline2.utils.BigDecimalUtils;

import java.math.BigDecimal;

@DatabaseTable(daoClass = PickupParcelDao.class, tableName = PickupParcelEntity.TABLE_NAME)
public class PickupParcelEntity {

    public static final String TABLE_NAME = "pickup_parcel";

    /**
     * Column name constants shared by the annotations below and by any query built against this
     * table.
     */
    public static final String FIELD_ID = "_id";
    public static final String FIELD_PACKAGE = "package_id";
    public static final String FIELD_ORDER = "order";
    public static final String FIELD_WEIGHT = "weight";
    public static final String FIELD_LENGTH = "length";
    public static final String FIELD_WIDTH = "width";
    public static final String FIELD_HEIGHT = "height";
    public static final String FIELD_SHAPE = "shape";
    public static final String FIELD_TARIFF_WEIGHT = "tariff_weight";
    public static final String FIELD_TARIFF_DISCOUNT = "tariff_discount";
    public static final String FIELD_TARIFF_SERVICE = "tariff_service";
    public static final String FIELD_TARIFF_TOTAL = "tariff_total";
    public static final String FIELD_TARIFF_SERVICE_CARD = "tariff_service_card";
    public static final String FIELD_TARIFF_TOTAL_CARD = "tariff_total_card";
    public static final String FIELD_SERVICE_NUMBER = "service_number";

    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int id;

    /**
     * This is the field the package entity's parcel collection is matched on. Loaded parcels get a
     * package object with only its id filled, since foreignAutoRefresh is not set.
     */
    @DatabaseField(columnName = FIELD_PACKAGE, foreign = true)
    private PickupPackageEntity pickupPackage;

    /**
     * Position copied to and from the model's parcelOrder; nothing here checks it for gaps or
     * duplicates.
     */
    @DatabaseField(columnName = FIELD_ORDER)
    private int order;

    @DatabaseField(columnName = FIELD_WEIGHT)
    private double weight;

    @DatabaseField(columnName = FIELD_LENGTH)
    private int length;

    @DatabaseField(columnName = FIELD_WIDTH)
    private int width;

    @DatabaseField(columnName = FIELD_HEIGHT)
    private int height;

    @DatabaseField(columnName = FIELD_SHAPE)
    private int shape;

    /**
     * BIG_DECIMAL_NUMERIC makes ORMLite store the tariff amounts in a numeric column rather than
     * as text. The fields are object types and may hold null.
     */
    @DatabaseField(columnName = FIELD_TARIFF_WEIGHT, dataType = DataType.BIG_DECIMAL_NUMERIC)
    private BigDecimal tariffWeight;

    @DatabaseField(columnName = FIELD_TARIFF_DISCOUNT, dataType = DataType.BIG_DECIMAL_NUMERIC)
    private BigDecimal tariffDiscount;

    @DatabaseField(columnName = FIELD_TARIFF_SERVICE, dataType = DataType.BIG_DECIMAL_NUMERIC)
    private BigDecimal tariffService;

    @DatabaseField(columnName = FIELD_TARIFF_TOTAL, dataType = DataType.BIG_DECIMAL_NUMERIC)
    private BigDecimal tariffTotal;

    @DatabaseField(columnName = FIELD_TARIFF_SERVICE_CARD, dataType = DataType.BIG_DECIMAL_NUMERIC)
    private BigDecimal tariffServiceCard;

    @DatabaseField(columnName = FIELD_TARIFF_TOTAL_CARD, dataType = DataType.BIG_DECIMAL_NUMERIC)
    private BigDecimal tariffTotalCard;

    /**
     * Service numbers are kept as a single string, copied to and from the model without parsing.
     */
    @DatabaseField(columnName = FIELD_SERVICE_NUMBER)
    private String serviceNumberList;

    public PickupParcelEntity() {
    }

    /**
     * Copies each model value into the matching field, overwriting what was there, including null
     * tariff amounts. It does not save the row; in updateWithPackage the caller sets the package
     * link and then creates it.
     */
    public void updateWithParcel(PickupParcel pickupParcel) {
        setOrder(pickupParcel.getParcelOrder());
        setWeight(pickupParcel.getWeight());
        setLength(pickupParcel.getLength());
        setWidth(pickupParcel.getWidth());
        setHeight(pickupParcel.getHeight());
        setShape(pickupParcel.getShape());
        setTariffWeight(pickupParcel.getTariffWeight());
        setTariffDiscount(pickupParcel.getTariffDiscount());
        setTariffService(pickupParcel.getTariffService());
        setTariffServiceCard(pickupParcel.getTariffServiceCard());
        setTariffTotal(pickupParcel.getTariffTotal());
        setTariffTotalCard(pickupParcel.getTariffTotalCard());
        setServiceNumberList(pickupParcel.getServiceNumberList());
    }

    /**
     * Builds a new model from the stored values only. The id and the package link are left out, so
     * the model carries no trace of which row it came from.
     */
    public PickupParcel convertToParcel() {
        PickupParcel pickupParcel = new PickupParcel();
        pickupParcel.setParcelOrder(getOrder());
        pickupParcel.setWeight(getWeight());
        pickupParcel.setLength(getLength());
        pickupParcel.setWidth(getWidth());
        pickupParcel.setHeight(getHeight());
        pickupParcel.setShape(getShape());
        pickupParcel.setServiceNumberList(getServiceNumberList());
        // Tariffs pass through zeroOrValue only on the way out, while updateWithParcel stores the
        // model's values unchanged. A tariff read back is therefore the helper's result, not
        // necessarily the value that was written.
        pickupParcel.setTariffWeight(BigDecimalUtils.zeroOrValue(getTariffWeight()));
        pickupParcel.setTariffDiscount(BigDecimalUtils.zeroOrValue(getTariffDiscount()));
        pickupParcel.setTariffService(BigDecimalUtils.zeroOrValue(getTariffService()));
        pickupParcel.setTariffServiceCard(BigDecimalUtils.zeroOrValue(getTariffServiceCard()));
        pickupParcel.setTariffTotal(BigDecimalUtils.zeroOrValue(getTariffTotal()));
        pickupParcel.setTariffTotalCard(BigDecimalUtils.zeroOrValue(getTariffTotalCard()));

        return pickupParcel;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getShape() {
        return shape;
    }

    public void setShape(int shape) {
        this.shape = shape;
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

    public BigDecimal getTariffTotal() {
        return tariffTotal;
    }

    public void setTariffTotal(BigDecimal tariffTotal) {
        this.tariffTotal = tariffTotal;
    }

    public BigDecimal getTariffServiceCard() {
        return tariffServiceCard;
    }

    public void setTariffServiceCard(BigDecimal tariffServiceCard) {
        this.tariffServiceCard = tariffServiceCard;
    }

    public BigDecimal getTariffTotalCard() {
        return tariffTotalCard;
    }

    public void setTariffTotalCard(BigDecimal tariffTotalCard) {
        this.tariffTotalCard = tariffTotalCard;
    }

    public String getServiceNumberList() {
        return serviceNumberList;
    }

    public void setServiceNumberList(String serviceNumberList) {
        this.serviceNumberList = serviceNumberList;
    }

    public PickupPackageEntity getPickupPackage() {
        return pickupPackage;
    }

    public void setPickupPackage(PickupPackageEntity pickupPackage) {
        this.pickupPackage = pickupPackage;
    }
}
