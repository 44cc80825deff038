/*
 * Wraps one private SharedPreferences file in typed Kotlin properties, so callers read and write
 * user settings, app state flags, update timestamps and debug options as plain fields. Most
 * properties are delegated to StringPreference, BooleanPreference, DatePreference, LongPreference
 * or IntPreference, each given the shared instance, a private key from the companion object and a
 * default. Two Date properties have hand-written accessors instead. Every property is backed by
 * the same file, so the companion's key strings are the real contract with data already stored on
 * a device.
 */
package cz.telrivex.postaonline2.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.Date

@Suppress("PMD.TooManyMethods", "PMD.ExcessivePublicCount", "PMD.GodClass")
class Preferences(context: Context) {

    /**
     * Opened once per Preferences object in MODE_PRIVATE under SHARED_PREFS_KEY; every delegate
     * below receives this same instance, so all properties read and write one backing file.
     */
    val sharedPreferences: SharedPreferences = context.getSharedPreferences(SHARED_PREFS_KEY, Context.MODE_PRIVATE)

    /**
     * Default is null, so callers must handle a missing id.
     */
    var preferencesInstallationId by StringPreference(sharedPreferences, PREF_KEY_INSTALLATION_ID, null)

    /**
     * These six user-facing switches default to true, so a fresh install starts with every one of
     * them on.
     */
    var preferencesUsage by BooleanPreference(sharedPreferences, PREF_KEY_USAGE, true)
    var preferencesLocation by BooleanPreference(sharedPreferences, PREF_KEY_LOCATION, true)
    var preferencesNotificationMain by BooleanPreference(sharedPreferences, PREF_KEY_NOTIFICATION_MAIN, true)
    var preferencesNotificationPackage by BooleanPreference(sharedPreferences, PREF_KEY_NOTIFICATION_PACKAGE, true)
    var preferencesNotificationPickup by BooleanPreference(sharedPreferences, PREF_KEY_NOTIFICATION_PICKUP, true)
    var preferencesArchivate by BooleanPreference(sharedPreferences, PREF_KEY_ARCHIVATE, true)

    /**
     * State flags default to false, meaning that on a fresh install none of these steps counts as
     * done or pending.
     */
    var appStatePackageImport by BooleanPreference(sharedPreferences, PREF_KEY_PACKAGE_IMPORT, false)
    var appStateDoUpdate by BooleanPreference(sharedPreferences, PREF_KEY_DO_UPDATE, false)
    var onBoardSeen2019 by BooleanPreference(sharedPreferences, PREF_KEY_ON_BOARD_SEEN_2019, false)
    var smsImport by BooleanPreference(sharedPreferences, PREF_KEY_SMS_IMPORT, false)
    var archivateAsked by BooleanPreference(sharedPreferences, PREF_KEY_ARCHIVATE_ASKED, false)
    var appStateNewPostOffice by BooleanPreference(sharedPreferences, PREF_KEY_NEW_POST_OFFICE, false)
    
    // Permission management
    var permissionsRequestedOnce by BooleanPreference(sharedPreferences, PREF_KEY_PERMISSIONS_REQUESTED_ONCE, false)
    var permissionNotificationsGranted by BooleanPreference(sharedPreferences, PREF_KEY_PERMISSION_NOTIFICATIONS_GRANTED, false)
    var permissionLocationDeniedToastShown by BooleanPreference(sharedPreferences, PREF_KEY_PERMISSION_LOCATION_TOAST_SHOWN, false)
    var permissionNotificationDeniedToastShown by BooleanPreference(sharedPreferences, PREF_KEY_PERMISSION_NOTIFICATION_TOAST_SHOWN, false)
    var permissionNotificationsDeniedEver by BooleanPreference(sharedPreferences, PREF_KEY_PERMISSION_NOTIFICATIONS_DENIED_EVER, false)

    /**
     * Date-valued properties pass a Long default of 0L to DatePreference; how that is turned into
     * a Date is decided by the delegate.
     */
    var appStateHolidayConfirmDate by DatePreference(sharedPreferences, PREF_KEY_HOLIDAY_CONFIRM_DATE, 0L)

