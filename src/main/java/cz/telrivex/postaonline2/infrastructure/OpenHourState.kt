/*
 * Models the current opening state of a post office and turns it into colored text for display.
 * Each variant chooses a color resource and a label string. Open, CloseSoon and OpensSoon also add
 * a relative-time suffix built by TimeUtils. toDisplay bolds and colors only the label and leaves
 * the suffix plain.
 */
package cz.telrivex.postaonline2.infrastructure

import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.utils.TimeUtils

sealed class OpenHourState {
    object NotPublicAvailable : OpenHourState()
    data class Open(val closeTime: Int) : OpenHourState()
    object OpenNonStop : OpenHourState()
    data class CloseSoon(val closeTime: Int) : OpenHourState()
    object ClosedPermanent : OpenHourState()
    object ClosedTemporary : OpenHourState()
    object CloseForToday : OpenHourState()
    data class OpensSoon(val openTime: Int) : OpenHourState()
    object ClosedUnknown: OpenHourState()

    /**
     * Only Open and OpenNonStop are green, and CloseSoon is orange. Every closed state and
     * OpensSoon falls through to red.
     */
    @ColorRes
    fun getColorRes() = when (this) {
        is NotPublicAvailable -> R.color.postaonline_grey
        is Open, is OpenNonStop -> R.color.postaonline_green
        is CloseSoon -> R.color.postaonline_orange
        else -> R.color.postaonline_red
    }

    fun toDisplay(context: Context): CharSequence {
        val stringRes = when (this) {
            is NotPublicAvailable -> R.string.post_office_state_0_not_available
            is Open -> R.string.post_office_state_1_open
            is OpenNonStop -> R.string.post_office_state_1a_open_nonstop
            is CloseSoon -> R.string.post_office_state_2_closes_soon
            is ClosedPermanent -> R.string.post_office_state_3_closed_permanent
            is ClosedTemporary -> R.string.post_office_state_4_closes_temporary
            is CloseForToday -> R.string.post_office_state_5_closed_for_today
            is OpensSoon -> R.string.post_office_state_6_opens_soon
            is ClosedUnknown -> R.string.post_office_state_7_closed_unknown
        }
        // Only Open, CloseSoon and OpensSoon get a suffix. For example, Open(closeTime) yields " -
        // " plus the closes-in text for that time. Every other state adds an empty string.
        val timeFormat = when (this) {
            is Open -> " - " + context.getString(R.string.post_office_closes_in,
                    TimeUtils.getPostOfficeOpenOrClosesInTimeText(context, closeTime))
            is CloseSoon -> " - " + context.getString(R.string.post_office_closes_in,
                    TimeUtils.getPostOfficeOpenOrClosesInTimeText(context, closeTime))
            is OpensSoon -> " - " + context.getString(R.string.post_office_opens_in,
                    TimeUtils.getPostOfficeOpenOrClosesInTimeText(context, openTime))
            else -> ""
        }
        val spannableResult = SpannableStringBuilder()
        val color = ContextCompat.getColor(context, getColorRes())
        val colorSpan = ForegroundColorSpan(color)
        // The builder is still empty here, so index is 0 and the bold span covers exactly the
        // label.
        var index = spannableResult.length
        val boldSpan = StyleSpan(Typeface.BOLD)
        spannableResult
                .let { index = spannableResult.length; it.append(context.getString(stringRes)) }
                .let { spannableResult.setSpan(boldSpan, index, spannableResult.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
                .let { spannableResult.setSpan(colorSpan, 0, spannableResult.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
        spannableResult.append(timeFormat)
        // Returns an immutable copy, so callers can't add or remove spans.
        return SpannedString(spannableResult)
    }
}
