/*
 * Binds android:drawableLeft on a TextView to a drawable resource id and replaces only the left
 * compound drawable.
 */
package cz.telrivex.postaonline2.databinding.adapters

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import cz.telrivex.postaonline2.utils.getDrawableCompat

object TextViewBindingAdapters {

    @BindingAdapter("android:drawableLeft")
    @JvmStatic
    fun setDrawableLeft(view: TextView, @DrawableRes resourceId: Int) {
        // Id 0 means no drawable, so the left slot is cleared.
        val drawableCompat = if (resourceId != 0) {
            view.context.getDrawableCompat(resourceId)
        } else {
            null
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size first; a null drawable is skipped.
        drawableCompat.setIntrinsicBounds()
        val compoundDrawables = view.compoundDrawables
        view.setCompoundDrawables(drawableCompat, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3])
    }

    private fun Drawable?.setIntrinsicBounds() {
        this?.setBounds(0, 0, this.intrinsicWidth, this.intrinsicHeight)
    }
}
