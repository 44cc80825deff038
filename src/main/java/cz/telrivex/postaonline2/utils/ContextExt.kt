/*
 * Small Context helpers used across the app: resource lookups that go through the compat
 * libraries, a tablet check backed by a resource flag, a dialer launch that cannot crash when no
 * app handles it, and a connectivity check based on the active network's transports. Each helper
 * stands alone and none keeps any state.
 */
@file:JvmName("ContextExtKt")

package cz.telrivex.postaonline2.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import cz.telrivex.postaonline2.R
import timber.log.Timber

/**
 * Looked up through LayoutInflater.from on every access; nothing is cached here.
 */
val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)

@ColorInt
fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/**
 * Vector drawables are inflated through AppCompat, so they work on every API level.
 */
fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? = AppCompatResources.getDrawable(this, id)

/**
 * True on tablet layouts (the "isTablet" resource of the sw600dp configuration).
 */
fun Context.isDeviceTablet(): Boolean = resources.getBoolean(R.bool.isTablet)

/**
 * Opens the dialer with the number filled in. Nothing happens, apart from a log line, when no app
 * can dial.
 */
fun Context.tryDialPhoneNumber(phoneNumber: String?) {
    // A null number gives the URI "tel:" with no digits, so the dialer is still started.
    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${phoneNumber.orEmpty()}"))
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Timber.w(e, "No app to dial %s", phoneNumber)
    }
}

/**
 * True when the active network is a Wi-Fi, cellular or Ethernet network.
 */
fun checkForInternet(context: Context): Boolean {
    // The as? cast and the elvis returns make a missing service, no active network or unknown
    // capabilities all report false instead of throwing.
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        ?: return false
    val network = connectivityManager.activeNetwork ?: return false
    val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
}
