/*
 * Queries over the tracked-package table. The getAllBuilder variants hand back builders that have
 * not been run, for the caller to extend or run. Each find method filters active packages by one
 * or more state codes and returns the first row of a chosen order, or null when nothing matches.
 * The list methods pick packages for archiving and for the server refresh, and updateSeenForAll is
 * the only write.
 */
package cz.telrivex.postaonline2.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import cz.telrivex.postaonline2.database.entity.PackageEntity;
import cz.telrivex.postaonline2.infrastructure.Constants;
import cz.telrivex.postaonline2.infrastructure.PackageStateHelper;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * DAO for tracked packages. The state lookups compare current_state with the state codes of
 * PackageStateHelper.
 */
public class PackageDao extends BaseDaoImpl<PackageEntity, Integer> {

    /**
     * Final states: delivered, picked up, returned to sender, cancelled.
     */
    private static final List<String> FINAL_STATES = Arrays.asList(
            PackageStateHelper.PACKAGE_STATE_4A_DELIVERED,
            PackageStateHelper.PACKAGE_STATE_4B_PICKED_UP,
            PackageStateHelper.PACKAGE_STATE_4C_RETURNED,
            PackageStateHelper.PACKAGE_STATE_4D_CANCELLED);

    public PackageDao(Class<PackageEntity> dataClass) throws SQLException {
        super(dataClass);
    }

