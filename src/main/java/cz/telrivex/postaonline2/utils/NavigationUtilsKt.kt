/*
 * Navigation helpers that open web pages in a browser, switch MainPageActivity content, or start
 * the debug screen. Each web helper logs a custom event first and returns true to mark the action
 * as handled. The Fragment helpers act only when hosted by MainPageActivity and otherwise return
 * silently.
 */
package cz.telrivex.postaonline2.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.activity.DebugActivity
import cz.telrivex.postaonline2.activity.MainPageActivity
import cz.telrivex.postaonline2.activity.base.BaseActivity
import cz.telrivex.postaonline2.di.KoinJavaUtils
import cz.telrivex.postaonline2.fragment.czechpoint.CzechPointHowItWorksFragment
import cz.telrivex.postaonline2.locale.LanguageManager

private const val CALCULATOR_WEB_URL_CS = "https://www.postaonline.cz/kalkulacka-postovneho"
private const val CALCULATOR_WEB_URL_EN = "https://www.postaonline.cz/en/kalkulacka-postovneho"
private const val PARCEL_POSTING_WEB_URL = "http://www.poslatzasilku.cz/#utm_source=MA_PostaOnline&utm_medium=redirectURL&utm_campaign=PodaniBaliku"

//see logEventCustom
@Deprecated(message = "Use logEventCustom instead")
fun BaseActivity.navigateToWebCompleteParcel(): Boolean {
    logCustomEvent("WebAppCompleteParcel")
    this.startActivity(Intent(Intent.ACTION_VIEW,
            Uri.parse("https://www.postaonline.cz/odvozy/predplacenybalik/init")))
    return true
}

//see logEventCustom
fun BaseActivity.navigateToWebParcelPosting(): Boolean {
    this.logEventCustom("WebAppParcelPosting")
    this.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(PARCEL_POSTING_WEB_URL)))
    return true
}

//see logEventCustom
fun BaseActivity.navigateToWebCalculator(): Boolean {
    this.logEventCustom("WebAppCalculator")
    // The language comes from LanguageManager, resolved through KoinJavaUtils. Only cs selects the
    // Czech calculator page; every other value selects the English one.
    val calculatorUrl = KoinJavaUtils.get(LanguageManager::class.java).let {
        when (it.language) {
            "cs" -> CALCULATOR_WEB_URL_CS
            else -> CALCULATOR_WEB_URL_EN
        }
    }
    this.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(calculatorUrl)))
    return true
}

fun Fragment.navigateToCzechPointFragment(
    postcode: String?,
    fromDetail: Boolean = false,
) {
    // A host other than MainPageActivity returns before the event is logged.
    val activity = activity as? MainPageActivity ?: return
    // The event name depends on the entry point, either the detail screen or the list.
    requireContext().logCustomEvent(
            if (fromDetail) {
                "PostOfficeOrderDetail"
            } else {
                "PostOfficeOrderList"
            })
    // postcode goes into the bundle under PostOfficeCode and may be null.
    activity.switchToFragment(
        101,
        bundleOf("PostOfficeCode" to postcode),
        1)
}

fun Fragment.navigateToCzechPointHowItWorksFragment() {
    val activity = activity as? MainPageActivity ?: return
    val fragment = CzechPointHowItWorksFragment()
    // replace swaps out whatever is in fragment_special_container, and no back stack entry is
    // added. commitAllowingStateLoss commits even after state was saved, so the change can be lost
    // if the activity is restored.
    activity.supportFragmentManager
        .beginTransaction()
        .replace(R.id.fragment_special_container, fragment)
        .commitAllowingStateLoss()
}

/**
 * Opens the debug screen and always reports the event as handled.
 */
fun Activity.navigateToDebugScreen() = true.also { startActivity(Intent(this, DebugActivity::class.java)) }
