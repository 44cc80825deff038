/*
 * String helpers: null to empty, dropping null or empty entries, and legacy-mode HTML parsing to
 * Spanned.
 */
package cz.telrivex.postaonline2.utils

import android.text.Spanned

import androidx.core.text.HtmlCompat

inline fun String?.nullToEmpty() = this ?: ""
inline fun List<String?>.filterNotNullOrEmpty() = filterNotNull().filter { it.isNotEmpty() }

fun String.fromHtml(): Spanned {
	return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
