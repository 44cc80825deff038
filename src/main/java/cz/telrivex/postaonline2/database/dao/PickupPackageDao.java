/*
 * DAO for PickupPackageEntity rows, the packages attached to a pickup through FIELD_PICKUP. Beyond
 * BaseDaoImpl, it only deletes all rows of one pickup.
 */
package cz.telrivex.postaonline2.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import cz.telrivex.postaonline2.database.entity.PickupPackageEntity;
import cz.telrivex.postaonline2.database.entity.PickupEntity;

import java.sql.SQLException;

public class PickupPackageDao extends BaseDaoImpl<PickupPackageEntity, Integer> {

    public PickupPackageDao(Class<PickupPackageEntity> dataClass) throws SQLException {
        super(dataClass);
    }

    public PickupPackageDao(ConnectionSource connectionSource, Class<PickupPackageEntity> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public PickupPackageDao(ConnectionSource connectionSource, DatabaseTableConfig<PickupPackageEntity> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }

    /**
     * Deletes every package row of the pickup.
     */
    public void deleteForPickup(PickupEntity pickupEntity) throws SQLException {
        DeleteBuilder<PickupPackageEntity, Integer> deleteBuilder = deleteBuilder();
        // OrmLite compares the foreign column with pickupEntity's id, so only that id matters. All
        // matching rows go in one DELETE, and the count is discarded.
        deleteBuilder.where().eq(PickupPackageEntity.FIELD_PICKUP, pickupEntity);
        deleteBuilder.delete();
    }
}
