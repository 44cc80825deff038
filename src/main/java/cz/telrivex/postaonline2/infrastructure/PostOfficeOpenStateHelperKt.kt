/*
 * Adds a style span over exactly the text appended inside builderAction, using the given
 * typeface's style or that of Typeface.DEFAULT, and returns the same builder for chaining.
 */
@file:JvmName("PostOfficeOpenStateHelperKt")

package cz.telrivex.postaonline2.infrastructure

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

fun SpannableStringBuilder.font(
    typeface: Typeface? = null,
    builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder = apply {
    val start = length
    builderAction()
    setSpan(
        StyleSpan((typeface ?: Typeface.DEFAULT).style),
        start,
        length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
}
