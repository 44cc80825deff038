/*
 * Two-way data binding for an IndeterminateCheckBox's nullable state. The state adapter writes the
 * model value into the view, the stateAttrChanged adapter reports changes made in the view, and
 * getState reads the value back into the model.
 */
package cz.telrivex.postaonline2.databinding.adapters

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import cz.telrivex.postaonline2.customview.indeterminatecheckbox.IndeterminateCheckBox

object IndeterminateCheckBoxBindingAdapters {

    @BindingAdapter("state")
    @JvmStatic
    fun setState(view: IndeterminateCheckBox, state: Boolean?) {
        // Writes only when the value differs, so an equal value, including null against null, is
        // not set again.
        if (view.state != state) {
            view.state = state
        }
    }

    @InverseBindingAdapter(attribute = "state", event = "stateAttrChanged")
    @JvmStatic
    fun getState(view: IndeterminateCheckBox): Boolean? {
        return view.state
    }

    @BindingAdapter("stateAttrChanged")
    @JvmStatic
    fun setListeners(view: IndeterminateCheckBox, listener: InverseBindingListener) {
        view.setOnStateChangedListener { _, _ ->
            listener.onChange()
        }
    }
}
