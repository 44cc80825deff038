/*
 * Holds one address part and a search copy of its title that setTitle keeps in step;
 * isConformToFilter matches against that copy.
 */
package cz.telrivex.postaonline2.model;

import java.io.Serializable;

import cz.telrivex.postaonline2.utils.StringUtils;

/**
 * One address part (county, municipality, district, street or house number) with its server id.
 * Keeps a normalized, upper-cased copy of the title for filtering.
 */
public class AfternoonAddress implements Serializable {
    private int id;
    private String title;
    private String titleFilter;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        // A title "Brno" is upper-cased to "BRNO" and then passed through StringUtils.normalize. A
        // null title gives an empty copy, which only an empty filter matches.
        this.titleFilter = title != null ? StringUtils.normalize(title.toUpperCase()) : "";
    }

    /**
     * The filter has to be already upper-cased and normalized; it is matched by substring.
     */
    public boolean isConformToFilter(String textFilter) {
        return titleFilter != null && titleFilter.contains(textFilter);
    }
}
