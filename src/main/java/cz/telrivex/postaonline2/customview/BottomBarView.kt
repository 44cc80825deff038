package cz.telrivex.postaonline2.customview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.activity.base.BaseBottomBarActivity

/**
 * Button list at the bottom part of BaseBottomBarActivity
 *
 * It animates text size at selecting/deselecting.
 *
 * This view is for 5 buttons.
 */
class BottomBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * This stays null in the editor, so any path that uses it with !! assumes a real activity.
     */
    private var mBottomBarActivity: BaseBottomBarActivity? = null

    /** currently selected button */
    private var mSelectedButton: Button? = null

    init {
        init()
    }

    /**
     * Clicks always animate and ask the activity, unlike selectButton(Int), which does neither.
     */
    private inner class ButtonClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            selectButton(view as Button, true, true)
        }
    }

    /**
     * select button. adjust all styles and call base activity method for fragment selection
     * @param button     button to select (null - deselect currently selected button, do not set other)
     * @param callSelectFragment    if call activity method to attach new fragment
     * @param animateScale          if use scale animation on text
     */
    private fun selectButton(button: Button?, callSelectFragment: Boolean, animateScale: Boolean) {
        // if its the same as currently - ignore
        if (mSelectedButton === button) return

        // check if activity allows fragment change
        if (button != null && callSelectFragment) {
            // The activity can veto the switch before any visual state changes, so a refused tap
            // leaves the old button selected.
            if (!mBottomBarActivity!!.canLeaveFragment(convertToFragment(button.id))) return
        }

        // view & text geometry specs
        val marginTopActive = context.resources.getDimensionPixelSize(R.dimen.view_bottom_bar_item_margin_top_active)
        val marginTop = context.resources.getDimensionPixelSize(R.dimen.view_bottom_bar_item_margin_top)
        val marginBottom = context.resources.getDimensionPixelSize(R.dimen.view_bottom_bar_item_margin_bottom)
        val textSize = context.resources.getDimensionPixelSize(R.dimen.view_bottom_bar_item_text_size).toFloat()
        val textSizeActive = context.resources.getDimensionPixelSize(R.dimen.view_bottom_bar_item_text_size_active).toFloat()

        // deselect current button
        mSelectedButton?.run {
            // if exists
            isSelected = false
            if (animateScale) {
                // The fraction is reversed, so the old button shrinks from the active size to the
                // normal size over 150 ms.
                val va = ValueAnimator.ofFloat(0f, 1f)
                va.duration = 150
                va.addUpdateListener { animation ->
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize + (textSizeActive - textSize) * (1f - animation.animatedFraction))
                }
                va.start()
            } else {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }
        }

        // The field is updated before the new animation starts, so a fast second tap compares
        // against the new button.
        mSelectedButton = button

        // select new current button
        mSelectedButton?.run {
            isSelected = true
            if (animateScale) {
                val va = ValueAnimator.ofFloat(0f, 1f)
                va.duration = 150
                va.addUpdateListener { animation ->
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize + (textSizeActive - textSize) * animation.animatedFraction)
                }
                // The fragment is switched only after the grow animation ends, so the text
                // finishes scaling first.
                if (callSelectFragment) {
                    va.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            mBottomBarActivity!!.selectButton(convertToFragment(id), callSelectFragment)
                        }
                    })
                }
                va.start()
            } else {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeActive)
                if (callSelectFragment) {
                    mBottomBarActivity!!.selectButton(convertToFragment(id), callSelectFragment)
                }
            }
        }
    }

    /**
     * finish creating view
     *
     * define buttons, listeners & activity
     */
    private fun init() {
        // check activity instance
        if (!isInEditMode) {
            // The cast fails with ClassCastException if the view is hosted outside a
            // BaseBottomBarActivity.
            mBottomBarActivity = context as BaseBottomBarActivity
        }

        // inflate custom view for it
        inflate(context, R.layout.custom_view_bottom_bar, this)

        // prepare listeners
        val buttonMain: View = findViewById(R.id.button_main)
        val buttonPackage: View = findViewById(R.id.button_package)
        val buttonPostOfficeServices: View = findViewById(R.id.button_post_office_services)
        val buttonOffice: View = findViewById(R.id.button_office)
        val buttonCard: View = findViewById(R.id.button_card)
        buttonMain.setOnClickListener(ButtonClickListener())
        buttonPackage.setOnClickListener(ButtonClickListener())
        buttonPostOfficeServices.setOnClickListener(ButtonClickListener())
        buttonOffice.setOnClickListener(ButtonClickListener())
        buttonCard.setOnClickListener(ButtonClickListener())

    }

    /**
     * select the button
     * @param buttonId button to select
     */
    fun selectButton(buttonId: Int) {
        // An id that is missing or not a Button is ignored without error.
        val view = findViewById<View>(buttonId)
        if (view != null && view is Button) {
            selectButton(view, false, false)
        }
    }

    fun deselectButtons() {
        // A null argument only deselects and animates the old button back, and it never asks the
        // activity.
        selectButton(null as Button?, false, true)
    }

    /**
     * convert button id to fragment id
     *
     * @param buttonId id of a button
     * @return fragment id
     */
    private fun convertToFragment(buttonId: Int): Int {
        // Unknown ids map to FRAGMENT_MAIN, the same value as button_main, so they cannot be told
        // apart from it.
        return  when (buttonId) {
            R.id.button_main -> BaseBottomBarActivity.FRAGMENT_MAIN
            R.id.button_package -> BaseBottomBarActivity.FRAGMENT_PACKAGE_LIST
            R.id.button_store_to_post -> BaseBottomBarActivity.FRAGMENT_PICKUP_UPDATE
            R.id.button_post_office_services -> BaseBottomBarActivity.FRAGMENT_POST_OFFICE_SERVICES
            R.id.button_office -> BaseBottomBarActivity.FRAGMENT_POST_OFFICE_LIST
            R.id.button_card -> BaseBottomBarActivity.FRAGMENT_CUSTOMER_CARD_LIST
            else -> BaseBottomBarActivity.FRAGMENT_MAIN
        }
    }
}
