/*
 * Stores saved parcel-size presets for a calculator and finds an existing one by its full set of
 * values. Listing returns presets with the most recently used first.
 */
package cz.telrivex.postaonline2.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import cz.telrivex.postaonline2.database.entity.CalculatorFavouriteSizeEntity;
import cz.telrivex.postaonline2.model.CalculatorFavouriteSize;

import java.sql.SQLException;
import java.util.List;

public class CalculatorFavouriteSizeDao extends BaseDaoImpl<CalculatorFavouriteSizeEntity, Integer> {

	public CalculatorFavouriteSizeDao(Class<CalculatorFavouriteSizeEntity> dataClass) throws SQLException {
		super(dataClass);
	}

	public CalculatorFavouriteSizeDao(ConnectionSource connectionSource, Class<CalculatorFavouriteSizeEntity> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public CalculatorFavouriteSizeDao(ConnectionSource connectionSource, DatabaseTableConfig<CalculatorFavouriteSizeEntity> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}
	
	/**
	 * Every one of the eight columns must be equal for a match, including the confirmation and
	 * irregular flags. Differing in any single value, such as weight, yields another preset.
	 */
	public CalculatorFavouriteSizeEntity findBySize(CalculatorFavouriteSize sizeData) throws SQLException {
		QueryBuilder<CalculatorFavouriteSizeEntity, Integer> builder = queryBuilder();
		builder.where()
			.eq("length", sizeData.getLength())
			.and()
			.eq("width", sizeData.getWidth())
			.and()
			.eq("height", sizeData.getHeight())
			.and()
			.eq("country_code", sizeData.getCountryCode())
			.and()
			.eq("weight", sizeData.getWeight())
			.and()
			.eq("value", sizeData.getValue())
			.and()
			.eq("confirmation", sizeData.isConfirmation())
			.and()
			.eq("irregular", sizeData.isIrregular());
		// Returns null when no stored preset matches exactly, so the caller can tell when a new
		// one is needed.
		return builder.queryForFirst();
	}
	
	public List<CalculatorFavouriteSizeEntity> getAllList() throws SQLException {
		QueryBuilder<CalculatorFavouriteSizeEntity, Integer> builder = queryBuilder();
		// false means descending, so the preset with the latest last_usage comes first.
		builder.orderBy("last_usage", false);
		return builder.query();
	}
}
