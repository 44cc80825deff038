/*
 * Translates ARCore's availability check, run against the view model's application, into the app's
 * ArCoreAvailability states.
 */
@file:JvmName("ArOverviewViewModelKt")

package cz.telrivex.postaonline2.fragment.ar

import com.google.ar.core.ArCoreApk
import cz.telrivex.postaonline2.viewmodel.BaseViewModel

fun BaseViewModel.checkIsArCoreSupportedAndUpToDate(): ArCoreAvailability {
    val availability = ArCoreApk.getInstance().checkAvailability(getApplication())
    // An APK that is too old and one that is not installed both map to INSTALL_REQUESTED,
    // UNKNOWN_ERROR shares UNKNOWN_TIMED_OUT, and any value not listed falls to UNKNOWN.
    return when (availability) {
        ArCoreApk.Availability.SUPPORTED_INSTALLED -> ArCoreAvailability.OK
        ArCoreApk.Availability.SUPPORTED_APK_TOO_OLD,ArCoreApk.Availability.SUPPORTED_NOT_INSTALLED ->
            ArCoreAvailability.INSTALL_REQUESTED
        ArCoreApk.Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE -> ArCoreAvailability.UNSUPPORTED
        ArCoreApk.Availability.UNKNOWN_CHECKING -> ArCoreAvailability.UNKNOWN_CHECKING
        ArCoreApk.Availability.UNKNOWN_ERROR,ArCoreApk.Availability.UNKNOWN_TIMED_OUT ->
            ArCoreAvailability.UNKNOWN_TIMED_OUT
        else -> { ArCoreAvailability.UNKNOWN }
    }
}
