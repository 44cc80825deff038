/*
 * Queries and bulk deletes for unlock items. Each row is identified by _id and classified by an
 * integer item_type. Lookups build ORMLite where clauses on name and item_type. deleteItems maps
 * model UnlockItem objects to their ids and then removes them in one statement.
 */
package cz.telrivex.postaonline2.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import cz.telrivex.postaonline2.database.entity.UnlockItemEntity;
import cz.telrivex.postaonline2.model.UnlockItem;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UnlockItemDao extends BaseDaoImpl<UnlockItemEntity, Integer> {

    public UnlockItemDao(Class<UnlockItemEntity> dataClass) throws SQLException {
        super(dataClass);
    }

    public UnlockItemDao(ConnectionSource connectionSource, Class<UnlockItemEntity> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public UnlockItemDao(ConnectionSource connectionSource, DatabaseTableConfig<UnlockItemEntity> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }

    public QueryBuilder<UnlockItemEntity, Integer> getAllBuilder()  throws SQLException {
        QueryBuilder<UnlockItemEntity, Integer> builder = queryBuilder();
        // false means descending, so the newest _id comes first.
        builder.orderBy("_id", false);
        return builder;
    }

    /**
     * Counts the rows of the given item_type in the database without loading them.
     */
    public long getCountOfType(int type) throws SQLException {
        QueryBuilder<UnlockItemEntity, Integer> qb = queryBuilder();
        Where<UnlockItemEntity, Integer> where = qb.where();
        where.eq("item_type", type);
        return qb.countOf();
    }
    public UnlockItemEntity findByNameAndType(String name, int type) throws SQLException {
        // A null name returns null before any query is built.
        if (name == null) {
            return null;
        }
        QueryBuilder<UnlockItemEntity, Integer> qb = queryBuilder();
        Where<UnlockItemEntity, Integer> where = qb.where();
        where.eq("name", name).and().eq("item_type", type);
        // When several rows share the same name and type, only the first one the database returns
        // is given back.
        return qb.queryForFirst();
    }

    public void deleteItems(List<UnlockItem> items) throws SQLException {
        // Only the ids of the model items are used. The rows are deleted by _id with a single IN
        // clause, so one statement removes all of them.
        List<Integer> ids = new ArrayList<Integer>();
        for (UnlockItem item : items) {
            ids.add(item.getId());
        }
        DeleteBuilder<UnlockItemEntity, Integer> deleteBuilder = deleteBuilder();
        Where<UnlockItemEntity, Integer> where = deleteBuilder.where();
        where.in("_id", ids);
        PreparedDelete<UnlockItemEntity> deleteRequest = deleteBuilder.prepare();
        delete(deleteRequest);
    }
}
