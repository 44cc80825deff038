/*
 * Two-way data binding for a PostOfficeFilterSwitchView's checked flag. setChecked writes the
 * model value into the view, the listener adapter signals changes, and getChecked supplies the new
 * value.
 */
package cz.telrivex.postaonline2.databinding.adapters

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import cz.telrivex.postaonline2.customview.PostOfficeFilterSwitchView

object PostOfficeFilterSwitchViewBindingAdapters {

    @BindingAdapter("checked")
    @JvmStatic
    fun setChecked(view: PostOfficeFilterSwitchView, checked: Boolean) {
        // Writing only when the value differs keeps an unchanged model value from being set again.
        if (view.isChecked != checked) {
            view.isChecked = checked
        }
    }

    @InverseBindingAdapter(attribute = "checked", event = "checkedAttrChanged")
    @JvmStatic
    fun getChecked(view: PostOfficeFilterSwitchView) = view.isChecked

    @BindingAdapter("checkedAttrChanged")
    @JvmStatic
    fun setListeners(view: PostOfficeFilterSwitchView, listener: InverseBindingListener) {
        // The listener's arguments are ignored; onChange makes data binding call getChecked for
        // the new value.
        view.setOnCheckedChangeListener { _, _ ->
            listener.onChange()
        }
    }
}
