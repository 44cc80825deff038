/*
 * Builds a bitmask from the three receiving flags of a PostOffice and maps each of the eight
 * possible combinations to a localized description string; isEmpty reuses the same mask to tell
 * whether the office receives none of the three services.
 */
package cz.telrivex.postaonline2.infrastructure;

import android.content.Context;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.PostOffice;

public class PostOfficeReceiveMultipleHelper {

    /**
     * Each service owns a distinct bit, so adding these constants equals OR-ing them, and every
     * combination gets a unique value from 0 to 7.
     */
    private final static int SERVICE_POST_ENTRY = (1 << 0);
    private final static  int SERVICE_PARCEL = (1 << 1);
    private final static  int SERVICE_PAYMENT_BILL = (1 << 2);

    /**
     * Adds one bit per true flag; for example, an office receiving parcels and payment bills gives
     * 2 + 4 = 6.
     */
    private static int getValue(PostOffice postOffice)
    {
        int value = 0;
        if(postOffice.isReceivingPostEntries()) value += SERVICE_POST_ENTRY;
        if(postOffice.isReceivingParcels()) value += SERVICE_PARCEL;
        if(postOffice.isReceivingPaymentBills()) value += SERVICE_PAYMENT_BILL;
        return value;
    }

    public static String getString(Context context, PostOffice postOffice)
    {
        // The resource suffix matches the mask value, so mask 3 (post entries plus parcels) picks
        // the string ending in 3.
        switch (getValue(postOffice))
        {
            case SERVICE_POST_ENTRY:
                return context.getString(R.string.post_office_service_receive_multiple_1);
            case SERVICE_PARCEL:
                return context.getString(R.string.post_office_service_receive_multiple_2);
            case SERVICE_PAYMENT_BILL:
                return context.getString(R.string.post_office_service_receive_multiple_4);
            case SERVICE_POST_ENTRY + SERVICE_PARCEL:
                return context.getString(R.string.post_office_service_receive_multiple_3);
            case SERVICE_POST_ENTRY + SERVICE_PAYMENT_BILL:
                return context.getString(R.string.post_office_service_receive_multiple_5);
            case SERVICE_PARCEL + SERVICE_PAYMENT_BILL:
                return context.getString(R.string.post_office_service_receive_multiple_6);
            case SERVICE_POST_ENTRY + SERVICE_PARCEL + SERVICE_PAYMENT_BILL:
                return context.getString(R.string.post_office_service_receive_multiple_7);
            // Reached only for mask 0, since getValue never exceeds 7 and cases 1 to 7 are all
            // listed.
            default:
                return context.getString(R.string.post_office_service_receive_multiple_0);

        }
    }

    public static boolean isEmpty(PostOffice postOffice)
    {
        return getValue(postOffice) == 0;
    }
}
