/*
 * Mutable list row whose checked flag the list changes in place through setChecked; nothing here
 * keeps other and checked in step.
 */
package cz.telrivex.postaonline2.model;

/**
 * A reason the user can tick when rating a package delivery. "Other" reasons ask for a free
 * text; checked holds the user's choice in the list.
 */
public class PackageEvaluationReason {
    private int id;
    private String title;
    private boolean other;
    /**
     * Starts false, so a new reason is unticked.
     */
    private boolean checked;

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
    }

    public boolean isOther() {
        return other;
    }

    public void setOther(boolean other) {
        this.other = other;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
