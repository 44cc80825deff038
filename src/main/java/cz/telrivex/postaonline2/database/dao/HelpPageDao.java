/*
 * Reads help pages of one item type, either as a list or singly by hash. Each query is filtered by
 * the item_type column.
 */
package cz.telrivex.postaonline2.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import cz.telrivex.postaonline2.database.entity.HelpPageEntity;

import java.sql.SQLException;
import java.util.List;

public class HelpPageDao extends BaseDaoImpl<HelpPageEntity, Integer> {

	public HelpPageDao(Class<HelpPageEntity> dataClass) throws SQLException {
		super(dataClass);
	}

	public HelpPageDao(ConnectionSource connectionSource, Class<HelpPageEntity> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public HelpPageDao(ConnectionSource connectionSource, DatabaseTableConfig<HelpPageEntity> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}
	
	public List<HelpPageEntity> getAllList(int itemType) throws SQLException{
		QueryBuilder<HelpPageEntity, Integer> qb = queryBuilder();
        qb.where().eq("item_type", itemType);
        // false sorts descending, so the page with the highest order value comes first.
        qb.orderBy("order", false);
		return qb.query();		
	}
	
	/**
	 * Both the type and the hash must match. The same hash under another item type is not found,
	 * and null is returned when nothing matches.
	 */
	public HelpPageEntity findByHash(String hash, int itemType) throws SQLException {
		QueryBuilder<HelpPageEntity, Integer> qb = queryBuilder();
        qb.where()
            .eq("item_type", itemType)
            .and()
            .eq("hash", hash);
        return qb.queryForFirst();
	}
	
}
