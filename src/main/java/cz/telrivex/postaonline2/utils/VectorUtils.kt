/*
 * Renders a drawable resource, loaded through AppCompat so vectors work, into an ARGB_8888 bitmap
 * of the drawable's intrinsic size.
 */
package cz.telrivex.postaonline2.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

object VectorUtils {

    /**
     * Draws the (vector) drawable at its intrinsic size into a new bitmap.
     */
    @JvmStatic
    fun vectorDrawableToBitmap(context: Context, @DrawableRes drawableResId: Int): Bitmap {
        val drawable = AppCompatResources.getDrawable(context, drawableResId)!!
        // The drawable must report a positive intrinsic width and height, because createBitmap
        // rejects zero or negative sizes.
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
