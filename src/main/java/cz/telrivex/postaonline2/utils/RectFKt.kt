/*
 * Returns a new RectF inset by pixels on each side; for example, 0,0,10,10 shrunk by 2 gives
 * 2,2,8,8.
 */
package cz.telrivex.postaonline2.utils

import android.graphics.RectF

fun RectF.shrink(pixels: Float) =
    RectF(left + pixels, top + pixels, right - pixels, bottom - pixels)
