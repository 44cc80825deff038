/*
 * Queries over the ordered-pickup table, mirroring PackageDao: builders for the pickup list, a
 * single upcoming pickup, and the lists for archiving and for the server refresh. State filters
 * compare current_state with PickupStateHelper's intermediate, success and fail constants, and
 * dates are compared against the device clock.
 */
package cz.telrivex.postaonline2.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import cz.telrivex.postaonline2.database.entity.PickupEntity;
import cz.telrivex.postaonline2.infrastructure.PickupStateHelper;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.List;

/**
 * DAO for ordered pickups; current_state holds the PickupStateHelper outcome constants.
 */
public class PickupDao extends BaseDaoImpl<PickupEntity, Integer> {

    public PickupDao(Class<PickupEntity> dataClass) throws SQLException {
        super(dataClass);
    }

    public PickupDao(ConnectionSource connectionSource, Class<PickupEntity> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public PickupDao(ConnectionSource connectionSource, DatabaseTableConfig<PickupEntity> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }

    /**
     * Returns null when no pickup has the barcode; no order is set, so among duplicates the first
     * row SQLite yields is returned.
     */
    public PickupEntity findPickupByBarcode(String barcode) throws SQLException {
        QueryBuilder<PickupEntity, Integer> qb = queryBuilder();
        qb.where().eq(PickupEntity.FIELD_BARCODE, barcode);
        return qb.queryForFirst();
    }

    /**
     * Every pickup, active and archived.
     */
    public QueryBuilder<PickupEntity, Integer> getAllBuilder() throws SQLException {
        // Unfiltered, so the caller can add its own conditions, order and limit.
        return queryBuilder();
    }

    /**
     * Pickups with the given active flag in the package list order (newest state, then last
     * update, then creation first); at most limit rows.
     */
    public QueryBuilder<PickupEntity, Integer> getAllBuilder(boolean isActive, long limit) throws SQLException {
        QueryBuilder<PickupEntity, Integer> qb = queryBuilder();
        qb.where().eq(PickupEntity.FIELD_IS_ACTIVE, isActive);
        // SQLite sorts NULL dates lowest, so in these descending orders an undated pickup comes
        // after the dated ones.
        qb.orderBy(PickupEntity.FIELD_LAST_STATE_DATE, false);
        qb.orderBy(PickupEntity.FIELD_LAST_UPDATE, false);
        qb.orderBy(PickupEntity.FIELD_CREATE_DATE, false);
        qb.limit(limit);
        return qb;
    }

    /**
     * The next active pickup still in progress whose pickup date is today or later.
     */
    public PickupEntity findPickupIncoming() throws SQLException {
        // The cutoff is the start of today in the device's default time zone. At 15:00 on the 10th
        // it becomes 00:00 on the 10th, so a pickup dated 09:00 that day still counts, while one
        // dated the 9th does not.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        QueryBuilder<PickupEntity, Integer> qb = queryBuilder();
        qb.where().eq(PickupEntity.FIELD_IS_ACTIVE, true)
                .and().eq(PickupEntity.FIELD_CURRENT_STATE, PickupStateHelper.PICKUP_STATE_INTERMEDIATE)
                .and().ge(PickupEntity.FIELD_PICKUP_DATE, today.getTime());
        // Earliest pickup date first, so the soonest upcoming pickup is returned, or null if there
        // is none.
        qb.orderBy(PickupEntity.FIELD_PICKUP_DATE, true);
        return qb.queryForFirst();
    }

    public boolean isAnyPickup() throws SQLException {
        // Counts archived pickups too.
        return queryBuilder().countOf() > 0;
    }

    /**
     * Active pickups that are finished (successful or failed) and that the user has not brought
     * back from the archive.
     */
    public List<PickupEntity> getPickupListToArchive() throws SQLException {
        QueryBuilder<PickupEntity, Integer> qb = queryBuilder();
        // Unlike the package archive, there is no waiting period: a pickup qualifies as soon as
        // its state is success or fail.
        qb.where().eq(PickupEntity.FIELD_IS_ACTIVE, true)
                .and().eq(PickupEntity.FIELD_IS_UNARCHIVED, false)
                .and().in(PickupEntity.FIELD_CURRENT_STATE,
                        PickupStateHelper.PICKUP_STATE_SUCCESS, PickupStateHelper.PICKUP_STATE_FAIL);
        return qb.query();
    }

    /**
     * Pickups refreshed from the server by the periodic update: the active ones.
     */
    public List<PickupEntity> getUpdatePickupList() throws SQLException {
        QueryBuilder<PickupEntity, Integer> qb = queryBuilder();
        // Archived pickups are not in this list, so they are not refreshed.
        qb.where().eq(PickupEntity.FIELD_IS_ACTIVE, true);
        return qb.query();
    }
}
