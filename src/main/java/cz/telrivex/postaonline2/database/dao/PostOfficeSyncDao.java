/*
 * Stores the server time of the last post office update, together with the app language at the
 * moment it was stored. Both public methods read the record through getSyncEntity. setLastUpdate
 * reuses the first row when one exists and creates a row only when the table is empty.
 */
package cz.telrivex.postaonline2.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import cz.telrivex.postaonline2.database.entity.PostOfficeSyncEntity;
import cz.telrivex.postaonline2.di.KoinJavaUtils;
import cz.telrivex.postaonline2.locale.LanguageManager;

import java.sql.SQLException;

import timber.log.Timber;

public class PostOfficeSyncDao extends BaseDaoImpl<PostOfficeSyncEntity, Integer> {

    public PostOfficeSyncDao(Class<PostOfficeSyncEntity> dataClass) throws SQLException {
        super(dataClass);
    }

    public PostOfficeSyncDao(ConnectionSource connectionSource, Class<PostOfficeSyncEntity> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public PostOfficeSyncDao(ConnectionSource connectionSource, DatabaseTableConfig<PostOfficeSyncEntity> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }

    /**
     * Takes the first row with no filter or ordering, and returns null when the table is empty.
     */
    private PostOfficeSyncEntity getSyncEntity() throws SQLException {
        QueryBuilder<PostOfficeSyncEntity, Integer> qb = queryBuilder();
        return qb.queryForFirst();
    }

    public long getLastUpdate() throws SQLException {
        PostOfficeSyncEntity syncEntity = getSyncEntity();
        if (syncEntity == null) {
            Timber.d("getLastUpdate() IS ZERO!");
            // No record yet means nothing has been synced, which is reported as 0.
            return 0;
        }
        Timber.d("getLastUpdate() = %s", syncEntity.getServerTime());
        return syncEntity.getServerTime();
    }

    public void setLastUpdate(long lastUpdate) throws SQLException {
        Timber.d("setLastUpdate = %s", lastUpdate);
        PostOfficeSyncEntity syncEntity = getSyncEntity();
        if (syncEntity == null) {
            syncEntity = new PostOfficeSyncEntity();
        }
        // The language comes from the LanguageManager, resolved through KoinJavaUtils on every
        // call. createOrUpdate inserts a new record or updates the existing one by its id.
        syncEntity.setLanguage(KoinJavaUtils.get(LanguageManager.class).getLanguage());
        syncEntity.setServerTime(lastUpdate);
        createOrUpdate(syncEntity);
    }
}
