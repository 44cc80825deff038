/*
 * Inflates the payment information row layout into this frame; the view adds no behaviour of its
 * own.
 */
package cz.telrivex.postaonline2.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import cz.telrivex.postaonline2.R

/**
 * Link row to the payment information of a package; the screen that holds it sets its click
 * action and visibility.
 */
class PaymentInformationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // The layout's views become children of this FrameLayout.
        inflate(context, R.layout.view_payment_information, this)
    }
}
