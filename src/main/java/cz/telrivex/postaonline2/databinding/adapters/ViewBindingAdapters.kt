/*
 * Binding adapter that lets layouts set a boolean "visible" attribute on any View, through a
 * static method that data binding can call.
 */
package cz.telrivex.postaonline2.databinding.adapters

import android.view.View
import androidx.databinding.BindingAdapter

object ViewBindingAdapters {

    /**
     * Shows the view when [visible] is true; otherwise removes it from the layout (GONE), so it
     * takes no space.
     */
    @BindingAdapter("visible")
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        // True gives VISIBLE and false gives GONE, so a hidden view takes no space in the layout.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
