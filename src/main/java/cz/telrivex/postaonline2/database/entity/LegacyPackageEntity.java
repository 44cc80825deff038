/*
 * Read-only ORMLite mapping of a package table with an id, barcode, name and two flags. ORMLite
 * fills the fields through the no-argument constructor, and the getters expose them; there are no
 * setters.
 */
package cz.telrivex.postaonline2.database.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import cz.telrivex.postaonline2.database.dao.LegacyPackageDao;

/**
 * A package row of the older database file (cpost.db), read once by the import. Only the columns
 * the import copies are mapped.
 */
@DatabaseTable(daoClass = LegacyPackageDao.class, tableName = LegacyPackageEntity.TABLE_NAME)
public class LegacyPackageEntity {
    public static final String TABLE_NAME = "package";
    public static final String FIELD_ID = "_id";
    public static final String FIELD_BARCODE = "barcode";
    public static final String FIELD_IS_ACTIVE = "active";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_IS_PUSH_NOTIFICATION_ENABLED = "is_push_notification_enabled";

    /**
     * generatedId only matters on insert; when reading, the stored id is simply taken over.
     */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int id;

    @DatabaseField(columnName = FIELD_BARCODE)
    private String barcode;

    /**
     * The Java names of both flags differ from their column names, so any query must use the
     * FIELD_ constants, not the field names.
     */
    @DatabaseField(columnName = FIELD_IS_ACTIVE)
    private boolean isActive;

    @DatabaseField(columnName = FIELD_NAME)
    private String name;

    @DatabaseField(columnName = FIELD_IS_PUSH_NOTIFICATION_ENABLED)
    private boolean isPushNotificationEnabled;

    public LegacyPackageEntity() {
    }

    public int getId() {
        return id;
    }

    public String getBarcode() {
        return barcode;
    }

    public boolean isActive() {
        return isActive;
    }

    public String getName() {
        return name;
    }

    public boolean isPushNotificationEnabled() {
        return isPushNotificationEnabled;
    }
}
