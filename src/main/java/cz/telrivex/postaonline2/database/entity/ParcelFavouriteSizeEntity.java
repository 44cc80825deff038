/*
 * Keeps a saved set of parcel dimensions, with Czech and English titles, as a row of an ORMLite
 * table. Rows that come from the web service are filled through updateFromModel, and
 * convertToFavouriteSize builds the display model, choosing the title by the device language. A
 * null hash marks the row as local in that model, so hash separates rows that came from outside
 * from ones created on the device.
 */
package cz.telrivex.postaonline2.database.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import cz.telrivex.postaonline2.database.dao.ParcelFavouriteSizeDao;
import cz.telrivex.postaonline2.model.ParcelFavouriteSize;
import cz.telrivex.postaonline2.utils.Objects;
import cz.telrivex.postaonline2.webservice.model.ParcelFavouriteSizeModel;

import java.util.Date;
import java.util.Locale;

@DatabaseTable(tableName = ParcelFavouriteSizeEntity.TABLE_NAME, daoClass = ParcelFavouriteSizeDao.class)
public class ParcelFavouriteSizeEntity {

    public static final String FIELD_ID = "_id";
    public static final String FIELD_HASH = "hash";
    public static final String FIELD_TITLE_CS = "title_cs";
    public static final String FIELD_TITLE_EN = "title_en";
    public static final String FIELD_LENGTH = "length";
    public static final String FIELD_WIDTH = "width";
    public static final String FIELD_HEIGHT = "height";
    public static final String FIELD_ORDER = "order";
    public static final String FIELD_LAST_USAGE = "last_usage";
    public static final String TABLE_NAME = "parcel_favourite_size";

    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int id;

    /**
     * Indexed so rows can be found by hash quickly; a null value is what convertToFavouriteSize
     * treats as a local entry.
     */
    @DatabaseField(columnName = FIELD_HASH, index = true)
    private String hash;

    @DatabaseField(columnName = FIELD_TITLE_CS)
    private String titleCs;

    @DatabaseField(columnName = FIELD_TITLE_EN)
    private String titleEn;

    @DatabaseField(columnName = FIELD_LENGTH)
    private int length;

    @DatabaseField(columnName = FIELD_WIDTH)
    private int width;

    @DatabaseField(columnName = FIELD_HEIGHT)
    private int height;

    @DatabaseField(columnName = FIELD_ORDER)
    private int order;

    /**
     * Neither conversion method reads or writes this field; it changes only through setLastUsage.
     */
    @DatabaseField(columnName = FIELD_LAST_USAGE, dataType = DataType.DATE_LONG)
    private Date lastUsage;


    /**
     * Order comes from the caller rather than from the model. Hash, id and lastUsage are left
     * untouched, so a refreshed row keeps its identity and usage time.
     */
    public void updateFromModel(ParcelFavouriteSizeModel favouriteSize, int newOrder) {
        setOrder(newOrder);
        setTitleCs(favouriteSize.getTitleCs());
        setTitleEn(favouriteSize.getTitleEn());
        setLength(favouriteSize.getLength());
        setWidth(favouriteSize.getWidth());
        setHeight(favouriteSize.getHeight());
    }

    public ParcelFavouriteSize convertToFavouriteSize() {
        ParcelFavouriteSize favouriteSize = new ParcelFavouriteSize();
        // Only the language code "cs" selects the Czech title; any other language, for example
        // "de" or "en", gets the English one, even when titleEn is null.
        if (Objects.equals(Locale.getDefault().getLanguage(), "cs")) {
            favouriteSize.setTitle(getTitleCs());
        } else {
            favouriteSize.setTitle(getTitleEn());
        }
        favouriteSize.setLength(getLength());
        favouriteSize.setWidth(getWidth());
        favouriteSize.setHeight(getHeight());
        // Local is true exactly when no hash is stored.
        favouriteSize.setLocal(getHash() == null);
        return favouriteSize;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getTitleCs() {
        return titleCs;
    }

    public void setTitleCs(String titleCs) {
        this.titleCs = titleCs;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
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

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public Date getLastUsage() {
        return lastUsage;
    }

    public void setLastUsage(Date lastUsage) {
        this.lastUsage = lastUsage;
    }
}
