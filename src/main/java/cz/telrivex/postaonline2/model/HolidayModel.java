/*
 * Describes a holiday with Czech and English titles, a validity range and a hash string. The
 * accessors store the Date references as passed and do not check that validFrom comes before
 * validTo.
 */
package cz.telrivex.postaonline2.model;

import java.util.Date;

public class HolidayModel {
    private String hash;
    private String titleCs;
    private String titleEn;
    private Date validFrom;
    private Date validTo;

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
}
