/*
 * Creates, upgrades and hands out the OrmLite-mapped SQLite tables of the app. ENTITY_CLASSES
 * drives both schema paths: onCreate makes each table in list order, and onUpgrade adds whatever
 * is missing through DatabaseHelperKt and falls back to recreating every table. getColumnType and
 * getBaseDao exist only to serve onUpgrade. The typed getters and recreatePostOffices all go
 * through OrmLite's getDao, so each declared DAO type must match the DAO class that OrmLite builds
 * for that entity.
 */
package cz.telrivex.postaonline2.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import cz.telrivex.postaonline2.database.dao.ArLauncherDao;
import cz.telrivex.postaonline2.database.dao.ArLauncherGroupDao;
import cz.telrivex.postaonline2.database.dao.BannerDao;
import cz.telrivex.postaonline2.database.dao.CalculatorFavouriteSizeDao;
import cz.telrivex.postaonline2.database.dao.CustomerCardAuthorizationChildDao;
import cz.telrivex.postaonline2.database.dao.CustomerCardAuthorizationDao;
import cz.telrivex.postaonline2.database.dao.CustomerCardDao;
import cz.telrivex.postaonline2.database.dao.FavouriteContactDao;
import cz.telrivex.postaonline2.database.dao.HelpPageDao;
import cz.telrivex.postaonline2.database.dao.HolidayDao;
import cz.telrivex.postaonline2.database.dao.PackageCustomsFeeDao;
import cz.telrivex.postaonline2.database.dao.PackageDao;
import cz.telrivex.postaonline2.database.dao.PackageStateDao;
import cz.telrivex.postaonline2.database.dao.ParcelFavouriteSizeDao;
import cz.telrivex.postaonline2.database.dao.PickupDao;
import cz.telrivex.postaonline2.database.dao.PickupPackageDao;
import cz.telrivex.postaonline2.database.dao.PickupParcelDao;
import cz.telrivex.postaonline2.database.dao.PickupPersonDao;
import cz.telrivex.postaonline2.database.dao.PostOfficeDao;
import cz.telrivex.postaonline2.database.dao.PostOfficeHoursDao;
import cz.telrivex.postaonline2.database.dao.PostOfficeNotificationDao;
import cz.telrivex.postaonline2.database.dao.PostOfficeSyncDao;
import cz.telrivex.postaonline2.database.dao.UnlockItemDao;
import cz.telrivex.postaonline2.database.dao.VerifiedContactDao;
import cz.telrivex.postaonline2.database.entity.ArLauncherEntity;
import cz.telrivex.postaonline2.database.entity.ArLauncherGroupEntity;
import cz.telrivex.postaonline2.database.entity.BannerEntity;
import cz.telrivex.postaonline2.database.entity.CalculatorFavouriteSizeEntity;
import cz.telrivex.postaonline2.database.entity.CustomerCardAuthorizationChildEntity;
import cz.telrivex.postaonline2.database.entity.CustomerCardAuthorizationEntity;
import cz.telrivex.postaonline2.database.entity.CustomerCardEntity;
import cz.telrivex.postaonline2.database.entity.FavouriteContactEntity;
import cz.telrivex.postaonline2.database.entity.HelpPageEntity;
import cz.telrivex.postaonline2.database.entity.HolidayEntity;
import cz.telrivex.postaonline2.database.entity.PackageCustomsFeeEntity;
import cz.telrivex.postaonline2.database.entity.PackageEntity;
import cz.telrivex.postaonline2.database.entity.PackageImportEntity;
import cz.telrivex.postaonline2.database.entity.PackageStateEntity;
import cz.telrivex.postaonline2.database.entity.ParcelFavouriteSizeEntity;
import cz.telrivex.postaonline2.database.entity.PickupEntity;
import cz.telrivex.postaonline2.database.entity.PickupPackageEntity;
import cz.telrivex.postaonline2.database.entity.PickupParcelEntity;
import cz.telrivex.postaonline2.database.entity.PickupPersonEntity;
import cz.telrivex.postaonline2.database.entity.PostOfficeEntity;
import cz.telrivex.postaonline2.database.entity.PostOfficeHoursEntity;
import cz.telrivex.postaonline2.database.entity.PostOfficeNotificationEntity;
import cz.telrivex.postaonline2.database.entity.PostOfficeSyncEntity;
import cz.telrivex.postaonline2.database.entity.UnlockItemEntity;
import cz.telrivex.postaonline2.database.entity.VerifiedContactEntity;

import java.sql.SQLException;

import timber.log.Timber;

