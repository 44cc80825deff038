/*
 * Maps one row of the banner table through ORMLite. A row holds per-language links and image file
 * paths, a screen code and a link-target code, a validity window and an indexed hash.
 * updateFromModel copies the web-service fields onto an entity, and id, hash and both image paths
 * are set separately through their setters. convertToBanner then picks the Czech or English link
 * and image path, decodes that image file into a Drawable and returns a display Banner.
 */
package cz.telrivex.postaonline2.database.entity;

import android.graphics.drawable.Drawable;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import cz.telrivex.postaonline2.database.dao.BannerDao;
import cz.telrivex.postaonline2.model.Banner;
import cz.telrivex.postaonline2.utils.Objects;
import cz.telrivex.postaonline2.webservice.model.BannerModel;

import java.io.FileInputStream;
import java.util.Date;

@DatabaseTable(daoClass = BannerDao.class, tableName = BannerEntity.TABLE_NAME)
public class BannerEntity {
    public static final String TABLE_NAME = "banner";
    public static final String FIELD_ID = "_id";
    public static final String FIELD_SCREEN = "link_screen";
    public static final String FIELD_LINK_TARGET = "link_target";
    public static final String FIELD_LINK_CS = "link_cs";
    public static final String FIELD_LINK_EN = "link_en";
    public static final String FIELD_TITLE = "title";
    public static final String FIELD_IMAGE_FILE_PATH_CS = "image_file_path_cs";
    public static final String FIELD_IMAGE_FILE_PATH_EN = "image_file_path_en";
    public static final String FIELD_VALID_FROM = "valid_from";
    public static final String FIELD_VALID_TO = "valid_to";
    public static final String FIELD_HASH = "hash";

    /**
     * ORMLite assigns this key when the row is created; updateFromModel never sets it from the
     * model.
     */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int id;

    @DatabaseField(columnName = FIELD_IMAGE_FILE_PATH_CS)
    private String imageFilePathCs;

    @DatabaseField(columnName = FIELD_IMAGE_FILE_PATH_EN)
    private String imageFilePathEn;

    @DatabaseField(columnName = FIELD_TITLE)
    private String title;

    @DatabaseField(columnName = FIELD_LINK_CS)
    private String linkCs;

    @DatabaseField(columnName = FIELD_LINK_EN)
    private String linkEn;

    @DatabaseField(columnName = FIELD_SCREEN)
    private int screen;

    @DatabaseField(columnName = FIELD_LINK_TARGET)
    private int linkTarget;

    /**
     * DATE_LONG stores the Date as a long of epoch milliseconds, so validity range checks compare
     * plain numbers in the column.
     */
    @DatabaseField(columnName = FIELD_VALID_FROM, dataType = DataType.DATE_LONG)
    private Date validFrom;

    @DatabaseField(columnName = FIELD_VALID_TO, dataType = DataType.DATE_LONG)
    private Date validTo;

    /**
     * Indexed so a banner can be looked up by hash without scanning the table; nothing in this
     * class computes it, so callers assign it through setHash.
     */
    @DatabaseField(columnName = FIELD_HASH, index = true)
    private String hash;


    public BannerEntity() {
    }

    /**
     * Update entity from model
     */
    public void updateFromModel(BannerModel model) {
        // Copies title, validity dates, both links, screen and link target. Id, hash and the two
        // image paths are left as they were, so a banner whose images changed also needs its paths
        // set separately.
        setTitle(model.getTitle());
        setValidFrom(model.getValidFrom());
        setValidTo(model.getValidTo());
        setLinkCs(model.getLinkCs());
        setLinkEn(model.getLinkEn());
        setScreen(model.getScreen());
        setLinkTarget(model.getLinkTarget());
    }

    /**
     * Convert entity to banner in the given language
     */
    public Banner convertToBanner(String lang) throws Exception{
        // Only the link target is copied regardless of language; title, screen and validity dates
        // are not carried into the Banner.
        Banner result = new Banner();
        result.setLinkTarget(getLinkTarget());
        // Only a lang equal to "cs" selects the Czech link and image; any other value, such as
        // "en" or "de", falls to the English pair.
        if(Objects.equals(lang, "cs")){
            // A missing file raises FileNotFoundException and a null path raises
            // NullPointerException; both leave through the throws clause.
            // Drawable.createFromStream returns null for bytes it cannot decode, so the Banner may
            // hold a null image.
            Drawable image = Drawable.createFromStream(new FileInputStream(getImageFilePathCs()), null);
            result.setImage(image);
            result.setLink(getLinkCs());
        } else {
            Drawable image = Drawable.createFromStream(new FileInputStream(getImageFilePathEn()), null);
            result.setImage(image);
            result.setLink(getLinkEn());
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

    public String getImageFilePathCs() {
        return imageFilePathCs;
    }

    public void setImageFilePathCs(String imageFilePathCs) {
        this.imageFilePathCs = imageFilePathCs;
    }

    public String getImageFilePathEn() {
        return imageFilePathEn;
    }

    public void setImageFilePathEn(String imageFilePathEn) {
        this.imageFilePathEn = imageFilePathEn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getLinkCs() {
        return linkCs;
    }

    public void setLinkCs(String linkCs) {
        this.linkCs = linkCs;
    }

    public String getLinkEn() {
        return linkEn;
    }

    public void setLinkEn(String linkEn) {
        this.linkEn = linkEn;
    }

    public int getScreen() {
        return screen;
    }

    public void setScreen(int screen) {
        this.screen = screen;
    }

    public int getLinkTarget() {
        return linkTarget;
    }

    public void setLinkTarget(int linkTarget) {
        this.linkTarget = linkTarget;
    }
}
