/*
 * DAO for PackageStateEntity rows, the state rows linked to a package through FIELD_PACKAGE. Its
 * only addition to BaseDaoImpl is deleting all of a package's rows at once.
 */
package cz.telrivex.postaonline2.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import cz.telrivex.postaonline2.database.entity.PackageStateEntity;
import cz.telrivex.postaonline2.database.entity.PackageEntity;

import java.sql.SQLException;

public class PackageStateDao extends BaseDaoImpl<PackageStateEntity, Integer> {

    public PackageStateDao(Class<PackageStateEntity> dataClass) throws SQLException {
        super(dataClass);
    }

    public PackageStateDao(ConnectionSource connectionSource, Class<PackageStateEntity> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public PackageStateDao(ConnectionSource connectionSource, DatabaseTableConfig<PackageStateEntity> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }

    /**
     * Deletes every state row of the package.
     */
    public void deleteForPackage(PackageEntity packageEntity) throws SQLException {
        DeleteBuilder<PackageStateEntity, Integer> deleteBuilder = deleteBuilder();
        // The foreign column is compared with packageEntity's id, so any object carrying that id
        // matches. All matching rows go in one DELETE, and the count is discarded.
        deleteBuilder.where().eq(PackageStateEntity.FIELD_PACKAGE, packageEntity);
        deleteBuilder.delete();
    }
}
