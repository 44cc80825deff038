/*
 * Maps an UnlockItem model, with its id, name and integer type, to a row and back; both
 * conversions copy all three values.
 */
package cz.telrivex.postaonline2.database.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import cz.telrivex.postaonline2.database.dao.UnlockItemDao;
import cz.telrivex.postaonline2.model.UnlockItem;

@DatabaseTable(daoClass = UnlockItemDao.class, tableName = UnlockItemEntity.TABLE_NAME)
public class UnlockItemEntity {

    public static final String TABLE_NAME = "unlock_item";

    public static final String FIELD_ID = "_id";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_ITEM_TYPE = "item_type";

    /**
     * allowGeneratedIdInsert lets a row be inserted with the id already set, so the model's id
     * becomes the primary key; when the id is null, the database generates one. Integer rather
     * than int leaves null available as that unset value.
     */
    @DatabaseField(columnName = FIELD_ID, generatedId = true, allowGeneratedIdInsert = true)
    private Integer id;

    @DatabaseField(columnName = FIELD_NAME)
    private String name;

    @DatabaseField(columnName = FIELD_ITEM_TYPE)
    private int itemType;

    public UnlockItemEntity() {
    }

    /**
     * Copies the id too, so the stored row keeps the model's key. A null id from the model leaves
     * id generation to the database.
     */
    public void updateWithUnlockItem(UnlockItem unlockItem) {
        setId(unlockItem.getId());
        setName(unlockItem.getName());
        setItemType(unlockItem.getItemType());
    }

    public UnlockItem convertToItem() {
        UnlockItem unlockItem = new UnlockItem();
        unlockItem.setId(getId());
        unlockItem.setName(getName());
        unlockItem.setItemType(getItemType());

        return unlockItem;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
