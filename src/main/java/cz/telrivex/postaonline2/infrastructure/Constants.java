/*
 * Holds app-wide constant values: per-environment server and web addresses, links, broadcast keys,
 * refresh intervals, request and permission codes, notification ids and channels, and barcode
 * capture defaults. Apart from literals, only the refresh intervals and the pending-intent flag
 * mask are computed, once, when the class initializes.
 */
package cz.telrivex.postaonline2.infrastructure;

import android.app.PendingIntent;

import java.util.concurrent.TimeUnit;

public class Constants {
    public static final String API_BASE_ADDRESS_MOCK = "http://10.0.2.2:8083";
    public static final String API_BASE_ADDRESS_DEV = "https://api-dev.sample-vendor.example";
    public static final String API_BASE_ADDRESS_UAT = "https://api-uat.sample-vendor.example";
    public static final String API_BASE_ADDRESS_PROD = "https://api.sample-vendor.example";

    public static final String WWW_BASE_ADDRESS_DEV = "https://web-dev.sample-vendor.example";
    public static final String WWW_BASE_ADDRESS_UAT = "https://web-uat.sample-vendor.example";
    public static final String WWW_BASE_ADDRESS_PROD = "https://web.sample-vendor.example";

    /**
     * The legacy bases include a full versioned path, while the API and web bases are bare hosts.
     */
    public static final String API_LEGACY_ADDRESS_DEV = "https://legacy.sample-vendor.example/mobile/android/v3";
    public static final String API_LEGACY_ADDRESS_UAT = "https://legacy-dev.sample-vendor.example/mobile/android/v3";
    public static final String API_LEGACY_ADDRESS_PROD = "https://legacy.sample-vendor.example/mobile/android/v3";

    public static final String APP_ZDO_URL = "https://www.parcel-portal.example/zmenadorucenionline";
    public static final String APP_ZDO_TERMS_AND_CONDITIONS_URL = "https://www.mail-carrier.example/documents/10180/282441/ostatni_sluzby.pdf/b79ebe27-90c9-4430-894a-e7daae2d86cc";
    /**
     * Ends with a question mark, so a query such as parcelId=<value>, built from the next
     * constant, can be appended directly.
     */
    public static final String APP_COMPLAINT_URL = "https://www.parcel-portal.example/ereklamace?";
    public static final String APP_COMPLAINT_URL_PARAMETER = "parcelId";
    public static final String APP_POSTCARD_URL = "https://play.google.com/store/apps/details?id=cz.pohledniceonline.android";
    public static final String APP_COMPLETE_PARCEL_URL = "https://www.parcel-portal.example/odvozy/predplacenybalik/init";

    /**
     * Four API target ids, 0 to 3; MOCK is 3 even though its address is listed first.
     */
    public static final int DEBUG_API_TARGET_DEV = 0;
    public static final int DEBUG_API_TARGET_UAT = 1;
    public static final int DEBUG_API_TARGET_PROD = 2;
    public static final int DEBUG_API_TARGET_MOCK = 3;

    /**
     * BroadcastEventHelper sends this one action for both package and pickup changes, carrying
     * either the PackageList or the PickupList extra and, optionally, Delete.
     */
    public static final String BROADCAST_ACTION_PACKAGE_LIST_UPDATE = "cz.telrivex.postaonline2.packagelistupdate.BROADCAST";
    public static final String EXTRA_PACKAGE_LIST_UPDATE_PACKAGE_LIST = "PackageList";
    public static final String EXTRA_PACKAGE_LIST_UPDATE_PICKUP_LIST = "PickupList";
    public static final String EXTRA_DELETE = "Delete";
    public static final String EXTRA_DELIVERY_LOCATION = "DeliveryAttemptLocation";
    public static final String EXTRA_DELIVERY_TIME = "DeliveryAttemptTime";

    /**
     * Minimum refresh intervals in milliseconds: ten minutes is 600,000 ms and one day is
     * 86,400,000 ms.
     */
    public static final long MIN_UPDATE_INTERVAL_POST_OFFICE = TimeUnit.MINUTES.toMillis(10);
    public static final long MIN_UPDATE_INTERVAL_PACKAGE = TimeUnit.MINUTES.toMillis(10);
    public static final long MIN_UPDATE_INTERVAL_AR_LAUNCHERS = TimeUnit.MINUTES.toMillis(10);
    public static final long MIN_UPDATE_INTERVAL_HOLIDAY = TimeUnit.DAYS.toMillis(1);
    public static final long MIN_UPDATE_INTERVAL_BANNER = TimeUnit.DAYS.toMillis(1);
    public static final long MIN_UPDATE_INTERVAL_HELP_PAGE = TimeUnit.DAYS.toMillis(1);
    public static final long MIN_UPDATE_INTERVAL_CUSTOMER_CARD = TimeUnit.DAYS.toMillis(1);
    public static final long MIN_UPDATE_INTERVAL_FAVOURITE_SIZE = TimeUnit.DAYS.toMillis(1);
    public static final long MIN_UPDATE_INTERVAL_APP_INITIAL = TimeUnit.DAYS.toMillis(1);

