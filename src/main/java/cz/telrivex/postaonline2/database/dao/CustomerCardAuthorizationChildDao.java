/*
 * Queries authorization child rows that belong to a given parent authorization. The method hands
 * back a prepared query builder rather than results, so the caller decides how to run it.
 */
package cz.telrivex.postaonline2.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import cz.telrivex.postaonline2.database.entity.CustomerCardAuthorizationChildEntity;
import cz.telrivex.postaonline2.database.entity.CustomerCardAuthorizationEntity;

import java.sql.SQLException;

public class CustomerCardAuthorizationChildDao extends BaseDaoImpl<CustomerCardAuthorizationChildEntity, Integer> {

    public CustomerCardAuthorizationChildDao(Class<CustomerCardAuthorizationChildEntity> dataClass) throws SQLException {
        super(dataClass);
    }

    public CustomerCardAuthorizationChildDao(ConnectionSource connectionSource, Class<CustomerCardAuthorizationChildEntity> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public CustomerCardAuthorizationChildDao(ConnectionSource connectionSource, DatabaseTableConfig<CustomerCardAuthorizationChildEntity> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }

    /**
     * The builder is returned unexecuted. Callers can add ordering or more clauses and then call
     * query, queryForFirst or countOf. The parent entity object itself is passed as the compared
     * value for the authority column.
     */
    public QueryBuilder<CustomerCardAuthorizationChildEntity, Integer> getListByAuthority(CustomerCardAuthorizationEntity parentAuthorization) throws SQLException {
        QueryBuilder<CustomerCardAuthorizationChildEntity, Integer> defaultQueryBuilder = queryBuilder();
        defaultQueryBuilder.where().eq("authority", parentAuthorization);
        return defaultQueryBuilder;
    }

}
