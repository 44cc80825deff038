/*
 * Holds only the holiday's title, set and read as given.
 */
package cz.telrivex.postaonline2.model;

/**
 * A holiday in the display language.
 */
public class Holiday {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
