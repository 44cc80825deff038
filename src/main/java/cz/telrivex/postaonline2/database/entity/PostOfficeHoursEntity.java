/*
 * Stores the opening hours of one post office for one day of the week as up to three since/until
 * pairs, and converts them to and from the PostOfficeHours model. The model carries only the six
 * times. The day is passed in separately when saving and dropped when converting back, and the
 * caller sets the owning post office through setPostOffice.
 */
package cz.telrivex.postaonline2.database.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import cz.telrivex.postaonline2.database.dao.PostOfficeHoursDao;
import cz.telrivex.postaonline2.model.PostOfficeHours;

@DatabaseTable(daoClass = PostOfficeHoursDao.class, tableName = PostOfficeHoursEntity.TABLE_NAME)
public class PostOfficeHoursEntity {
    public static final String TABLE_NAME = "post_office_hours";

    public static final String FIELD_ID = "_id";
    public static final String FIELD_POST_OFFICE = "post_office_id";
    public static final String FIELD_DAY_OF_WEEK = "day_of_week";
    public static final String FIELD_SINCE_1 = "since1";
    public static final String FIELD_UNTIL_1 = "until1";
    public static final String FIELD_SINCE_2 = "since2";
    public static final String FIELD_UNTIL_2 = "until2";
    public static final String FIELD_SINCE_3 = "since3";
    public static final String FIELD_UNTIL_3 = "until3";

    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int id;

    /**
     * Only the owner's id is stored. A loaded row gets a PostOfficeEntity with just that id, as
     * foreignAutoRefresh is off.
     */
    @DatabaseField(columnName = FIELD_POST_OFFICE, foreign = true)
    private PostOfficeEntity postOffice;

    /**
     * The times are nullable Integer, so an unused interval can be stored as NULL rather than as a
     * number.
     */
    @DatabaseField(columnName = FIELD_SINCE_1)
    private Integer since1;

    @DatabaseField(columnName = FIELD_UNTIL_1)
    private Integer until1;

    @DatabaseField(columnName = FIELD_SINCE_2)
    private Integer since2;

    @DatabaseField(columnName = FIELD_UNTIL_2)
    private Integer until2;

    @DatabaseField(columnName = FIELD_SINCE_3)
    private Integer since3;

    @DatabaseField(columnName = FIELD_UNTIL_3)
    private Integer until3;

    /**
     * Day key for this row; its numbering comes from the caller, and nothing here limits the
     * range.
     */
    @DatabaseField(columnName = FIELD_DAY_OF_WEEK)
    private int dayOfWeek;

    public PostOfficeHoursEntity() {
    }

    /**
     * Overwrites the day and all six times, so no field keeps its old value. The row is not saved
     * here.
     */
    public void updateWithPostOfficeHours(PostOfficeHours postOfficeHours, int dayOfWeek) {
        setDayOfWeek(dayOfWeek);
        setSince1(postOfficeHours.getSince1());
        setSince2(postOfficeHours.getSince2());
        setSince3(postOfficeHours.getSince3());
        setUntil1(postOfficeHours.getUntil1());
        setUntil2(postOfficeHours.getUntil2());
        setUntil3(postOfficeHours.getUntil3());
    }

    public PostOfficeHours convertToPostOfficeHours() {
        // The constructor takes the three since values first and then the three until values, not
        // since/until pairs, so the argument order here must match it exactly.
        return new PostOfficeHours(getSince1(), getSince2(), getSince3(), getUntil1(), getUntil2(), getUntil3());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getSince1() {
        return since1;
    }

    public void setSince1(Integer since1) {
        this.since1 = since1;
    }

    public Integer getUntil1() {
        return until1;
    }

    public void setUntil1(Integer until1) {
        this.until1 = until1;
    }

    public Integer getSince2() {
        return since2;
    }

    public void setSince2(Integer since2) {
        this.since2 = since2;
    }

    public Integer getUntil2() {
        return until2;
    }

    public void setUntil2(Integer until2) {
        this.until2 = until2;
    }

    public Integer getSince3() {
        return since3;
    }

    public void setSince3(Integer since3) {
        this.since3 = since3;
    }

    public Integer getUntil3() {
        return until3;
    }

    public void setUntil3(Integer until3) {
        this.until3 = until3;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public PostOfficeEntity getPostOffice() {
        return postOffice;
    }

    public void setPostOffice(PostOfficeEntity postOffice) {
        this.postOffice = postOffice;
    }
}
