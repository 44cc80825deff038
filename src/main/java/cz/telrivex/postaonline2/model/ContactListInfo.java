/*
 * Serializable row model for the phone book picker, filled through setters by its caller. Search
 * works on nameSearch, which setName does not touch, so the caller has to set both. The three
 * ContactAddressInfo lists start empty, and the getters and setters share them rather than copy
 * them.
 */
package cz.telrivex.postaonline2.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A phone book contact as listed for selection: raw contact id, lookup key, display name (with an
 * upper-cased, normalized copy for searching), star and photo, and the addresses, phones, emails
 * and company it holds.
 */
public class ContactListInfo implements Serializable {
    private long ident;
    private String key;
    private String name;
    /**
     * Independent of name: changing the name leaves the search copy as it was until setNameSearch
     * is called.
     */
    private String nameSearch;
    private boolean starred;
    private String photoUrl;
    private boolean firstLine;
    private String company;
    /**
     * Start as empty lists, so a contact without addresses, phones or emails has empty lists
     * rather than null, unless a setter passes null.
     */
    private List<ContactAddressInfo> addresses = new ArrayList<>();
    private List<ContactAddressInfo> phones = new ArrayList<>();
    private List<ContactAddressInfo> emails = new ArrayList<>();

    /**
     * The filter has to be upper-cased and normalized already; it is matched by substring against
     * the search copy of the name.
     */
    public boolean isConformToFilter(String filter) {
        // A contact without a search copy never matches, not even an empty filter.
        return nameSearch != null && nameSearch.contains(filter);
    }

    public long getIdent() {
        return ident;
    }

    public void setIdent(long ident) {
        this.ident = ident;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameSearch() {
        return nameSearch;
    }

    public void setNameSearch(String nameSearch) {
        this.nameSearch = nameSearch;
    }

    public boolean isStarred() {
        return starred;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * True for the first row of a letter group (or of the starred group).
     */
    public boolean isFirstLine() {
        return firstLine;
    }

    public void setFirstLine(boolean firstLine) {
        this.firstLine = firstLine;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * Returns the stored list itself, so adding to it changes this contact.
     */
    public List<ContactAddressInfo> getAddresses() {
        return addresses;
    }

    /**
     * Keeps the caller's list, not a copy.
     */
    public void setAddresses(List<ContactAddressInfo> addresses) {
        this.addresses = addresses;
    }

    public List<ContactAddressInfo> getPhones() {
        return phones;
    }

    public void setPhones(List<ContactAddressInfo> phones) {
        this.phones = phones;
    }

    public List<ContactAddressInfo> getEmails() {
        return emails;
    }

    public void setEmails(List<ContactAddressInfo> emails) {
        this.emails = emails;
    }
}
