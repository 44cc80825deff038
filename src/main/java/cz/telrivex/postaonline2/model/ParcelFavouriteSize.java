/*
 * Serializable size preset whose three dimensions can be read and written, while title and local
 * have only setters in this class.
 */
package cz.telrivex.postaonline2.model;

import java.io.Serializable;

/**
 * A parcel size preset offered for quick choice, in tenths of a centimetre. Local sizes are the
 * ones the user saved on the device; the others come from the server.
 */
public class ParcelFavouriteSize implements Serializable {
    private String title;
    /**
     * A length of 300 stands for 30 cm; width and height use the same unit.
     */
    private int length;
    private int width;
    private int height;
    private boolean local;

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }
}
