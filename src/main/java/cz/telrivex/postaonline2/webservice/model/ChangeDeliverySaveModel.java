/*
 * Maps the numeric save status of a delivery change to a localized error text, or to null when the
 * save succeeded.
 */
package cz.telrivex.postaonline2.webservice.model;

import android.content.Context;

import cz.telrivex.postaonline2.R;

public class ChangeDeliverySaveModel {
    public static final int SAVE_STATUS_OK = 1;
    private static final int SAVE_STATUS_EMAIL_MISSING = 2;
    private static final int SAVE_STATUS_PRICE = 3;
    private static final int SAVE_STATUS_INVALID = 4;
    private static final int SAVE_STATUS_EMAIL_FORMAT = 5;

    private static final int SAVE_STATUS_REPEAT = 130;
    private static final int SAVE_STATUS_STORE_POST_PRICE = 129;
    private static final int SAVE_STATUS_POST_MISSING = 119;
    private static final int SAVE_STATUS_PHONE_INVALID = 115;
    private static final int SAVE_STATUS_ADDRESS_INVALID = 122;
    private static final int SAVE_STATUS_EMAIL_REQUIRED = 11;

    /**
     * Only SAVE_STATUS_OK is public, so outside code can test for success directly but reads any
     * failure through getErrorMessage.
     */
    public int saveStatus;

    /**
     * A null context returns null before any lookup, and SAVE_STATUS_OK also returns null, so a
     * null result alone does not prove success. Each code with its own case gets its own string.
     * Every other value falls to the generic failure text, including EMAIL_REQUIRED and codes with
     * no case such as SAVE_STATUS_EMAIL_MISSING. Example: saveStatus 119 yields the post-missing
     * message, while 2 yields the generic one.
     */
    public String getErrorMessage(Context context) {
        if (context == null) return null;
        switch (saveStatus) {
            case SAVE_STATUS_OK: return null;
            case SAVE_STATUS_REPEAT: return context.getString(R.string.change_delivery_save_repeat);
            case SAVE_STATUS_STORE_POST_PRICE: return context.getString(R.string.change_delivery_save_store_post_price);
            case SAVE_STATUS_POST_MISSING: return context.getString(R.string.change_delivery_save_post_missing);
            case SAVE_STATUS_PHONE_INVALID: return context.getString(R.string.change_delivery_save_phone_invalid);
            case SAVE_STATUS_ADDRESS_INVALID: return context.getString(R.string.change_delivery_save_address_invalid);
            case SAVE_STATUS_EMAIL_REQUIRED:
            default: return context.getString(R.string.change_delivery_save_failed);
        }
    }

}
