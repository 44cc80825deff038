/*
 * Plain holder for one banner's image, link and tap target; it checks and converts nothing.
 */
package cz.telrivex.postaonline2.model;

import android.graphics.drawable.Drawable;

/**
 * A banner ready to show: the image and link of one language, and where a tap leads.
 */
public class Banner {
    private Drawable image;
    private String link;
    /**
     * Stored and returned as given; this class gives the number no meaning.
     */
    private int linkTarget;

    public Drawable getImage() {
        return image;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getLinkTarget() {
        return linkTarget;
    }

    public void setLinkTarget(int linkTarget) {
        this.linkTarget = linkTarget;
    }
}
