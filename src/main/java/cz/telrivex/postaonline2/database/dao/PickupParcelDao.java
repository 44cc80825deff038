/*
 * ORMLite data-access object for pickup parcel rows with Integer ids, adding one bulk delete to
 * the generic create, query and delete calls inherited from BaseDaoImpl. The constructors only
 * forward to the matching BaseDaoImpl constructors.
 */
package cz.telrivex.postaonline2.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import cz.telrivex.postaonline2.database.entity.PickupParcelEntity;
import cz.telrivex.postaonline2.database.entity.PickupPackageEntity;

import java.sql.SQLException;

public class PickupParcelDao extends BaseDaoImpl<PickupParcelEntity, Integer> {

    public PickupParcelDao(Class<PickupParcelEntity> dataClass) throws SQLException {
        super(dataClass);
    }

    public PickupParcelDao(ConnectionSource connectionSource, Class<PickupParcelEntity> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public PickupParcelDao(ConnectionSource connectionSource, DatabaseTableConfig<PickupParcelEntity> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }

    /**
     * Deletes every parcel row of the pickup package.
     */
    public void deleteForPackage(PickupPackageEntity pickupPackageEntity) throws SQLException {
        DeleteBuilder<PickupParcelEntity, Integer> deleteBuilder = deleteBuilder();
        // The package entity is the value for a foreign column, so ORMLite compares the column
        // against that package's id. One statement removes all matching rows, and a package with
        // no parcels deletes nothing.
        deleteBuilder.where().eq(PickupParcelEntity.FIELD_PACKAGE, pickupPackageEntity);
        deleteBuilder.delete();
    }
}
