/*
 * Stores a named holiday period in ORMLite with Czech and English titles, start and end dates and
 * an indexed hash. updateFromModel copies titles and dates from a HolidayModel. convertToHoliday
 * produces a Holiday that carries only the title in the requested language.
 */
package cz.telrivex.postaonline2.database.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import cz.telrivex.postaonline2.database.dao.HolidayDao;
import cz.telrivex.postaonline2.model.Holiday;
import cz.telrivex.postaonline2.model.HolidayModel;
import cz.telrivex.postaonline2.utils.Objects;

import java.util.Date;

@DatabaseTable(daoClass = HolidayDao.class, tableName = HolidayEntity.TABLE_NAME)
public class HolidayEntity {
    public static final String TABLE_NAME    = "holiday";
    public static final String FIELD_ID      = "_id";
    public static final String FIELD_TITLE_CS      = "title_cs";
    public static final String FIELD_TITLE_EN      = "title_en";
    public static final String FIELD_VALID_FROM      = "valid_from";
    public static final String FIELD_VALID_TO      = "valid_to";
    public static final String FIELD_HASH      = "hash";

    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int id;

    /**
     * Indexed for lookup by hash; it is filled only through setHash, never from the model.
     */
    @DatabaseField(columnName = FIELD_HASH, index = true)
    private String hash;

    @DatabaseField(columnName = FIELD_TITLE_CS)
    private String titleCs;

    @DatabaseField(columnName = FIELD_TITLE_EN)
    private String titleEn;

    /**
     * Both dates are stored as epoch milliseconds through DATE_LONG, so date-range conditions
     * compare the numeric columns directly.
     */
    @DatabaseField(columnName = FIELD_VALID_FROM, dataType = DataType.DATE_LONG)
    private Date validFrom;

    @DatabaseField(columnName = FIELD_VALID_TO, dataType = DataType.DATE_LONG)
    private Date validTo;

    public HolidayEntity() {
    }

    public void updateFromModel(HolidayModel model){
        // Leaves id and hash untouched, so a caller matching existing rows by hash must set it
        // itself before saving a new one.
        setTitleCs(model.getTitleCs());
        setTitleEn(model.getTitleEn());
        setValidFrom(model.getValidFrom());
        setValidTo(model.getValidTo());
    }

    /**
     * Convert entity to holiday item
     */
    public Holiday convertToHoliday(String lang) throws Exception{
        // Only the title goes into the result; dates, id and hash are not copied. A lang equal to
        // "cs" picks titleCs, and any other value, such as "en", picks titleEn.
        Holiday result = new Holiday();
        if(Objects.equals(lang, "cs")){
            result.setTitle(getTitleCs());
        } else {
            result.setTitle(getTitleEn());
        }
        return result;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getTitleCs() {
        return titleCs;
    }

    public void setTitleCs(String titleCs) {
        this.titleCs = titleCs;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public Date getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(Date validFrom) {
        this.validFrom = validFrom;
    }

    public Date getValidTo() {
        return validTo;
    }

    public void setValidTo(Date validTo) {
        this.validTo = validTo;
    }
}
