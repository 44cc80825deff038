/*
 * Lookups over parcel size presets: by hash for rows synchronised with the server, by dimensions
 * for finding an existing preset, and as lists split into local and server presets. The hash
 * column alone tells the two kinds apart, so whether a row has a hash decides which getAllList
 * result it appears in.
 */
package cz.telrivex.postaonline2.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import cz.telrivex.postaonline2.database.entity.ParcelFavouriteSizeEntity;
import cz.telrivex.postaonline2.model.ParcelFavouriteSize;

import java.sql.SQLException;
import java.util.List;

/**
 * DAO for parcel size presets. Rows with a hash come from the server; rows without one were
 * created on the device.
 */
public class ParcelFavouriteSizeDao extends BaseDaoImpl<ParcelFavouriteSizeEntity, Integer> {

    public ParcelFavouriteSizeDao(Class<ParcelFavouriteSizeEntity> dataClass) throws SQLException {
        super(dataClass);
    }

    public ParcelFavouriteSizeDao(ConnectionSource connectionSource, Class<ParcelFavouriteSizeEntity> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public ParcelFavouriteSizeDao(ConnectionSource connectionSource, DatabaseTableConfig<ParcelFavouriteSizeEntity> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }

    /**
     * Returns null when nothing matches; with duplicates, the first row SQLite yields is returned.
     */
    public ParcelFavouriteSizeEntity findByHash(String hash) throws SQLException {
        QueryBuilder<ParcelFavouriteSizeEntity, Integer> qb = queryBuilder();
        qb.where().eq(ParcelFavouriteSizeEntity.FIELD_HASH, hash);
        return qb.queryForFirst();
    }

    /**
     * Matches on the three dimensions only.
     */
    public ParcelFavouriteSizeEntity findBySize(ParcelFavouriteSize size) throws SQLException {
        QueryBuilder<ParcelFavouriteSizeEntity, Integer> qb = queryBuilder();
        // Local and server presets both qualify, so a server preset with the same length, width
        // and height is found as readily as a local one. Returns null when none match.
        qb.where().eq(ParcelFavouriteSizeEntity.FIELD_LENGTH, size.getLength())
                .and().eq(ParcelFavouriteSizeEntity.FIELD_WIDTH, size.getWidth())
                .and().eq(ParcelFavouriteSizeEntity.FIELD_HEIGHT, size.getHeight());
        return qb.queryForFirst();
    }

    /**
     * Local sizes (no hash) are listed most recently used first; server sizes (with a hash) in
     * the server's order.
     */
    public List<ParcelFavouriteSizeEntity> getAllList(boolean isLocal) throws SQLException {
        QueryBuilder<ParcelFavouriteSizeEntity, Integer> qb = queryBuilder();
        Where<ParcelFavouriteSizeEntity, Integer> where = qb.where();
        if (isLocal) {
            where.isNull(ParcelFavouriteSizeEntity.FIELD_HASH);
            // Descending order puts the latest last_usage first. SQLite sorts NULL lowest, so
            // local sizes that were never used come last.
            qb.orderBy(ParcelFavouriteSizeEntity.FIELD_LAST_USAGE, false);
        } else {
            where.isNotNull(ParcelFavouriteSizeEntity.FIELD_HASH);
            qb.orderBy(ParcelFavouriteSizeEntity.FIELD_ORDER, true);
        }
        return qb.query();
    }
}
