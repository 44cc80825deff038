/*
 * Persists one saved shipping-calculator input as an ORMLite row with a last-usage timestamp. The
 * input is a destination country code, weight, declared value, dimension class, length, width and
 * height, and two flags. updateFromModel writes a CalculatorFavouriteSize into the entity.
 * convertToFavouriteSize builds one back, looking up the country name in a caller-supplied
 * code-to-name map. Neither method touches id or lastUsage, so those two are managed only through
 * their own setters.
 */
package cz.telrivex.postaonline2.database.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import cz.telrivex.postaonline2.database.dao.CalculatorFavouriteSizeDao;
import cz.telrivex.postaonline2.model.CalculatorFavouriteSize;

import java.util.Date;
import java.util.HashMap;

@DatabaseTable(daoClass = CalculatorFavouriteSizeDao.class, tableName = CalculatorFavouriteSizeEntity.TABLE_NAME)
public class CalculatorFavouriteSizeEntity {
    public static final String TABLE_NAME = "calculate_favourite_size";
    public static final String FIELD_ID = "_id";
    public static final String FIELD_LAST_USAGE = "last_usage";
    public static final String FIELD_WEIGHT = "weight";
    public static final String FIELD_VALUE = "value";
    public static final String FIELD_COUNTRY_CODE = "country_code";
    public static final String FIELD_DIMENSION_CLASS = "dimension_class";
    public static final String FIELD_WEIGHT_CLASS = "weight_class";
    public static final String FIELD_LENGTH  = "length";
    public static final String FIELD_WIDTH  = "width";
    public static final String FIELD_HEIGHT  = "height";
    public static final String FIELD_CONFIRMATION  = "confirmation";
    public static final String FIELD_IRREGULAR  = "irregular";

    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int id;

    /**
     * Stored as epoch milliseconds through DATE_LONG; it is set only by setLastUsage and never
     * comes from the model.
     */
    @DatabaseField(columnName = FIELD_LAST_USAGE, dataType = DataType.DATE_LONG)
    private Date lastUsage;

    /**
     * Weight and value are doubles, while the three dimensions below are whole ints, so fractional
     * sizes cannot be stored.
     */
    @DatabaseField(columnName = FIELD_WEIGHT)
    private double weight;

    @DatabaseField(columnName = FIELD_DIMENSION_CLASS)
    private String dimensionClass;

    @DatabaseField(columnName = FIELD_VALUE)
    private double value;

    @DatabaseField(columnName = FIELD_COUNTRY_CODE)
    private String countryCode;

    @DatabaseField(columnName = FIELD_CONFIRMATION)
    private boolean confirmation;
    @DatabaseField(columnName = FIELD_IRREGULAR)
    private boolean irregular;

    @DatabaseField(columnName = FIELD_LENGTH)
    private int length;

    @DatabaseField(columnName = FIELD_WIDTH)
    private int width;

    @DatabaseField(columnName = FIELD_HEIGHT)
    private int height;

    public CalculatorFavouriteSizeEntity() {
    }


    /**
     * Update entity from model
     */
    public void updateFromModel(CalculatorFavouriteSize model) {
        // Copies every calculator input except the country name, which has no column here and is
        // rebuilt from the map on conversion.
        setCountryCode(model.getCountryCode());
        setWeight(model.getWeight());
        setDimensionClass(model.getDimensionClass());
        setValue(model.getValue());
        setLength(model.getLength());
        setWidth(model.getWidth());
        setHeight(model.getHeight());
        setConfirmation(model.isConfirmation());
        setIrregular(model.isIrregular());
    }


    /**
     * Convert entity to favourite calculation item
     */
    public CalculatorFavouriteSize convertToFavouriteSize(HashMap<String, String> countryMap){
        CalculatorFavouriteSize result = new CalculatorFavouriteSize();

        String countryCode = getCountryCode();
        // Code and name are set together, and only when the map has the stored code as a key. With
        // {"DE" → "Germany"}, a stored "DE" yields code "DE" and name "Germany", while a stored
        // "XX" leaves both unset on the result. A null map throws NullPointerException here.
        if(countryMap.containsKey(countryCode)) {
            result.setCountryCode(countryCode);
            result.setCountryName(countryMap.get(countryCode));
        }
        // The remaining values are copied unconditionally, whether or not the country code was
        // found in the map.
        result.setDimensionClass(getDimensionClass());
        result.setWeight(getWeight());
        result.setValue(getValue());
        result.setLength(getLength());
        result.setWidth(getWidth());
        result.setHeight(getHeight());
        result.setConfirmation(isConfirmation());
        result.setIrregular(isIrregular());
        return result;
    }

    public String getDimensionClass() {
        return dimensionClass;
    }

    public void setDimensionClass(String dimensionClass) {
        this.dimensionClass = dimensionClass;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public Date getLastUsage() {
        return lastUsage;
    }

    public void setLastUsage(Date lastUsage) {
        this.lastUsage = lastUsage;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public boolean isConfirmation() {
        return confirmation;
    }

    public void setConfirmation(boolean confirmation) {
        this.confirmation = confirmation;
    }

    public boolean isIrregular() {
        return irregular;
    }

    public void setIrregular(boolean irregular) {
        this.irregular = irregular;
    }
}
