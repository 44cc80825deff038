/*
 * Lookups for verified contacts, where the service and status enums are stored as their ordinal
 * integers. Queries join where clauses with ORMLite and(n), which combines the last n clauses
 * added. Each query returns either the first match or all matches as entities.
 */
package cz.telrivex.postaonline2.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import cz.telrivex.postaonline2.database.entity.VerifiedContactEntity;
import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContact;

import java.sql.SQLException;
import java.util.List;

public class VerifiedContactDao extends BaseDaoImpl<VerifiedContactEntity, Integer> {

    public VerifiedContactDao(Class<VerifiedContactEntity> dataClass) throws SQLException {
        super(dataClass);
    }

    public VerifiedContactDao(ConnectionSource connectionSource, Class<VerifiedContactEntity> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public VerifiedContactDao(ConnectionSource connectionSource, DatabaseTableConfig<VerifiedContactEntity> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }

    /**
     * Matches both the contact string and the service, with and(2) joining the two eq clauses.
     * Because the service is compared by ordinal, reordering the enum constants would change which
     * rows match.
     */
    public VerifiedContactEntity findByContact(VerifiedContact contact) throws SQLException {
        QueryBuilder<VerifiedContactEntity, Integer> builder = queryBuilder();
        Where<VerifiedContactEntity, Integer> where = builder.where();
        where.eq("contact", contact.getContact());
        where.eq("service", contact.getService().ordinal());
        where.and(2);
        return builder.queryForFirst();
    }

    /**
     * Only REQUESTED rows that have a request_validity are considered. The ascending order means
     * the row with the smallest request_validity is returned, or null if there is none.
     */
    public VerifiedContactEntity findLastRequestedContact() throws SQLException {
        QueryBuilder<VerifiedContactEntity, Integer> builder = queryBuilder();
        Where<VerifiedContactEntity, Integer> where = builder.where();
        where.eq("status", VerifiedContact.Status.REQUESTED.ordinal());
        where.isNotNull("request_validity");
        where.and(2);
        builder.orderBy("request_validity", true);
        return builder.queryForFirst();
    }

    /**
     * Returns all rows, with the oldest created first.
     */
    public List<VerifiedContactEntity> getAllList() throws SQLException {
        QueryBuilder<VerifiedContactEntity, Integer> builder = queryBuilder();
        builder.orderBy("created", true);
        return builder.query();
    }

    /**
     * Returns every contact stored for the service, in no set order, as an empty list when none
     * match.
     */
    public List<VerifiedContactEntity> findByServices(VerifiedContact.Service service) throws SQLException {
        QueryBuilder<VerifiedContactEntity, Integer> builder = queryBuilder();
        Where<VerifiedContactEntity , Integer> where = builder.where();
        where.eq("service", service.ordinal());
        return builder.query();
    }
}
