/*
 * Accepts text as a customer card code only when the whole string is exactly thirteen digits; null
 * returns false rather than failing.
 */
package cz.telrivex.postaonline2.infrastructure;

import androidx.annotation.NonNull;

import cz.telrivex.postaonline2.interfaces.ICodeDetector;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomerCardCodeDetector implements ICodeDetector {
    private static final String CUSTOMER_CARD_REGEX = "[0-9]{13}";

    public static final int CUSTOMER_CARD_CODE_MAX_LENGTH = 13;
    public static final int CUSTOMER_CARD_PIN_MAX_LENGTH = 4;

    @Override
    public boolean isValid(@NonNull String text) {
        if (text == null) return false;

        final Pattern pattern = Pattern.compile(CUSTOMER_CARD_REGEX);
        final Matcher matcher = pattern.matcher(text);

        // matches needs the entire input, so 1234567890123 passes, but fourteen digits or a
        // trailing space fail.
        return matcher.matches();
    }

}
