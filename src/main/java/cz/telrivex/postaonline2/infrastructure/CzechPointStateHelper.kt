/*
 * Turns a Czech Point state code and a selection flag into a color value for a background.
 */
package cz.telrivex.postaonline2.infrastructure

import android.content.Context

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import cz.telrivex.postaonline2.R

@Suppress("unused")
object CzechPointStateHelper {

    @ColorInt
    fun getBackgroundColor(context: Context, state: Int, isSelected: Boolean): Int {
        // Selection comes first: a selected item gets the selected color whatever its state.
        @ColorRes val id: Int = if (isSelected) {
            R.color.czech_point_selected
        } else when (state) {
            // Codes outside 0–2, for example -1 or 5, fall back to the closed color, the same as
            // 0.
            0 -> R.color.czech_point_closed
            1 -> R.color.czech_point_free
            2 -> R.color.czech_point_used
            else -> R.color.czech_point_closed
        }
        // Returns a resolved color value, not a resource id, as the @ColorInt marks.
        return ContextCompat.getColor(context, id)
    }

}
