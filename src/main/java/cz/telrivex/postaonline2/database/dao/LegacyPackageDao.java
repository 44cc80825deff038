/*
 * Hands out query builders over the legacy package table. Both methods give the same unfiltered
 * builder.
 */
package cz.telrivex.postaonline2.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import cz.telrivex.postaonline2.database.entity.LegacyPackageEntity;

import java.sql.SQLException;

public class LegacyPackageDao extends BaseDaoImpl<LegacyPackageEntity, Integer> {

	public LegacyPackageDao(Class<LegacyPackageEntity> dataClass) throws SQLException {
		super(dataClass);
	}

	public LegacyPackageDao(ConnectionSource connectionSource, Class<LegacyPackageEntity> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public LegacyPackageDao(ConnectionSource connectionSource, DatabaseTableConfig<LegacyPackageEntity> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}
	
	/**
	 * Fresh builder each call with no clauses, so it selects every row until the caller adds
	 * conditions.
	 */
	public QueryBuilder<LegacyPackageEntity, Integer> getAllBuilder() throws SQLException {
		return queryBuilder();
	}
	
	/**
	 * Delegates to getAllBuilder, so import reads see the same unfiltered query over all rows.
	 */
	public QueryBuilder<LegacyPackageEntity, Integer> getImportBuilder() throws SQLException {
		return getAllBuilder();
	}
}
