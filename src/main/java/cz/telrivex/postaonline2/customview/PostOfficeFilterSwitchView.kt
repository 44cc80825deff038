/*
 * Filter row that inflates a layout with a label, a trailing image and a switch. The text and
 * drawableRight setters store the value and push it to the matching child view. isChecked reads
 * and writes the switch itself. Init applies the XML attributes once and makes a tap on the row
 * toggle the switch. Init sets the starting state before any listener can be attached, so it
 * raises no callback.
 */
package cz.telrivex.postaonline2.customview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.LinearLayout
import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.databinding.ViewPostOfficeFilterSwitchBinding
import cz.telrivex.postaonline2.utils.layoutInflater

class PostOfficeFilterSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewPostOfficeFilterSwitchBinding =
        ViewPostOfficeFilterSwitchBinding.inflate(context.layoutInflater, this, true)

    var text: CharSequence? = null
        get() = field
        set(value) {
            field = value
            binding.filterTextView.text = value
        }

    var drawableRight: Drawable? = null
        get() = field
        set(value) {
            field = value
            binding.drawableRightImageView.setImageDrawable(value)
        }

    /**
     * Has no backing field, so the switch's own state is the only copy of the checked flag.
     */
    var isChecked: Boolean
        get() = binding.filterSwitch.isChecked
        set(value) {
            binding.filterSwitch.isChecked = value
        }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PostOfficeFilterSwitchView, 0, 0)
        text = typedArray.getText(2)
        isChecked = typedArray.getBoolean(0, false)
        drawableRight = typedArray.getDrawable(1)
        typedArray.recycle()
        // The toggle goes through the switch's setChecked, so a listener registered with
        // setOnCheckedChangeListener also sees row taps.
        binding.root.setOnClickListener{ isChecked = !isChecked }
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        binding.filterSwitch.setOnCheckedChangeListener(listener)
    }
}
