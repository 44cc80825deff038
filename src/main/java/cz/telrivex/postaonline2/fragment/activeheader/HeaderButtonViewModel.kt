/*
 * Holds an icon resource, a label and a click callback that onClick runs.
 */
package cz.telrivex.postaonline2.fragment.activeheader

import androidx.annotation.DrawableRes

class HeaderButtonViewModel(
        @DrawableRes val iconResId: Int,
        val text: String,
        val onClickAction: () -> Unit
) {
    fun onClick() {
        onClickAction.invoke()
    }
}
