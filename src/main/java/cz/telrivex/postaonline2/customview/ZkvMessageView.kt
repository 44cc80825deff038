/*
 * Frame layout that inflates view_zkv_message into itself and shows message in its text view. The
 * setter stores the value and writes it straight to the view, and null clears the text.
 */
package cz.telrivex.postaonline2.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import cz.telrivex.postaonline2.R

class ZkvMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val messageTextView: TextView

    var message: CharSequence? = null
        get() = field
        set(value) {
            field = value
            messageTextView.text = value
        }

    init {
        inflate(context, R.layout.view_zkv_message, this)
        // Looked up after inflating, because the child exists only once the layout has been added.
        messageTextView = findViewById(R.id.message_text_view)
    }
}
