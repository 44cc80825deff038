/*
 * Checks whether a favourite contact is already stored and lists all contacts sorted by name, with
 * group-header flags set on each one.
 */
package cz.telrivex.postaonline2.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import cz.telrivex.postaonline2.database.entity.FavouriteContactEntity;
import cz.telrivex.postaonline2.model.FavouriteContactModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FavouriteContactDao extends BaseDaoImpl<FavouriteContactEntity, Integer> {

	public FavouriteContactDao(Class<FavouriteContactEntity> dataClass) throws SQLException {
		super(dataClass);
	}

	public FavouriteContactDao(ConnectionSource connectionSource, Class<FavouriteContactEntity> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public FavouriteContactDao(ConnectionSource connectionSource, DatabaseTableConfig<FavouriteContactEntity> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

	/**
	 * The hash column narrows the candidates. equals then decides the match, so two different
	 * contacts sharing a hash are still told apart.
	 */
	public boolean verifyExistence(FavouriteContactEntity contact) throws SQLException {
        QueryBuilder<FavouriteContactEntity, Integer> qb = queryBuilder();
        qb.where().eq("hash", contact.getHash());
        List<FavouriteContactEntity> list = qb.query();
        for (FavouriteContactEntity item : list) {
            if (item.equals(contact)) {
                return true;
            }
        }
        return false;
	}
	
	public List<FavouriteContactModel> listAllContacts() throws SQLException {
        QueryBuilder<FavouriteContactEntity, Integer> qb = queryBuilder();
        // Sorts by name and then by surname inside equal names.
        qb.orderBy("name", true);
        qb.orderBy("surname", true);
		List<FavouriteContactEntity> list = qb.query();
		List<FavouriteContactModel> models = new ArrayList<>();
		// Starts as the zero char, so the first contact's initial normally differs and gets
		// flagged.
		char last = 0;
		for (int idx=0; idx<list.size(); idx++) {
			FavouriteContactModel contact = new FavouriteContactModel(list.get(idx));
			// The name must be non-empty; otherwise charAt(0) throws. Initials are upper-cased, so
			// "anna" and "Adam" share the A group.
			char first = Character.toUpperCase(contact.getName().charAt(0));
			// Flags only the first contact of each new initial. For example, anna, Adam, Bob gives
			// flags true, false, true.
			if (first != last) {
				contact.setFirstLine(true);
				last = first;
			}
			models.add(contact);
		}
		// Guarantees the first entry is always a header, even if its initial equals the starting
		// zero char.
		if (models.size() > 0) {
			models.get(0).setFirstLine(true);
		}
		return models;
	}
}
