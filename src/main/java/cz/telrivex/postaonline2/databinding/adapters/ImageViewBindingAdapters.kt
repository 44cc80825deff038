/*
 * Lets layouts bind android:src to a drawable resource id, which the view applies with
 * setImageResource.
 */
package cz.telrivex.postaonline2.databinding.adapters

import android.widget.ImageView
import androidx.databinding.BindingAdapter

object ImageViewBindingAdapters {

    @BindingAdapter("android:src")
    @JvmStatic
    fun setImageResource(view: ImageView, drawableResId: Int) {
        view.setImageResource(drawableResId)
    }
}
