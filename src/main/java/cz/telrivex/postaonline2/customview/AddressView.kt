/*
 * Shows address lines stacked vertically, one text view per line. Spacing and text appearance
 * start from XML attributes read in init, and every setter calls updateChildren, which discards
 * all children and rebuilds them from the current values.
 */
package cz.telrivex.postaonline2.customview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import cz.telrivex.postaonline2.R

/**
 * Displays address lines, one text view per line.
 */
class AddressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = 0) : LinearLayout(context, attrs, style) {
    /**
     * Null and an empty list both leave the view with no children.
     */
    var lines: List<CharSequence>? = emptyList()
        set(value) { field = value; updateChildren() }

    private var _horizontalSpacing = 0f
    var horizontalSpacing: Float
        get() { return _horizontalSpacing }
        set(value) { _horizontalSpacing = value; updateChildren() }

    private var _textAppearance = 0
    var textAppearance: Int
        get() { return _textAppearance }
        set(value) { _textAppearance = value; updateChildren() }

    /**
     * Backing fields are written directly here, so reading attributes does not trigger a rebuild
     * per attribute.
     */
    init {
        context.obtainStyledAttributes(attrs, R.styleable.AddressView, 0, 0).run {
            _horizontalSpacing = getDimension(R.styleable.AddressView_horizontalSpacing, 0f)
            _textAppearance = getResourceId(R.styleable.AddressView_textAppearance, 0)
            recycle()
        }
        orientation = VERTICAL
        // Lines is still empty at this point, so this call only clears any children.
        updateChildren()
    }

    private fun updateChildren() {
        removeAllViews()
        this.lines?.let { lines ->
            lines.forEach { line ->
                addView(AppCompatTextView(context).apply {
                    // 0 means no appearance attribute was given, so the text view keeps its
                    // default style.
                    if (textAppearance != 0) {
                        TextViewCompat.setTextAppearance(this, textAppearance)
                    }
                    layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        // every line but the last one gets spacing below it
                        if (line != lines.last()) {
                            // The spacing becomes a bottom margin truncated to whole pixels, e.g.
                            // 7.8 gives 7.
                            setMargins(0, 0, 0, horizontalSpacing.toInt())
                        }
                    }
                    this.text = line
                })
            }
        }
    }
}
