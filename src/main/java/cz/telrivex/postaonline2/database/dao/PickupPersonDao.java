/*
 * Thin ORMLite DAO for pickup person rows with Integer ids; all of its behaviour comes from
 * BaseDaoImpl.
 */
package cz.telrivex.postaonline2.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import cz.telrivex.postaonline2.database.entity.PickupPersonEntity;

import java.sql.SQLException;

/**
 * DAO for the sender, contact and addressee rows of pickups; callers use only the generic
 * create, update and delete calls.
 */
public class PickupPersonDao extends BaseDaoImpl<PickupPersonEntity, Integer> {

    /**
     * In this class-only form, the connection source must be supplied and the DAO initialized
     * before any query runs.
     */
    public PickupPersonDao(Class<PickupPersonEntity> dataClass) throws SQLException {
        super(dataClass);
    }

    public PickupPersonDao(ConnectionSource connectionSource, Class<PickupPersonEntity> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * In this form, the table name and columns come from the given config instead of the entity's
     * annotations.
     */
    public PickupPersonDao(ConnectionSource connectionSource, DatabaseTableConfig<PickupPersonEntity> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }
}
