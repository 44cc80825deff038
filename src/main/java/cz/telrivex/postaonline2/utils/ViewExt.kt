/*
 * Extension shortcuts for views and colour resources: the visibility and enabled helpers all
 * funnel into setVisibilityExt and setEnabledExt, while the Int extensions treat the receiver as a
 * colour resource ID and resolve it through a Context.
 */
package cz.telrivex.postaonline2.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.RectF
import android.view.View

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Shortcut for creating [RectF] from this view dimensions.
 */
inline val View.boundingRectF: RectF
	get() = RectF(0f, 0f, this.width.toFloat(), this.height.toFloat())

inline fun View.gone() = setVisibilityExt(View.GONE)

inline fun View.invisible() = setVisibilityExt(View.INVISIBLE)

inline fun View.visible() = setVisibilityExt(View.VISIBLE)

inline fun View.visibleOrGone(visible: Boolean) = if (visible) visible() else gone()

/**
 * Any non-null value shows the view; null hides it with GONE.
 */
inline fun View.visibleOrGone(any: Any?) = if (any != null) visible() else gone()

inline fun View.visibleOrInvisible(visible: Boolean) = if (visible) visible() else invisible()

inline fun View.enable() = setEnabledExt(true)

inline fun View.disable() = setEnabledExt(false)

fun View.setVisibilityExt(visibility: Int) {
	this.visibility = visibility
}

fun View.setEnabledExt(enabled: Boolean) {
	this.isEnabled = enabled
}

@ColorInt
fun Int.toColor(context: Context) = ContextCompat.getColor(context, this)

@ColorInt
fun Int.toColor(fragment: Fragment) = ContextCompat.getColor(fragment.requireContext(), this)

/**
 * Integer.toHexString of an opaque ARGB colour yields eight digits; substring(2) drops the alpha
 * pair, so ff336699 becomes 336699.
 */
fun Int.toColorHexString(context: Context) = Integer.toHexString(context.getColorCompat(this)).substring(2)

fun Int.toColorStateList(context: Context): ColorStateList = ColorStateList.valueOf(this.toColor(context))

/**
 * Zero is never a valid Android resource ID.
 */
fun Int.isValidRes() = this != 0
