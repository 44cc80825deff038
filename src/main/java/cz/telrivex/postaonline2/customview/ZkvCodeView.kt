/*
 * Linear layout that inflates view_zkv_code into itself and shows zkvCode in its text view. The
 * setter stores the string and writes it straight to the view, and null clears the text.
 */
package cz.telrivex.postaonline2.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import cz.telrivex.postaonline2.R

class ZkvCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val zkvCodeTextView: TextView

    var zkvCode: String? = null
        get() = field
        set(value) {
            field = value
            zkvCodeTextView.text = value
        }

    init {
        inflate(context, R.layout.view_zkv_code, this)
        // Looked up after inflating, because the child exists only once the layout has been added.
        zkvCodeTextView = findViewById(R.id.zkv_code_text_view)
    }
}