/**
 * The app's OrmLite helper: one table per entity, DAOs handed out by the getters below. Obtained
 * through OpenHelperManager.getHelper(context, DatabaseHelper.class).
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Name of the database file in the app's database directory; changing it leaves the old file
     * behind and starts with an empty database.
     */
    public static final String DATABASE_NAME = "postaonline2.db";

    /**
     * SQLiteOpenHelper compares this with the version stored in the file: a new file goes through
     * onCreate, and a lower stored version goes through onUpgrade. Raising it is therefore the
     * only way to make existing installs pick up new tables or columns.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Every table of this database.
     */
    private static final Class<?>[] ENTITY_CLASSES = {
            PackageEntity.class,
            PackageStateEntity.class,
            PackageCustomsFeeEntity.class,
            PackageImportEntity.class,
            PickupEntity.class,
            PickupPersonEntity.class,
            PickupPackageEntity.class,
            PickupParcelEntity.class,
            PostOfficeEntity.class,
            PostOfficeHoursEntity.class,
            PostOfficeNotificationEntity.class,
            PostOfficeSyncEntity.class,
            UnlockItemEntity.class,
            VerifiedContactEntity.class,
            HolidayEntity.class,
            BannerEntity.class,
            HelpPageEntity.class,
            CustomerCardEntity.class,
            CustomerCardAuthorizationEntity.class,
            CustomerCardAuthorizationChildEntity.class,
            FavouriteContactEntity.class,
            CalculatorFavouriteSizeEntity.class,
            ParcelFavouriteSizeEntity.class,
            ArLauncherEntity.class,
            ArLauncherGroupEntity.class,
    };

    /**
     * The null is the cursor factory, so SQLite's default cursors are used.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // TableUtils.createTable issues a plain CREATE TABLE, so this runs only on an empty
            // file. An entity missing from ENTITY_CLASSES gets no table even if it has a getter
            // below, and queries on it then throw SQLException.
            for (Class<?> entityClass : ENTITY_CLASSES) {
                TableUtils.createTable(connectionSource, entityClass);
            }
        } catch (SQLException e) {
            Timber.e(e, "onCreate");
            // Rethrowing aborts opening the database. SQLiteOpenHelper runs onCreate inside a
            // transaction, so tables made before the failure are rolled back and the next open
            // starts again from scratch.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Keeps the stored rows: tables missing from the older file are created and columns missing
     * from existing tables are added. When that fails, every table is recreated empty, so the app
     * still starts with the current schema. Both outcomes are reported as non-fatal exceptions.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            for (Class<?> entityClass : ENTITY_CLASSES) {
                // The DAO is fetched before its table exists; OrmLite builds its table info from
                // the entity class, not from the database.
                BaseDaoImpl<?, ?> dao = getBaseDao(entityClass);
                TableUtils.createTableIfNotExists(connectionSource, entityClass);
                for (FieldType fieldType : dao.getTableInfo().getFieldTypes()) {
                    // A foreign collection has no column in this table, because its rows point
                    // back from the other table, so it is skipped.
                    if (fieldType.isForeignCollection()) {
                        continue;
                    }
                    // The column type comes from getColumnType; for example, a field with SqlType
                    // LONG is added as BIGINT.
                    DatabaseHelperKt.addColumnIfNotExists(dao, database, fieldType.getColumnName(), getColumnType(fieldType), "");
                }
            }
            // Reached only when every entity passed without an exception.
            FirebaseCrashlytics.getInstance().recordException(new DatabaseUpgradeSucceededException(oldVersion, newVersion));
        } catch (Exception e) {
            // This catches Exception, not just SQLException, so any failure in the loop above,
            // including a failed cast in getBaseDao, leads to the rebuild.
            Timber.e(e, "onUpgrade");
            FirebaseCrashlytics.getInstance().recordException(new DatabaseUpgradeFailedException(e.getLocalizedMessage()));
            try {
                // The rebuild walks the whole list again and discards the rows of every table, not
                // only those of the entity that failed.
                for (Class<?> entityClass : ENTITY_CLASSES) {
                    DatabaseHelperKt.tryRecreateTable(getBaseDao(entityClass));
                }
            } catch (SQLException recreateException) {
                // If recreating also fails, the exception escapes onUpgrade and SQLiteOpenHelper
                // rolls back its transaction. The stored version stays old, so opening fails now
                // and the upgrade is attempted again on the next open.
                throw new IllegalStateException(recreateException);
            }
        }
    }

    /**
     * SQLite column type for a field added by onUpgrade, matching the types TableUtils creates.
     */
    private static String getColumnType(FieldType fieldType) {
        // SQLite uses these declared names only through type affinity: VARCHAR gives TEXT, INTEGER
        // and BIGINT give INTEGER, FLOAT and DOUBLE PRECISION give REAL, BOOLEAN, NUMERIC and
        // TIMESTAMP give NUMERIC, and BLOB gives none.
        switch (fieldType.getSqlType()) {
            case STRING:
            case LONG_STRING:
            case CHAR:
            case UUID:
                return "VARCHAR";
            case BOOLEAN:
                return "BOOLEAN";
            case BYTE:
            case SHORT:
            case INTEGER:
                return "INTEGER";
            case LONG:
                return "BIGINT";
            case FLOAT:
                return "FLOAT";
            case DOUBLE:
                return "DOUBLE PRECISION";
            case BIG_DECIMAL:
                return "NUMERIC";
            case DATE:
                return "TIMESTAMP";
            default:
                // Every other SqlType, for example BYTE_ARRAY or SERIALIZABLE, lands here.
                return "BLOB";
        }
    }

    /**
     * onUpgrade needs getTableInfo, which BaseDaoImpl has and the Dao interface lacks. Every DAO
     * reached here must therefore extend BaseDaoImpl, or the cast throws ClassCastException.
     */
    private BaseDaoImpl<?, ?> getBaseDao(Class<?> entityClass) throws SQLException {
        Dao<?, ?> dao = getDao(entityClass);
        return (BaseDaoImpl<?, ?>) dao;
    }

    /**
     * Drops and recreates the post office tables and the sync record, so the next post office
     * update loads the whole list again.
     */
    public void recreatePostOffices() throws SQLException {
        // The tables are recreated one after another with no enclosing transaction here: if a call
        // throws, the tables before it are already recreated and the ones after it are left
        // untouched.
        DatabaseHelperKt.tryRecreateTable(getPostOfficeHoursDao());
        DatabaseHelperKt.tryRecreateTable(getPostOfficeNotificationDao());
        DatabaseHelperKt.tryRecreateTable(getPostOfficeDao());
        DatabaseHelperKt.tryRecreateTable(getPostOfficeSyncDao());
    }

    /**
     * Like every getter below, this relies on getDao's generic return type. The object OrmLite
     * creates for the entity must be a PackageDao, otherwise the unchecked cast fails with
     * ClassCastException in the caller. OrmLite caches DAOs, so repeated calls reuse the same
     * instance.
     */
    public PackageDao getPackageDao() throws SQLException {
        return getDao(PackageEntity.class);
    }

    public PackageStateDao getPackageStateDao() throws SQLException {
        return getDao(PackageStateEntity.class);
    }

    public PackageCustomsFeeDao getPackageCustomsFeeDao() throws SQLException {
        return getDao(PackageCustomsFeeEntity.class);
    }

    public PickupDao getPickupDao() throws SQLException {
        return getDao(PickupEntity.class);
    }

    public PickupPersonDao getPickupPersonDao() throws SQLException {
        return getDao(PickupPersonEntity.class);
    }

    public PickupPackageDao getPickupPackageDao() throws SQLException {
        return getDao(PickupPackageEntity.class);
    }

    public PickupParcelDao getPickupParcelDao() throws SQLException {
        return getDao(PickupParcelEntity.class);
    }

    public PostOfficeDao getPostOfficeDao() throws SQLException {
        return getDao(PostOfficeEntity.class);
    }

    public PostOfficeHoursDao getPostOfficeHoursDao() throws SQLException {
        return getDao(PostOfficeHoursEntity.class);
    }

    public PostOfficeNotificationDao getPostOfficeNotificationDao() throws SQLException {
        return getDao(PostOfficeNotificationEntity.class);
    }

    public PostOfficeSyncDao getPostOfficeSyncDao() throws SQLException {
        return getDao(PostOfficeSyncEntity.class);
    }

    public UnlockItemDao getUnlockItemDao() throws SQLException {
        return getDao(UnlockItemEntity.class);
    }

    public VerifiedContactDao getVerifiedContactDao() throws SQLException {
        return getDao(VerifiedContactEntity.class);
    }

    public HolidayDao getHolidayDao() throws SQLException {
        return getDao(HolidayEntity.class);
    }

    public BannerDao getBannerDao() throws SQLException {
        return getDao(BannerEntity.class);
    }

    public HelpPageDao getHelpPageDao() throws SQLException {
        return getDao(HelpPageEntity.class);
    }

    public CustomerCardDao getCustomerCardDao() throws SQLException {
        return getDao(CustomerCardEntity.class);
    }

    public CustomerCardAuthorizationDao getCustomerCardAuthorizationDao() throws SQLException {
        return getDao(CustomerCardAuthorizationEntity.class);
    }

    public CustomerCardAuthorizationChildDao getCustomerCardAuthorizationChildDao() throws SQLException {
        return getDao(CustomerCardAuthorizationChildEntity.class);
    }

    public FavouriteContactDao getFavouriteContactDao() throws SQLException {
        return getDao(FavouriteContactEntity.class);
    }

    public CalculatorFavouriteSizeDao getCalculateFavouriteSizeDao() throws SQLException {
        return getDao(CalculatorFavouriteSizeEntity.class);
    }

    public ParcelFavouriteSizeDao getParcelFavouriteSizeDao() throws SQLException {
        return getDao(ParcelFavouriteSizeEntity.class);
    }

    public ArLauncherDao getArLauncherDao() throws SQLException {
        return getDao(ArLauncherEntity.class);
    }

    public ArLauncherGroupDao getArLauncherGroupDao() throws SQLException {
        return getDao(ArLauncherGroupEntity.class);
    }
}
