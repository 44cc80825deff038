/*
 * Gathers the messaging token, the app and OS versions and the device name into the form body for
 * the server, and keeps a copy of the values that were sent. The caller sends getQueryString and
 * calls storeToPreferences once the server has the values. Later, getUpdateQueryString compares
 * against that copy to decide whether anything needs to be sent again.
 */
package cz.telrivex.postaonline2.application

import android.content.Context
import android.os.Build
import androidx.core.content.edit
import cz.telrivex.postaonline2.BuildConfig
import cz.telrivex.postaonline2.preferences.Preferences
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder
import cz.telrivex.postaonline2.webservice.utils.ServerUrlParam

/**
 * What the server is told about this installation: the messaging token, the app version and the
 * device. appInstall sends it to register, appUpdate sends it again once any value differs from
 * the one last stored.
 */
class InstallInfo(context: Context, val gcmId: String?) {

    private val sharedPreferences = context.applicationContext
        .getSharedPreferences(Preferences.SHARED_PREFS_KEY, Context.MODE_PRIVATE)

    val appVersion: String = BuildConfig.VERSION_NAME
    val osVersion: String? = Build.VERSION.RELEASE
    val device: String = "${Build.MANUFACTURER} ${Build.MODEL}"

    /**
     * The one list of pairs behind the body, the comparison and the stored copy, so all three
     * always cover the same keys.
     */
    private fun values() = listOf(
        KEY_GCM_ID to gcmId,
        KEY_APP_VERSION to appVersion,
        KEY_OS_VERSION to osVersion,
        KEY_DEVICE to device
    )

    /**
     * Form body of appInstall and appUpdate.
     */
    fun getQueryString(): String =
        ServerUrlBuilder.buildPostParams(
            listOf(ServerUrlParam(KEY_PLATFORM, PLATFORM_ANDROID)) +
                    values().map { (key, value) -> ServerUrlParam(key, value) }
        )

    /**
     * The same form body as [getQueryString], or null when every value equals the one stored by
     * the last [storeToPreferences], so that there is nothing to update.
     */
    fun getUpdateQueryString(context: Context): String? {
        val stored = context.applicationContext
            .getSharedPreferences(Preferences.SHARED_PREFS_KEY, Context.MODE_PRIVATE)
        // Example: if the stored app_version is an older version name than the build's, any() is
        // true and the full body is returned. A null value is saved as no entry and read back as
        // the null default, so it compares as equal.
        val changed = values().any { (key, value) -> stored.getString(PREFIX + key, null) != value }
        return if (changed) getQueryString() else null
    }

    /**
     * Remembers the values the server now knows.
     */
    fun storeToPreferences() {
        // edit() with its default applies the changes, so the in-memory values update at once and
        // the disk write follows. Each value is stored under PREFIX plus its key, such as
        // install_info_device.
        sharedPreferences.edit {
            values().forEach { (key, value) -> putString(PREFIX + key, value) }
        }
    }

    companion object {
        private const val PREFIX = "install_info_"
        private const val PLATFORM_ANDROID = "A"

        private const val KEY_PLATFORM = "platform"
        private const val KEY_GCM_ID = "gcm_id"
        private const val KEY_APP_VERSION = "app_version"
        private const val KEY_OS_VERSION = "os_version"
        private const val KEY_DEVICE = "device"
    }
}
