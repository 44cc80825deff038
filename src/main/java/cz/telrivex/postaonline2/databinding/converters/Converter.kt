/*
 * Static helpers called from layout binding expressions to format postcodes, render HTML and test
 * text.
 */
package cz.telrivex.postaonline2.databinding.converters

import androidx.core.text.HtmlCompat
import cz.telrivex.postaonline2.utils.StringFormatting

object Converter {

    @JvmStatic
    fun formatPostcode(postcode: String?): String? {
        return StringFormatting.formatPostCode(postcode)
    }

    @JvmStatic
    fun fromHtml(description: String?): CharSequence? {
        // Null passes through as null instead of reaching HtmlCompat.
        if (description == null) {
            return null
        }
        return HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    @JvmStatic
    fun isNullOrEmpty(charSequence: CharSequence?): Boolean {
        return charSequence == null || charSequence.isEmpty()
    }

    @JvmStatic
    fun isNullOrBlank(charSequence: CharSequence?): Boolean {
        // Unlike isNullOrEmpty, this also counts a whitespace-only value such as "  ".
        return charSequence == null || charSequence.isBlank()
    }
}
