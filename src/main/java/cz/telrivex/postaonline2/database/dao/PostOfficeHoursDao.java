/*
 * Data access for post office opening hours. It finds one day's row in a collection that is
 * already loaded, finds which offices are open right now, and writes the whole table out as SQL
 * INSERT statements. getOpenOffices turns the current clock into a day number and an HHMM integer,
 * then matches them against up to three opening intervals per row. export reads the table in pages
 * through getAllBuilder and uses ORMLite table metadata to choose columns and format each value.
 * It writes one line per row to the caller's writer.
 */
package cz.telrivex.postaonline2.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import cz.telrivex.postaonline2.database.entity.PostOfficeEntity;
import cz.telrivex.postaonline2.database.entity.PostOfficeHoursEntity;
import cz.telrivex.postaonline2.utils.StringUtils;

import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.List;

import timber.log.Timber;

public class PostOfficeHoursDao extends BaseDaoImpl<PostOfficeHoursEntity, Integer> {

    public PostOfficeHoursDao(Class<PostOfficeHoursEntity> dataClass) throws SQLException {
        super(dataClass);
    }

    public PostOfficeHoursDao(ConnectionSource connectionSource, Class<PostOfficeHoursEntity> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public PostOfficeHoursDao(ConnectionSource connectionSource, DatabaseTableConfig<PostOfficeHoursEntity> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }

    /**
     * Returns a fresh builder with no filter and no ordering. export adds limit and offset to it,
     * so page order is whatever order the database returns.
     */
    public QueryBuilder<PostOfficeHoursEntity, Integer> getAllBuilder() throws SQLException {
        return queryBuilder();
    }

    /**
     * Scans a foreign collection that is already loaded and runs no query of its own. It returns
     * the first row whose day matches, or null when no row has that day. dayOfWeek must use the
     * same numbering as the stored day_of_week values.
     */
    public PostOfficeHoursEntity findDayOfWeek(ForeignCollection<PostOfficeHoursEntity> hours, int dayOfWeek) {
        for (PostOfficeHoursEntity hour : hours) {
            if (hour.getDayOfWeek() == dayOfWeek) {
                return hour;
            }
        }
        return null;
    }

    List<Integer> getOpenOffices() throws SQLException {
        Calendar calendar = Calendar.getInstance();
        // Calendar numbers days from SUNDAY (1) to SATURDAY (7), so the day_of_week column must
        // use that numbering for rows to match.
        int dayOfWeek =  calendar.get(Calendar.DAY_OF_WEEK);
        int time = calendar.get(Calendar.HOUR_OF_DAY) * 100 + calendar.get(Calendar.MINUTE); // convert hours and minutes to one number, e.g. 7:30 is 730 and 21:25 is 2125
        // An office counts as open when the time falls inside any of its three intervals, with
        // both bounds included: for since1 = 800 and until1 = 1200, both 8:00 and 12:00 match.
        // Only integers are joined into this SQL. Each result row holds the office id as text in
        // its single column.
        return queryRaw("select post_office_id from post_office_hours where day_of_week = " + dayOfWeek + " and ((since1 <= " + time + " and until1 >= " + time + ") or (since2 <= " + time + " and until2 >= " + time + ") or (since3 <= " + time + " and until3 >= " + time + "))", new RawRowMapper<Integer>() {
            @Override
            public Integer mapRow(String[] colNames, String[] resultValues) {
                return Integer.parseInt(resultValues[0]);
            }
        }).getResults();
    }

    /**
     * Writes every row as one INSERT line. Errors are logged and rethrown, so the caller sees that
     * the file may be partial.
     */
    public void export(OutputStreamWriter writer) throws Exception{
        try {
            // The column list is built once and reused for every row. Foreign collections have no
            // column and are skipped here and in the value loop, so both lists keep the same
            // order.
            String columns = "";
            for (int i = 0; i < getTableInfo().getFieldTypes().length; i++) {
                FieldType fieldType = getTableInfo().getFieldTypes()[i];
                if (!(fieldType.isForeignCollection())) {
                    if (i > 0) columns += ",";
                    columns += fieldType.getColumnName();
                }
            }
            // Rows are read 1000 at a time. With 2500 rows, pages start at offsets 0, 1000 and
            // 2000, and the fourth query at 2500 comes back empty and ends the loop.
            long rowsPerBatch = 1000;
            long offset = 0;
            while (true) {
                List<PostOfficeHoursEntity> items = getAllBuilder().limit(rowsPerBatch).offset(offset).query();
                if (items.size() > 0) {
                    for (final PostOfficeHoursEntity item : items) {
                        String values = "";
                        for (int i = 0; i < getTableInfo().getFieldTypes().length; i++) {
                            FieldType fieldType = getTableInfo().getFieldTypes()[i];
                            if (!(fieldType.isForeignCollection())) {
                                if (i > 0) values += ",";
                                Field field = fieldType.getField();
                                // SqlType is matched by its enum name. STRING values are passed
                                // through StringUtils.normalizeSqlString and quoted, and a null
                                // becomes the NULL literal.
                                if (fieldType.getSqlType().name().equals("STRING")) {
                                    Object res = field.get(item);
                                    if (res == null) {
                                        values += "NULL";
                                    }
                                    else {
                                        values += "'" + StringUtils.normalizeSqlString(res.toString()) + "'";
                                    }
                                }
                                else {
                                    if (fieldType.getSqlType().name().equals("BOOLEAN")) {
                                        // Booleans are written as 1 or 0 rather than true or
                                        // false.
                                        values += String.valueOf(field.getBoolean(item) ? 1 : 0);
                                    }
                                    else {
                                        // A foreign reference is written as the id of the
                                        // referenced PostOfficeEntity, not as the object itself.
                                        if (fieldType.isForeign() && fieldType.getSqlType().name().equals("INTEGER")) {
                                            values += ((PostOfficeEntity) field.get(item)).getId();
                                        }
                                        else {
                                            Object res = field.get(item);
                                            if (res == null) {
                                                values += "NULL";
                                            }
                                            else {
                                                values += res.toString();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        String query = String.format("INSERT INTO post_office_hours (%1$s) VALUES (%2$s);", columns, values);
                        writer.write(query + "\n");
                    }
                    // Advancing by the number of rows actually read keeps the offset correct when
                    // the last page is short.
                    offset += items.size();
                }
                else {
                    Timber.d("export complete");
                    break;
                }
            }
        }
        catch (Exception e) {
            Timber.e(e, "Export");
            throw e;
        }
    }
}
