/*
 * Records a server time and a language as a standalone row with a generated id, read and written
 * through PostOfficeSyncDao. It has no foreign links and no model conversion.
 */
package cz.telrivex.postaonline2.database.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import cz.telrivex.postaonline2.database.dao.PostOfficeSyncDao;

@DatabaseTable(daoClass = PostOfficeSyncDao.class, tableName = PostOfficeSyncEntity.TABLE_NAME)
public class PostOfficeSyncEntity {

    public static final String TABLE_NAME = "post_office_sync";

    public static final String FIELD_ID = "_id";
    public static final String FIELD_SERVER_TIME = "server_time";
    public static final String FIELD_LANGUAGE = "language";

    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int id;

    /**
     * Kept as a primitive long, so an entity whose time was never set holds 0.
     */
    @DatabaseField(columnName = FIELD_SERVER_TIME)
    private long serverTime;

    /**
     * Stored as a free string, with no format check here.
     */
    @DatabaseField(columnName = FIELD_LANGUAGE)
    private String language;

    public PostOfficeSyncEntity() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }
}
