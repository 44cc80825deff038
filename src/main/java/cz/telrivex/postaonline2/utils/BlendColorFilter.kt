/*
 * Creates a ColorFilter that blends the given color using the chosen compat blend mode; a null
 * factory result throws.
 */
package cz.telrivex.postaonline2.utils

import android.graphics.ColorFilter
import androidx.annotation.ColorInt
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

fun BlendColorFilter(
    @ColorInt color: Int,
    mode: BlendModeCompat
): ColorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, mode)!!