    var lastPickupUpdate by DatePreference(sharedPreferences, PREF_KEY_LAST_PICKUP_UPDATE, 0L)
    var lastCustomerCardUpdate by DatePreference(sharedPreferences, PREF_KEY_LAST_CUSTOMER_CARD_UPDATE, 0L)
    var lastHelpPageUpdate by DatePreference(sharedPreferences, PREF_KEY_LAST_HELP_PAGE_UPDATE, 0L)
    var lastBannerUpdate by DatePreference(sharedPreferences, PREF_KEY_LAST_BANNER_UPDATE, 0L)
    /**
     * Stored under a separate key from lastBannerUpdate, so setting or clearing one leaves the
     * other untouched.
     */
    var lastBannerUpdateForced by BooleanPreference(sharedPreferences, PREF_KEY_LAST_BANNER_UPDATE_FORCED, false)
    var lastFavouriteSizeUpdate by DatePreference(sharedPreferences, PREF_KEY_LAST_FAVOURITE_SIZE_UPDATE, 0L)
    var lastHolidayUpdate by DatePreference(sharedPreferences, PREF_KEY_LAST_HOLIDAY_UPDATE, 0L)
    var lastAppInitUpdate by DatePreference(sharedPreferences, PREF_KEY_LAST_APPINITIAL_UPDATE, 0L)

    var lastArLaunchersUpdate by DatePreference(sharedPreferences, PREF_KEY_LAST_AR_LAUNCHERS_UPDATE, 0L)
    /**
     * Like the banner pair, this flag is independent of lastArLaunchersUpdate and has to be
     * updated separately.
     */
    var lastArLaunchersUpdateForced by BooleanPreference(sharedPreferences, PREF_KEY_LAST_AR_LAUNCHERS_UPDATE_FORCED, false)

    /**
     * The getter never returns null, even though the type is nullable. A missing key reads as
     * getLong(..., 0), which is Date(0), the epoch instant.
     */
    var lastPackageUpdate: Date?
        get() = Date(sharedPreferences.getLong(PREF_KEY_LAST_PACKAGE_UPDATE, 0))
        set(value) = sharedPreferences.edit {
            // Assigning null removes the key, so the next read falls back to 0 and returns
            // Date(0). The androidx edit block applies the change asynchronously, because commit
            // defaults to false.
            if (value != null) putLong(PREF_KEY_LAST_PACKAGE_UPDATE, value.time)
            else remove(PREF_KEY_LAST_PACKAGE_UPDATE)
        }

    /**
     * Unlike lastPackageUpdate, assigning null writes 0 rather than removing the key. Either way a
     * read then yields Date(0).
     */
    var lastPostOfficeUpdate: Date?
        get() = Date(sharedPreferences.getLong(PREF_KEY_LAST_POST_OFFICE_UPDATE, 0))
        set(value) = sharedPreferences.edit { putLong(PREF_KEY_LAST_POST_OFFICE_UPDATE, value?.time ?: 0) }

    // File logging is disabled; the setter is ignored
    var debugFileLoggingEnabled: Boolean
        get() = false
        set(value) {}

    /**
     * The default here is 1L, not 0L as for the other Long values. An absent key therefore reads
     * as 1.
     */
    var lastAnzTimestamp by LongPreference(sharedPreferences, PREF_KEY_LAST_ANZ_TIMESTAMP, 1L)

    /**
     * Both server times default to 0 when never stored, and each lives under its own key.
     */
    var lastHelpServerTime by LongPreference(sharedPreferences, PREF_KEY_LAST_HELP_SERVER_TIME, 0L)
    var lastInfoServerTime by LongPreference(sharedPreferences, PREF_KEY_LAST_INFO_SERVER_TIME, 0L)

    /**
     * Null when nothing has been saved, so readers must handle the absent case.
     */
    var userRatingString by StringPreference(sharedPreferences, PREF_KEY_USER_RATING_STRING, null)

    /**
     * Returns 2 when no value has been stored under this key.
     */
    var debugApiTarget by IntPreference(sharedPreferences, PREF_KEY_DEBUG_API_TARGET, 2)

    var debugShowPackageItemOrder by BooleanPreference(sharedPreferences, PREF_KEY_DEBUG_SHOW_PACKAGE_ITEM_ORDER, false)

    var debugSkipDzdVerifiedContact by BooleanPreference(sharedPreferences, PREF_KEY_DEBUG_SKIP_DZD_VERIFIED_CONTACT, false)

    var debugUserRatingTesting by BooleanPreference(sharedPreferences, PREF_KEY_DEBUG_USER_RATING_TESTING, false)
    var debugUserRatingTestingTimePeriod by BooleanPreference(sharedPreferences, PREF_KEY_DEBUG_USER_RATING_TESTING_TIME_PERIOD, false)

    var anzVerifiedContactsFix by BooleanPreference(sharedPreferences, PREF_KEY_ANZ_VERIFIED_CONTACTS_FIX, false)

    var postOfficeOfflineUpdate by BooleanPreference(sharedPreferences, PREF_KEY_POST_OFFICE_OFFLINE_UPDATE, false)

