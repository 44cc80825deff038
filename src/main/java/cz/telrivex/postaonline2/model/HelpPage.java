/*
 * Serializable help entry: either a real page with id, item type, title and content, or a category
 * entry made by the two-argument constructor.
 */
package cz.telrivex.postaonline2.model;

import java.io.Serializable;

/**
 * A help page in the display language; passed to the detail screen in a bundle.
 */
public class HelpPage implements Serializable {
    private int id;
    private int itemType;
    private String title;
    private String content;

    /**
     * Leaves id and itemType at 0 and the strings null until the setters fill them.
     */
    public HelpPage() {
    }

    /**
     * A fixed entry of the top list: a page category, whose id is the item type it lists.
     */
    public HelpPage(int id, String title) {
        // itemType and content stay at 0 and null in a category entry.
        this.id = id;
        this.title = title;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