    public PackageDao(ConnectionSource connectionSource, Class<PackageEntity> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public PackageDao(ConnectionSource connectionSource, DatabaseTableConfig<PackageEntity> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }

    /**
     * Returns null when no row has the barcode; no order is set, so with several matches the first
     * row SQLite yields is returned.
     */
    public PackageEntity findPackageByBarcode(String barcode) throws SQLException {
        QueryBuilder<PackageEntity, Integer> qb = queryBuilder();
        qb.where().eq(PackageEntity.FIELD_BARCODE, barcode);
        return qb.queryForFirst();
    }

    /**
     * Every package, active and archived.
     */
    public QueryBuilder<PackageEntity, Integer> getAllBuilder() throws SQLException {
        // Returned without conditions, so a caller can add its own where clause, order or limit
        // before running it.
        return queryBuilder();
    }

    /**
     * Packages with the given active flag, newest state first (then last update, then creation),
     * the order the package list shows; at most limit rows.
     */
    public QueryBuilder<PackageEntity, Integer> getAllBuilder(boolean isActive, long limit) throws SQLException {
        QueryBuilder<PackageEntity, Integer> qb = queryBuilder();
        qb.where().eq(PackageEntity.FIELD_IS_ACTIVE, isActive);
        // SQLite sorts NULL lowest, so in these descending orders a package without a last state
        // date comes after all dated ones, and the later keys only break ties.
        qb.orderBy(PackageEntity.FIELD_LAST_STATE_DATE, false);
        qb.orderBy(PackageEntity.FIELD_LAST_UPDATE, false);
        qb.orderBy(PackageEntity.FIELD_CREATE_DATE, false);
        qb.limit(limit);
        return qb;
    }

    /**
     * Marks every package as seen in one statement.
     */
    public void updateSeenForAll() throws SQLException {
        // Filtering on is_seen = false makes the statement touch only the rows that change; the
        // updated-row count is discarded.
        UpdateBuilder<PackageEntity, Integer> ub = updateBuilder();
        ub.updateColumnValue(PackageEntity.FIELD_IS_SEEN, true);
        ub.where().eq(PackageEntity.FIELD_IS_SEEN, false);
        ub.update();
    }

    /**
     * The active package most recently handed to the delivering postman (state 3a).
     */
    public PackageEntity findPackageInDelivery() throws SQLException {
        // As in the other find methods, queryForFirst returns null when no row matches, so callers
        // must handle an empty result.
        QueryBuilder<PackageEntity, Integer> qb = queryBuilder();
        qb.where().eq(PackageEntity.FIELD_IS_ACTIVE, true)
                .and().eq(PackageEntity.FIELD_CURRENT_STATE, PackageStateHelper.PACKAGE_STATE_3A_IN_DELIVERY);
        qb.orderBy(PackageEntity.FIELD_LAST_STATE_DATE, false);
        return qb.queryForFirst();
    }

    /**
     * The active package whose delivery to the address failed (states Fa and Fb), the one with the
     * nearest storing deadline first.
     */
    public PackageEntity findPackageMissed() throws SQLException {
        QueryBuilder<PackageEntity, Integer> qb = queryBuilder();
        qb.where().eq(PackageEntity.FIELD_IS_ACTIVE, true)
                .and().in(PackageEntity.FIELD_CURRENT_STATE,
                        PackageStateHelper.PACKAGE_STATE_FA_FAILED, PackageStateHelper.PACKAGE_STATE_FB_FAILED_FULL);
        // Ascending order puts the earliest deadline first. SQLite sorts NULL before any value, so
        // a missed package with no stored-until date is returned ahead of dated ones.
        qb.orderBy(PackageEntity.FIELD_STORED_UNTIL_DATE, true);
        return qb.queryForFirst();
    }

    /**
     * The active package stored at a post office (state 3b), the one with the nearest storing
     * deadline first.
     */
    public PackageEntity findPackageStored() throws SQLException {
        QueryBuilder<PackageEntity, Integer> qb = queryBuilder();
        qb.where().eq(PackageEntity.FIELD_IS_ACTIVE, true)
                .and().eq(PackageEntity.FIELD_CURRENT_STATE, PackageStateHelper.PACKAGE_STATE_3B_STORED);
        qb.orderBy(PackageEntity.FIELD_STORED_UNTIL_DATE, true);
        return qb.queryForFirst();
    }

    /**
     * The active package stored at the given post office (states 3b and Fb), the one with the
     * nearest storing deadline first.
     */
    public PackageEntity findStoredPackage(String postcode) throws SQLException {
        QueryBuilder<PackageEntity, Integer> qb = queryBuilder();
        // Unlike findPackageStored, this also accepts state Fb and keeps only packages whose
        // storing post code equals postcode.
        qb.where().eq(PackageEntity.FIELD_IS_ACTIVE, true)
                .and().eq(PackageEntity.FIELD_STORING_POST_CODE, postcode)
                .and().in(PackageEntity.FIELD_CURRENT_STATE,
                        PackageStateHelper.PACKAGE_STATE_3B_STORED, PackageStateHelper.PACKAGE_STATE_FB_FAILED_FULL);
        qb.orderBy(PackageEntity.FIELD_STORED_UNTIL_DATE, true);
        return qb.queryForFirst();
    }

    /**
     * The most recently delivered or picked up active package (4a, 4b) that has not been
     * evaluated yet.
     */
    public PackageEntity findPackageDelivered() throws SQLException {
        QueryBuilder<PackageEntity, Integer> qb = queryBuilder();
        // The is_evaluated filter skips packages already evaluated, so once one is marked, the
        // next most recent delivered package is returned.
        qb.where().eq(PackageEntity.FIELD_IS_ACTIVE, true)
                .and().eq(PackageEntity.FIELD_IS_EVALUATED, false)
                .and().in(PackageEntity.FIELD_CURRENT_STATE,
                        PackageStateHelper.PACKAGE_STATE_4A_DELIVERED, PackageStateHelper.PACKAGE_STATE_4B_PICKED_UP);
        qb.orderBy(PackageEntity.FIELD_LAST_STATE_DATE, false);
        return qb.queryForFirst();
    }

    public boolean isAnyPackage() throws SQLException {
        // Counts archived packages too, so this stays true while the archive has rows.
        return queryBuilder().countOf() > 0;
    }

    /**
     * Active packages that reached a final state at least PACKAGE_IN_DELIVERED_DAYS days ago and
     * that the user has not brought back from the archive.
     */
    public List<PackageEntity> getPackageListToArchive() throws SQLException {
        // The cutoff is a rolling instant, not a midnight. With a value of 7 and the time now
        // 12:00 on the 10th, a package that reached its final state at 11:00 on the 3rd qualifies,
        // and one at 13:00 on the 3rd does not.
        Date limit = new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(Constants.PACKAGE_IN_DELIVERED_DAYS));
        QueryBuilder<PackageEntity, Integer> qb = queryBuilder();
        Where<PackageEntity, Integer> where = qb.where();
        where.eq(PackageEntity.FIELD_IS_ACTIVE, true)
                .and().eq(PackageEntity.FIELD_IS_UNARCHIVED, false)
                .and().in(PackageEntity.FIELD_CURRENT_STATE, FINAL_STATES)
                .and().le(PackageEntity.FIELD_LAST_STATE_DATE, limit);
        // A null last state date fails the le comparison in SQL, so such a package is never picked
        // here, even in a final state.
        return qb.query();
    }

    /**
     * Packages refreshed from the server by the periodic update: the active ones.
     */
    public List<PackageEntity> getUpdatePackageList() throws SQLException {
        QueryBuilder<PackageEntity, Integer> qb = queryBuilder();
        // Archived packages are never in this list, so they are not refreshed.
        qb.where().eq(PackageEntity.FIELD_IS_ACTIVE, true);
        return qb.query();
    }
}
