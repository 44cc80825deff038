/*
 * Wraps one help-page response: the pages delivered, a timestamp and a list of hash strings, all
 * held through plain accessors.
 */
package cz.telrivex.postaonline2.webservice.model;

import java.util.List;

/**
 * Jsonobjekt pro zpracování dat o help stránkách = zaobalující objekt.
 */
public class HelpPageResponseModel {
    private List<HelpPageModel> helpPageModelList;
    /**
     * Primitive long, so it reads 0 until set.
     */
    private long timestamp;
    private List<String> deleteHashList;

    /**
     * Returns the stored list itself, so changes made through it show in this object.
     */
    public List<HelpPageModel> getHelpPageModelList() {
        return helpPageModelList;
    }

    public void setHelpPageModelList(List<HelpPageModel> helpPageModelList) {
        this.helpPageModelList = helpPageModelList;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public List<String> getDeleteHashList() {
        return deleteHashList;
    }

    public void setDeleteHashList(List<String> deleteHashList) {
        this.deleteHashList = deleteHashList;
    }
}
