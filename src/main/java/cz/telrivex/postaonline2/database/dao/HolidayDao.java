/*
 * Reads holiday periods and tests whether a date falls inside any stored period.
 */
package cz.telrivex.postaonline2.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import cz.telrivex.postaonline2.database.entity.HolidayEntity;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class HolidayDao extends BaseDaoImpl<HolidayEntity, Integer> {

	public HolidayDao(Class<HolidayEntity> dataClass) throws SQLException {
		super(dataClass);
	}

	public HolidayDao(ConnectionSource connectionSource, Class<HolidayEntity> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public HolidayDao(ConnectionSource connectionSource, DatabaseTableConfig<HolidayEntity> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

	
	public List<HolidayEntity> getAllList() throws SQLException {
		QueryBuilder<HolidayEntity, Integer> qb = queryBuilder();
		return qb.query();
	}
	
	/**
	 * Matches valid_from <= date AND valid_to >= date, so both ends are inclusive. A period from
	 * the 1st to the 3rd covers a date on the 3rd at the same instant as valid_to. Unlike banner
	 * queries, a null bound never matches.
	 */
	public boolean isHoliday(Date date) throws SQLException {
		QueryBuilder<HolidayEntity, Integer> qb = queryBuilder();
        Where<HolidayEntity, Integer> where = qb.where();
        where.le("valid_from", date)
             .ge("valid_to", date)
             .and(2);
        Timber.d( qb.prepareStatementString() );
        HolidayEntity holiday = qb.queryForFirst();
		// Any single matching row is enough, so overlapping periods do not matter.
		return holiday != null;
	}
}
