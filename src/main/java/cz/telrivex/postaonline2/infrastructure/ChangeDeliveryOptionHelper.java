/*
 * Maps the two delivery-option codes, 12 and 13, to their localized labels. Any other code returns
 * null, so callers must handle a missing label, for example when they receive an unrecognized
 * option value.
 */
package cz.telrivex.postaonline2.infrastructure;

import android.content.Context;

import cz.telrivex.postaonline2.R;

public class ChangeDeliveryOptionHelper {
    public static final int OPTION_IN_FLAT = 12;
    public static final int OPTION_HAND_ONLY = 13;

    public static String getString(Context context, int option) {
        switch (option) {
            case OPTION_IN_FLAT:
                return context.getString(R.string.change_delivery_person_in_flat);
            case OPTION_HAND_ONLY:
                return context.getString(R.string.change_delivery_person_hand_only);
            default:
                return null;
        }
    }
}
