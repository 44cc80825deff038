/*
 * Recognizes package numbers and extracts package numbers or pickup confirmation codes from free
 * text. isValid checks a whole string strictly for case, while findBarcode searches anywhere in a
 * message and ignores case.
 */
package cz.telrivex.postaonline2.infrastructure;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.telrivex.postaonline2.interfaces.ICodeDetector;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PackageBarCodeDetector implements ICodeDetector {
    /**
     * Two letters followed by either nine digits and two letters or ten digits and one letter, 13
     * characters either way, for example AB123456789CZ or AB1234567890C.
     */
    private static final String PACKAGE_REGEX = "[A-Z]{2}(([0-9]{9}[A-Z]{2})|([0-9]{10}[A-Z]))";
    public static final int PACKAGE_CODE_MAX_LENGTH = 13;

    private static final String PICKUP_CONFIRMATION_BLOCK_REGEX = "Odvozu baliku: [0-9]{8}\\.";
    private static final String PICKUP_CONFIRMATION_CODE_REGEX = "[0-9]{8}";

    @Override
    public boolean isValid(@NonNull String packageBarCode) {
        return packageBarCode != null && Pattern.matches(PACKAGE_REGEX, packageBarCode);
    }

    public static boolean isPickup(@NonNull String packageBarCode) {
        // Only the SR prefix is tested, so the rest of the string need not be a valid number.
        return packageBarCode != null && packageBarCode.startsWith("SR");
    }

    @Nullable
    public static String findBarcode(@NonNull String message) {
        final Pattern pattern = Pattern.compile(PACKAGE_REGEX, Pattern.CASE_INSENSITIVE);
        final Matcher matcher = pattern.matcher(message);

        if (matcher.find()) {
            // Returns the first match with the casing it has in the message, so lower-case text
            // yields a lower-case number.
            return matcher.group(0);
        }
        return null;
    }

    @Nullable
    public static String findPickupConfirmationCode(@NonNull String message) {
        final Pattern patternBlock = Pattern.compile(PICKUP_CONFIRMATION_BLOCK_REGEX, Pattern.CASE_INSENSITIVE);
        final Matcher matcherBlock = patternBlock.matcher(message);

        if (matcherBlock.find()) {
            // The code is taken only from inside the matched block, so eight digits elsewhere in
            // the message are ignored.
            final String block = matcherBlock.group(0);

            final Pattern patternCode = Pattern.compile(PICKUP_CONFIRMATION_CODE_REGEX, Pattern.CASE_INSENSITIVE);
            final Matcher matcherCode = patternCode.matcher(block);

            if (matcherCode.find()) {
                return matcherCode.group(0);
            }
        }
        return null;
    }
}
