/*
 * Keeps one saved unlock contact as plain mutable state, with getters and setters and no checks.
 * Values of itemType other than 0 and 1 are stored as given, and id is an Integer that stays null
 * until it is set.
 */
package cz.telrivex.postaonline2.model;

/**
 * An e-mail address or phone number the user saved for unlocking packages. itemType 0 is an
 * e-mail, 1 a phone; checked holds the user's choice in a selection list.
 */
public class UnlockItem {
    private Integer id;
    private String name;
    private int itemType;
    private boolean checked;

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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
