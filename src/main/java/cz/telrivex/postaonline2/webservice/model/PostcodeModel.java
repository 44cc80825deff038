/*
 * Holds a postcode and the name of its delivery office as two strings; the postcode is kept as
 * text and is not parsed into a number. Serializable, so it can travel in an Intent extra.
 */
package cz.telrivex.postaonline2.webservice.model;

import java.io.Serializable;

/**
 * A postcode with the name of its delivery post office ("nazevPsc").
 */
public class PostcodeModel implements Serializable {
    private String postcode;
    private String title;

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
