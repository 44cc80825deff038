/*
 * Builds queries for authorization rows that belong to one holder, in insertion-id order. The
 * builder is returned for the caller to extend or execute.
 */
package cz.telrivex.postaonline2.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import cz.telrivex.postaonline2.database.entity.CustomerCardAuthorizationEntity;

import java.sql.SQLException;

public class CustomerCardAuthorizationDao extends BaseDaoImpl<CustomerCardAuthorizationEntity, Integer> {

    public CustomerCardAuthorizationDao(Class<CustomerCardAuthorizationEntity> dataClass) throws SQLException {
        super(dataClass);
    }

    public CustomerCardAuthorizationDao(ConnectionSource connectionSource, Class<CustomerCardAuthorizationEntity> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public CustomerCardAuthorizationDao(ConnectionSource connectionSource, DatabaseTableConfig<CustomerCardAuthorizationEntity> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }

    public QueryBuilder<CustomerCardAuthorizationEntity,Integer> getListBuilder(int holderId) throws SQLException {
        QueryBuilder<CustomerCardAuthorizationEntity,Integer> defaultQueryBuilder = queryBuilder();
        // Filters on the holderId column name exactly as written, so the column must carry that
        // name.
        defaultQueryBuilder.where().eq("holderId", holderId);
        // Ascending _id gives a stable order, oldest rows first if ids grow with inserts.
        defaultQueryBuilder.orderBy("_id", true);
        return defaultQueryBuilder;
    }
}