    companion object {

        // Public, so other code can open the same file by this name. Changing it would point every
        // property at a different, empty file.
        const val SHARED_PREFS_KEY = "cz.telrivex.postaonline2.android"

        // Key strings are what is persisted on the device. Renaming any of them makes existing
        // stored values unreachable, and the property falls back to its default.
        private const val PREF_KEY_INSTALLATION_ID = "installation_id"

        private const val PREF_KEY_USAGE = "usage"
        private const val PREF_KEY_LOCATION = "location"
        private const val PREF_KEY_NOTIFICATION_MAIN = "notification_main"
        private const val PREF_KEY_NOTIFICATION_PACKAGE = "notification_package"
        private const val PREF_KEY_NOTIFICATION_PICKUP = "notification_pickup"
        private const val PREF_KEY_ARCHIVATE = "archivate"

        private const val PREF_KEY_PACKAGE_IMPORT = "package_import"
        private const val PREF_KEY_ON_BOARD_SEEN_2019 = "on_board_is_seen_2019"
        private const val PREF_KEY_SMS_IMPORT = "sms_import"
        private const val PREF_KEY_ARCHIVATE_ASKED = "archivate_asked"
        private const val PREF_KEY_DO_UPDATE = "do_update"
        private const val PREF_KEY_NEW_POST_OFFICE = "new_post_office"
        
        // Permission management keys
        private const val PREF_KEY_PERMISSIONS_REQUESTED_ONCE = "permissions_requested_once"
        private const val PREF_KEY_PERMISSION_NOTIFICATIONS_GRANTED = "permission_notifications_granted"
        private const val PREF_KEY_PERMISSION_LOCATION_TOAST_SHOWN = "permission_location_toast_shown"
        private const val PREF_KEY_PERMISSION_NOTIFICATION_TOAST_SHOWN = "permission_notification_toast_shown"
        private const val PREF_KEY_PERMISSION_NOTIFICATIONS_DENIED_EVER = "permission_notifications_denied_ever"

        private const val PREF_KEY_HOLIDAY_CONFIRM_DATE = "holiday_confirm_date"

        private const val PREF_KEY_LAST_BANNER_UPDATE = "last_banner_update"
        private const val PREF_KEY_LAST_BANNER_UPDATE_FORCED = "last_banner_update_forced"
        private const val PREF_KEY_LAST_FAVOURITE_SIZE_UPDATE = "last_favourite_size_update"
        private const val PREF_KEY_LAST_PICKUP_UPDATE = "last_pickup_update"
        private const val PREF_KEY_LAST_CUSTOMER_CARD_UPDATE = "last_customer_card_update"
        private const val PREF_KEY_LAST_HELP_PAGE_UPDATE = "last_help_page_update"
        private const val PREF_KEY_LAST_PACKAGE_UPDATE = "last_package_update"
        private const val PREF_KEY_LAST_HOLIDAY_UPDATE = "last_holiday_update"
        private const val PREF_KEY_LAST_APPINITIAL_UPDATE = "last_appinitial_update"
        private const val PREF_KEY_LAST_POST_OFFICE_UPDATE = "last_post_office_update"
        private const val PREF_KEY_LAST_AR_LAUNCHERS_UPDATE = "last_ar_launchers_update"
        private const val PREF_KEY_LAST_AR_LAUNCHERS_UPDATE_FORCED = "last_ar_launchers_update_forced"

        private const val PREF_KEY_DEBUG_FILE_LOGGING = "debug_file_logging_enabled"

        private const val PREF_KEY_LAST_ANZ_TIMESTAMP = "last_anz_timestamp"

        private const val PREF_KEY_LAST_HELP_SERVER_TIME = "last_help_server_time"
        private const val PREF_KEY_LAST_INFO_SERVER_TIME = "last_info_server_time"

        private const val PREF_KEY_USER_RATING_STRING = "user_rating_string"

        private const val PREF_KEY_DEBUG_API_TARGET = "debug_api_target"
        private const val PREF_KEY_DEBUG_SHOW_PACKAGE_ITEM_ORDER = "debug_show_package_item_order"
        private const val PREF_KEY_DEBUG_SKIP_DZD_VERIFIED_CONTACT = "debug_skip_dzd_verified_contact"
        private const val PREF_KEY_DEBUG_USER_RATING_TESTING = "debug_user_rating_testing"
        private const val PREF_KEY_DEBUG_USER_RATING_TESTING_TIME_PERIOD = "debug_user_rating_testing_time_period"

        private const val PREF_KEY_ANZ_VERIFIED_CONTACTS_FIX = "anz_verified_contacts_fix"

        // The stored key text differs from the property and constant names. Renaming it to match
        // would drop values saved under the current string.
        private const val PREF_KEY_POST_OFFICE_OFFLINE_UPDATE = "post_office_offline_fix"
    }
}
