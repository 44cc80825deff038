/*
 * Runs the notification permission check for a screen in three steps. It grants at once where no
 * runtime permission is needed or the permission is already held, denies at once when a refusal is
 * stored, and otherwise launches the system request. The answer arrives in the launcher's
 * callback, which stores it in Preferences and hands it to the one waiting callback.
 */
package cz.telrivex.postaonline2.permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import cz.telrivex.postaonline2.di.KoinJavaUtils
import cz.telrivex.postaonline2.preferences.Preferences

/**
 * Registers the permission request with the fragment when created, so it has to be created
 * before the fragment is (for example as a field of the fragment). The answer is kept in the
 * preferences; once the user has refused, the app does not ask again.
 */
class PostNotificationHelperImpl(fragment: Fragment) : PostNotificationHelper {

    /**
     * Holds a single waiting callback, so a second request made before the answer replaces the
     * first, which is then never called.
     */
    private var pendingCallback: ((ResultState) -> Unit)? = null

    private val permissionLauncher: ActivityResultLauncher<String> =
        fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            val preferences = KoinJavaUtils.get(Preferences::class.java)
            preferences.permissionNotificationsGranted = granted
            if (!granted) {
                preferences.permissionNotificationsDeniedEver = true
            }
            // The field is cleared before the call, so a callback that asks again can set a new
            // pending callback without it being wiped.
            val callback = pendingCallback
            pendingCallback = null
            callback?.invoke(if (granted) ResultState.GRANTED else ResultState.DENIED)
        }

    override fun withPostNotification(activity: AppCompatActivity, callback: (ResultState) -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        ) {
            callback(ResultState.GRANTED)
            return
        }
        if (KoinJavaUtils.get(Preferences::class.java).permissionNotificationsDeniedEver) {
            callback(ResultState.DENIED)
            return
        }
        pendingCallback = callback
        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Drops the waiting callback so that a later answer calls nothing. This runs only if the
        // helper observes the owner's lifecycle.
        pendingCallback = null
    }
}
