/*
 * Maps a language code to its settings label: Slovak shares the Czech label, English has its own,
 * and null or any other code returns null.
 */
package cz.telrivex.postaonline2.infrastructure;

import android.content.Context;

import cz.telrivex.postaonline2.R;

public class LanguageHelper {
    public static String convertToString(Context context, String language) {
        if (language == null) return null;

        switch (language) {
            case "cs":
            case "sk":
                return context.getString(R.string.settings_language_cs);
            case "en":
                return context.getString(R.string.settings_language_en);
            default:
                return null;
        }
    }
}
