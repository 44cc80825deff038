/*
 * Opens the existing cpost.db database at schema version 7 through OrmLite and hands out a package
 * DAO for it. A single shared instance is created lazily by getHelper, and callers reach the DAO
 * through that instance. The create and upgrade callbacks only log, so this helper never builds or
 * migrates tables. Its reads depend on the tables already being in the file.
 */
package cz.telrivex.postaonline2.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;

import cz.telrivex.postaonline2.database.dao.LegacyPackageDao;
import cz.telrivex.postaonline2.database.entity.LegacyPackageEntity;

import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;

import timber.log.Timber;

public class LegacyDatabaseHelper extends OrmLiteSqliteOpenHelper {

    public static final String DATABASE_NAME = "cpost.db";

    private static final int DATABASE_VERSION = 7;

    /**
     * Counts getHelper calls; it is incremented on each call, even when the instance already
     * exists.
     */
    private static final AtomicInteger usageCounter = new AtomicInteger(0);
    private static LegacyDatabaseHelper helper;

    private Dao<LegacyPackageEntity, Integer> packageDao;

    private LegacyDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized so concurrent first calls cannot create two helpers. Only the context passed on
     * the first call is used to build the instance.
     */
    public static synchronized LegacyDatabaseHelper getHelper(Context context) {
        if (helper == null) {
            helper = new LegacyDatabaseHelper(context);
        }
        usageCounter.incrementAndGet();
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // No tables are created here. If the file is new, it stays empty.
        Timber.d("onCreate ignored");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Version changes run no migration, so the stored schema is left as it is.
        Timber.d("onUpgrade ignored");
    }

    /**
     * Caches the DAO after the first lookup. The cast only succeeds if LegacyPackageEntity is
     * configured to use LegacyPackageDao as its DAO class.
     */
    public LegacyPackageDao getPackageDao() throws SQLException {
        if (packageDao == null) {
            packageDao = getDao(LegacyPackageEntity.class);
        }
        return (LegacyPackageDao) packageDao;
    }
}
