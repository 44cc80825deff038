/*
 * Keeps one help page as an ORMLite row. The row holds Czech and English titles and contents, an
 * item type, a display order and an indexed hash. updateFromModel refreshes the texts from a
 * HelpPageModel but takes the order as a separate argument, so the caller decides each page's
 * position. convertToHelpPage returns a HelpPage carrying the entity's id and item type plus the
 * title and content for one language.
 */
package cz.telrivex.postaonline2.database.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import cz.telrivex.postaonline2.database.dao.HelpPageDao;
import cz.telrivex.postaonline2.model.HelpPage;
import cz.telrivex.postaonline2.utils.Objects;
import cz.telrivex.postaonline2.webservice.model.HelpPageModel;

@DatabaseTable(daoClass = HelpPageDao.class, tableName = HelpPageEntity.TABLE_NAME)
public class HelpPageEntity {
    public static final String TABLE_NAME = "help_page";
    public static final String FIELD_ID = "_id";
    public static final String FIELD_ITEM_TYPE = "item_type";
    public static final String FIELD_HASH = "hash";
    public static final String FIELD_ORDER = "order";
    public static final String FIELD_TITLE_CS = "title_cs";
    public static final String FIELD_TITLE_EN = "title_en";
    public static final String FIELD_CONTENT_CS = "content_cs";
    public static final String FIELD_CONTENT_EN = "content_en";


    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int id;

    @DatabaseField(columnName = FIELD_ITEM_TYPE)
    private int itemType;

    /**
     * Indexed so pages can be matched by hash; neither the constructor nor updateFromModel sets
     * it, so callers assign it with setHash.
     */
    @DatabaseField(columnName = FIELD_HASH, index = true)
    private String hash;

    @DatabaseField(columnName = FIELD_ORDER)
    private int order;

    @DatabaseField(columnName = FIELD_TITLE_CS)
    private String titleCs;

    @DatabaseField(columnName = FIELD_TITLE_EN)
    private String titleEn;

    @DatabaseField(columnName = FIELD_CONTENT_CS)
    private String contentCs;

    @DatabaseField(columnName = FIELD_CONTENT_EN)
    private String contentEn;


    public HelpPageEntity() {
    }

    /**
     * Update entity from model
     */
    public void updateFromModel(HelpPageModel model, int order) {
        // Writes only the order and the four texts. Id, item type and hash keep their previous
        // values, so a fresh entity needs those set separately.
        setOrder(order);
        setTitleCs(model.getTitleCs());
        setTitleEn(model.getTitleEn());
        setContentCs(model.getContentCs());
        setContentEn(model.getContentEn());
    }

    /**
     * Convert to help page to display
     */
    public HelpPage convertToHelpPage(String lang){
        HelpPage result = new HelpPage();

        // Id and item type are copied for every language. Only a lang equal to "cs" picks the
        // Czech title and content; every other value picks the English ones.
        result.setId(getId());
        result.setItemType(getItemType());
        if(Objects.equals(lang, "cs")){
            result.setTitle(getTitleCs());
            result.setContent(getContentCs());
        } else {
            result.setTitle(getTitleEn());
            result.setContent(getContentEn());
        }

        return result;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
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

    public String getContentCs() {
        return contentCs;
    }

    public void setContentCs(String contentCs) {
        this.contentCs = contentCs;
    }

    public String getContentEn() {
        return contentEn;
    }

    public void setContentEn(String contentEn) {
        this.contentEn = contentEn;
    }
}
