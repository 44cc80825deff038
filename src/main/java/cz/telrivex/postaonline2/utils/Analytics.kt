/*
 * Sends named Firebase Analytics events, optionally with string parameters, from a Context or a
 * Fragment, and writes each sent event name to the Timber debug log; screen logging is handed to
 * the host BaseActivity.
 */
package cz.telrivex.postaonline2.utils

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import cz.telrivex.postaonline2.activity.base.BaseActivity
import timber.log.Timber

fun Context?.logCustomEvent(event: String) {
    // A null receiver logs nothing, so calls made without a context are dropped silently.
    if (this == null) return

    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    firebaseAnalytics.logEvent(event, null)
    Timber.d("ANALYTICS $event")
}

fun Fragment.logCustomEvent(event: String) {
    // A detached fragment has no context, so the event is skipped.
    context?.logCustomEvent(event = event)
}

fun Context?.logCustomEventWithParams(event: String, vararg pairs: Pair<String, String?>) {
    if (this == null) return

    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    // Each pair becomes one bundle entry, and a null value is stored as a null string.
    val paramBundle = bundleOf(*pairs)
    firebaseAnalytics.logEvent(
        event,
        paramBundle,
    )
    Timber.d("ANALYTICS $event")
}

fun Fragment.logScreenCustom(paramValue: String) {
    (activity as BaseActivity?)?.apply {
        logScreenCustom(paramValue)
    }
}
