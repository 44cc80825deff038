/*
 * Builds immutable rows whose public final fields are read directly, and a list can switch on type
 * to pick the row layout. text is stored as given, including null.
 */
package cz.telrivex.postaonline2.model.verifiedcontacts;

/**
 * A row of the summary shown after a contact was verified: a title (type 0) or a message
 * (type 1).
 */
public class VerifiedContactsConfirmedItem {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_MESSAGE = 1;

    public final int type;
    public final String text;

    /**
     * Private, so rows come only from the two factory methods and type is always one of the two
     * constants.
     */
    private VerifiedContactsConfirmedItem(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public static VerifiedContactsConfirmedItem createTitle(String text) {
        return new VerifiedContactsConfirmedItem(TYPE_TITLE, text);
    }

    public static VerifiedContactsConfirmedItem createMessage(String text) {
        return new VerifiedContactsConfirmedItem(TYPE_MESSAGE, text);
    }
}