    /**
     * Activity request codes are matched in result callbacks, so each must differ from the other
     * codes that the same screen handles.
     */
    public static final int REQUEST_BARCODE_CAPTURE = 9001;
    public static final int REQUEST_GOOGLE_RESOLUTION = 9003;
    public static final int REQUEST_DIMENSIONS_SELECTED = 9004;
    public static final int REQUEST_WEIGHT_SELECTED = 9005;
    public static final int REQUEST_CARD_DETAILS = 301;

    /**
     * Permission codes come back through onRequestPermissionsResult, a separate callback, so
     * PERMISSIONS_REQUEST_CAMERA and REQUEST_POSTCODE can both be 103.
     */
    public static final int PERMISSIONS_REQUEST_READ_CONTACTS = 100;
    public static final int PERMISSIONS_REQUEST_FINE_LOCATION = 101;
    public static final int PERMISSIONS_REQUEST_CAMERA = 103;
    public static final int PERMISSIONS_POST_NOTIFICATIONS = 104;
    public static final int PERMISSIONS_REQUEST_FINE_LOCATION_AND_POST_NOTIFICATIONS = 105;

    /**
     * Posting a notification with an id that is already shown replaces that notification rather
     * than adding another.
     */
    public static final int NOTIFICATION_PACKAGE_ID = 1;
    @SuppressWarnings("unused")
    public static final int NOTIFICATION_TICKET_SERVICE_ID = 2;
    @SuppressWarnings("unused")
    public static final int NOTIFICATION_TICKET_CALLED_ID = 3;
    @SuppressWarnings("unused")
    public static final int NOTIFICATION_DOWNLOAD_ID = 4;

    public static final String NOTIFICATION_CHANNEL_ID = "main_channel";
    public static final String NOTIFICATION_PERMANENT_CHANNEL_ID = "permanent_channel";
    public static final String NOTIFICATION_DOWNLOAD_CHANNEL_ID = "download_channel";

    public static final String PICKUP_SERVICE_COUNTRY_CODE = "CZ";
    public static final int PICKUP_SERVICE_CODE_TASK = 140;
    public static final int ARCHIVATE_SERVICE_ID = 2222;

    public static final int PACKAGE_IN_DELIVERED_DAYS = 5;

    public static final long LOCATION_UPDATE_INTERVAL = 10000L;                                     //!< Lowest location update interval in milliseconds (ms)
    public static final long LOCATION_FASTEST_INTERVAL = 10000L;                                    //!< Fastest location update interval in milliseconds (ms)
    public static final String PACKAGE_URL_HOST = "www.parcel-portal.example";
    public static final String PACKAGE_URL_PREFIX = "/cs/trackandtrace/-/zasilka/cislo";

    public static final int MAX_UNLOCK_ITEM_COUNT = 5;
    /**
     * Apps targeting API 31 or later must set a mutability flag on each PendingIntent;
     * FLAG_UPDATE_CURRENT also replaces the extras of an existing matching intent.
     */
    public static final int PENDING_INTENT_FLAGS = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;

    public static final int REQUEST_POSTCODE = 103;
    public static final int REQUEST_POST_OFFICE_FILTER = 200;
    public static final int REQUEST_COUNTY_SELECT = 201;
    public static final int REQUEST_SELECT_CONTACT = 202;
    public static final int REQUEST_SELECT_FAVOURITE_CONTACT = 203;
    public static final int REQUEST_SELECT_COUNTRY = 204;
    public static final int REQUEST_SELECT_FAVOURITE_SIZE = 205;

    /**
     * These continue the sequence from 205, so every request code from 200 to 211 is distinct.
     */
    public static final int REQUEST_CHANGE_DELIVERY_PLACE = 206;
    public static final int REQUEST_CHANGE_DELIVERY_PERSON = 207;
    public static final int REQUEST_CHANGE_DELIVERY_DATE = 208;
    public static final int REQUEST_CHANGE_DELIVERY_POST_MAP = 209;
    public static final int REQUEST_CHANGE_DELIVERY_SELECTION = 210;
    public static final int REQUEST_CHANGE_DELIVERY_SAVE = 211;

    /**
     * Capture defaults: the flash starts off, while auto focus and auto capture start on.
     */
    public static final boolean BARCODE_CAPTURE_USE_FLASH = false;
    public static final boolean BARCODE_CAPTURE_USE_AUTO_FOCUS = true;
    public static final boolean BARCODE_CAPTURE_USE_AUTO_CAPTURE = true;
}
