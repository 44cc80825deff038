/*
 * Queries stored customer cards. One method builds a list query, one looks a card up by code, and
 * one checks whether any card exists at all.
 */
package cz.telrivex.postaonline2.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import cz.telrivex.postaonline2.database.entity.CustomerCardEntity;

import java.sql.SQLException;

public class CustomerCardDao extends BaseDaoImpl<CustomerCardEntity, Integer> {

	public CustomerCardDao(Class<CustomerCardEntity> dataClass) throws SQLException {
		super(dataClass);
	}

	public CustomerCardDao(ConnectionSource connectionSource, Class<CustomerCardEntity> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public CustomerCardDao(ConnectionSource connectionSource, DatabaseTableConfig<CustomerCardEntity> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}
	
	/**
	 * When forceLastCard is true the status filter is skipped, and every card is listed whatever
	 * its status. When it is false, only rows with status 1 are included. Either way the order is
	 * ascending _id.
	 */
	public QueryBuilder<CustomerCardEntity,Integer> getListBuilder(boolean forceLastCard) throws SQLException {
        QueryBuilder<CustomerCardEntity,Integer> defaultQueryBuilder = queryBuilder();
        if (!forceLastCard) {
            defaultQueryBuilder.where().eq("status", 1);
        }
        defaultQueryBuilder.orderBy("_id", true);
		return defaultQueryBuilder;
	}

    public CustomerCardEntity findCardByCode(String cardCode) throws SQLException {
        QueryBuilder<CustomerCardEntity,Integer> qb = queryBuilder();
        qb.where().eq("card_code", cardCode);
        // Returns null when no card carries this code. If several do, only the first is returned.
        return qb.queryForFirst();
    }

    /**
     * Counts every row with no status filter, so cards of any status make this true.
     */
    public boolean isAnyCard() throws SQLException {
		QueryBuilder<CustomerCardEntity,Integer> defaultQueryBuilder = queryBuilder();
        long count = defaultQueryBuilder.countOf();
        return count > 0;
    }
}
