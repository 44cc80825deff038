/*
 * DAO for PackageCustomsFeeEntity rows, which belong to a package through the FIELD_PACKAGE
 * foreign column. The two ConnectionSource constructors are the ones OrmLite's DaoManager calls
 * when getDao builds the DAO.
 */
package cz.telrivex.postaonline2.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import cz.telrivex.postaonline2.database.entity.PackageCustomsFeeEntity;
import cz.telrivex.postaonline2.database.entity.PackageEntity;

import java.sql.SQLException;

public class PackageCustomsFeeDao extends BaseDaoImpl<PackageCustomsFeeEntity, Integer> {

    public PackageCustomsFeeDao(Class<PackageCustomsFeeEntity> dataClass) throws SQLException {
        super(dataClass);
    }

    public PackageCustomsFeeDao(ConnectionSource connectionSource, Class<PackageCustomsFeeEntity> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public PackageCustomsFeeDao(ConnectionSource connectionSource, DatabaseTableConfig<PackageCustomsFeeEntity> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }

    /**
     * Deletes every customs fee row of the package.
     */
    public void deleteForPackage(PackageEntity packageEntity) throws SQLException {
        DeleteBuilder<PackageCustomsFeeEntity, Integer> deleteBuilder = deleteBuilder();
        // OrmLite compares a foreign column with the given entity's id, so only the id of
        // packageEntity is used. All matching rows go in one DELETE, and the returned count is
        // discarded.
        deleteBuilder.where().eq(PackageCustomsFeeEntity.FIELD_PACKAGE, packageEntity);
        deleteBuilder.delete();
    }
}
