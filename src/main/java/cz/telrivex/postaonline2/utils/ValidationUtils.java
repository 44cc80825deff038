/*
 * Validates and normalizes the contacts the user types. Phone checks drop all white space before
 * matching, and e-mail checks trim. normalizeEmailOrPhone lets isEmailValid decide the kind,
 * lower-cases e-mails and sends phones through normalizePhone. That method turns a leading 00 into
 * +, adds + to a bare 420 prefix and puts +420 before nine bare digits.
 */
package cz.telrivex.postaonline2.utils;

import android.util.Patterns;

import java.util.Locale;
import java.util.regex.Pattern;

import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContact;

/**
 * Checks and normal forms of the e-mails and phone numbers the user enters. White space inside a
 * phone number is ignored. The normal form of a Czech phone number is "+420" followed by its nine
 * digits; an e-mail is trimmed and lower-cased.
 */
public final class ValidationUtils {

    private static final String CZECH_PREFIX = "+420";

    /**
     * Any phone number: an optional "+" and 9 to 15 digits.
     */
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9]{9,15}");

    /**
     * A Czech mobile number, to which a code can be sent by SMS: optional prefix +420, 00420 or
     * 420, then nine digits starting with 6 or 7.
     */
    private static final Pattern PHONE_CZECH_POST = Pattern.compile("(\\+420|00420|420)?[67][0-9]{8}");

    private ValidationUtils() {
    }

    public static boolean isEmailValid(String text) {
        // Trimmed first, so leading or trailing spaces do not fail it; matches() needs the whole
        // text to fit the pattern.
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches();
    }

    public static boolean isPhoneValid(String text) {
        // Spaces anywhere are removed before matching, so "+420 777 123 456" is checked as
        // "+420777123456".
        return text != null && PHONE.matcher(removeWhiteSpace(text)).matches();
    }

    /**
     * True only for phone numbers the post accepts for verification (Czech mobile numbers).
     */
    public static boolean isPhoneValidDueCzechPostRules(String text) {
        return text != null && PHONE_CZECH_POST.matcher(removeWhiteSpace(text)).matches();
    }

    /**
     * The normal form of an e-mail or a phone number; the kind is told by isEmailValid.
     */
    public static String normalizeEmailOrPhone(String contact) {
        return normalizeEmailOrPhone(contact, VerifiedContact.ContactType.get(isEmailValid(contact)));
    }

    /**
     * The normal form of a contact of the given kind; null stays null.
     */
    public static String normalizeEmailOrPhone(String contact, VerifiedContact.ContactType contactType) {
        if (contact == null) {
            return null;
        }
        if (contactType == VerifiedContact.ContactType.EMAIL) {
            // Locale.ROOT keeps the lower-casing the same whatever the device language is.
            return contact.trim().toLowerCase(Locale.ROOT);
        }
        return normalizePhone(contact);
    }

    /**
     * "+420777123456" becomes "+420 777 123 456"; a number in any other form is returned as it is.
     */
    public static String formatNormalizedNumberToDisplay(String normalizedNumber) {
        if (normalizedNumber == null
                || !normalizedNumber.startsWith(CZECH_PREFIX)
                || normalizedNumber.length() != CZECH_PREFIX.length() + 9) {
            return normalizedNumber;
        }
        // Drops the four-character prefix; the length check above leaves exactly nine digits.
        String digits = normalizedNumber.substring(CZECH_PREFIX.length());
        return CZECH_PREFIX + " " + digits.substring(0, 3) + " " + digits.substring(3, 6) + " " + digits.substring(6);
    }

    private static String normalizePhone(String phone) {
        String number = removeWhiteSpace(phone);
        // International 00 becomes +: "00420777123456" gives "+420777123456".
        if (number.startsWith("00")) {
            number = "+" + number.substring(2);
        }
        // Nine digits without a plus are taken as Czech: "777123456" gives "+420777123456".
        if (number.length() == 9 && !number.startsWith("+")) {
            return CZECH_PREFIX + number;
        }
        // Twelve digits starting with 420 lack only the plus: "420777123456" gives
        // "+420777123456".
        if (number.length() == 12 && number.startsWith("420")) {
            return "+" + number;
        }
        // Other forms, such as foreign numbers or text that is no number, come back with only the
        // white space removed and a leading 00 replaced.
        return number;
    }

    private static String removeWhiteSpace(String text) {
        return text.replaceAll("\\s", "");
    }
}
