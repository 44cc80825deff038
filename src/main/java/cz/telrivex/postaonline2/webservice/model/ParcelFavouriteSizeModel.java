/*
 * Holds one size preset from the parcel parameters reply. It carries a title in Czech and one in
 * English, and its three dimensions as whole numbers.
 */
package cz.telrivex.postaonline2.webservice.model;

/**
 * A parcel size preset as the packageParameters service returns it; dimensions in tenths of a
 * centimetre.
 */
public class ParcelFavouriteSizeModel {
    /**
     * Stored as received; nothing here computes it or checks it.
     */
    private String hash;
    private String titleCs;
    private String titleEn;
    /**
     * In tenths of a centimetre, so 300 stands for 30 cm; divide by 10 before showing centimetres.
     */
    private int length;
    private int width;
    private int height;
    private String iconPath;

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    /**
     * Both titles are kept, and the caller picks the one that fits the display language; this
     * class makes no choice.
     */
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

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }
}
