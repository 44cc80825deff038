/*
 * Supplies a bottom sheet callback with empty state and slide handlers, so subclasses override
 * only what they need.
 */
package cz.telrivex.postaonline2.fragment.common

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

abstract class BaseBottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {}

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
