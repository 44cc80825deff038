/*
 * Holds one partner entry as its name and image URL text, both null until set; the URL is stored
 * unchecked, and nothing here loads it.
 */
package cz.telrivex.postaonline2.webservice.model;

/**
 * A customer card partner (getPartnerClientCard): its name and the address of its card image.
 */
public class CustomerCardPartnerModel {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
