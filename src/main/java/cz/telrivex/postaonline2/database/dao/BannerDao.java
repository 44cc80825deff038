/*
 * Reads banner rows stored through OrmLite: a lookup by hash, the full list, and the banners that
 * are active now for one screen. Each method builds a fresh query builder and runs it at once.
 */
package cz.telrivex.postaonline2.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import cz.telrivex.postaonline2.database.entity.BannerEntity;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class BannerDao extends BaseDaoImpl<BannerEntity, Integer> {

	public BannerDao(Class<BannerEntity> dataClass) throws SQLException {
		super(dataClass);
	}

	public BannerDao(ConnectionSource connectionSource, Class<BannerEntity> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public BannerDao(ConnectionSource connectionSource,	DatabaseTableConfig<BannerEntity> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

	public BannerEntity findByHash(String hash) throws SQLException {
		QueryBuilder<BannerEntity, Integer> builder = queryBuilder();
		builder.where().eq("hash", hash);
		// Returns the first matching row, or null when no banner has this hash.
		return builder.queryForFirst();
	}

	public List<BannerEntity> getAllList() throws SQLException {
		QueryBuilder<BannerEntity, Integer> builder = queryBuilder();
		return builder.query();
	}

	/**
	 * Matches rows where (valid_from IS NULL OR valid_from <= now) AND (valid_to IS NULL OR
	 * valid_to >= now) AND link_screen equals the argument. A missing bound therefore means
	 * open-ended. For example, valid_from null with valid_to yesterday is excluded.
	 */
	public List<BannerEntity> getCurrentList(int linkScreen) throws SQLException {
		Date now = new Date();
		QueryBuilder<BannerEntity, Integer> qb = queryBuilder();
		// Each or(2) joins the two clauses just before it, and and(3) joins the three resulting
		// groups, so this call order builds the grouping.
		Where<BannerEntity, Integer> where = qb.where();
		where.isNull("valid_from")
					.le("valid_from", now).or(2)
				.isNull("valid_to")
					.ge("valid_to", now).or(2)
				.eq("link_screen", linkScreen)
			.and(3);
		Timber.d(qb.prepareStatementString());
		return qb.query();
	}
}
