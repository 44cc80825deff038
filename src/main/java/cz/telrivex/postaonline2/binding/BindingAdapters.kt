/*
 * Data binding adapter that maps a LiveData<Boolean> to a view's visibility.
 */
package cz.telrivex.postaonline2.binding

import android.view.View
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData

/**
 * Declares functions for data binding adapters
 *
 */
@BindingAdapter("isVisible")
fun isVisible(view: View, isVisible: LiveData<Boolean>?) {
    // Null LiveData, null value or false all give GONE, not INVISIBLE.
    if (isVisible?.value == true) view.visibility = View.VISIBLE else view.visibility = View.GONE
}
