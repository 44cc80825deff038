/*
 * Holds one help page: a hash plus a title and a content, each in a Czech and an English variant,
 * exposed through plain getters and setters.
 */
package cz.telrivex.postaonline2.webservice.model;

/**
 * Jsonobjekt pro zpracování dat o help stránkách.
 */
public class HelpPageModel {
    /**
     * Not computed or checked here; the value is stored exactly as set.
     */
    private String hash;
    private String titleCs;
    private String titleEn;
    /**
     * The Cs and En fields are separate, so picking a language is left to the caller, and nothing
     * here falls back from one to the other.
     */
    private String contentCs;
    private String contentEn;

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
