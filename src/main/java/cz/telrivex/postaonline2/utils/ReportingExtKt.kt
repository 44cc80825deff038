/*
 * Sets Crashlytics custom keys. reportBuildConfig stores BuildConfig.DEBUG so that later reports
 * show whether the build was a debug one.
 */
package cz.telrivex.postaonline2.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import cz.telrivex.postaonline2.BuildConfig

fun reportBuildConfig() {
    bool("BuildConfig.DEBUG", BuildConfig.DEBUG)
}

private fun string(tag: String, string: String) {
    crashlytics().setCustomKey(tag, string)
}

private fun bool(tag: String, bool: Boolean) {
    crashlytics().setCustomKey(tag, bool)
}

private fun crashlytics() = FirebaseCrashlytics.getInstance()
