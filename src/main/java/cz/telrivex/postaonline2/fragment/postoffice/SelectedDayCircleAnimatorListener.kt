/*
 * When an animation ends, hides the fragment's selected-day circle (INVISIBLE, keeping its space)
 * if selected and shows it otherwise. A null circle is skipped, and the other callbacks do
 * nothing.
 */
package cz.telrivex.postaonline2.fragment.postoffice

import android.animation.Animator
import android.view.View

import cz.telrivex.postaonline2.customview.CircleView

class SelectedDayCircleAnimatorListener(
    private val fragment: PostOfficeDetailFragment,
    private val selected: Boolean
) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        fragment.getSelectedDayCircle()?.visibility = if (selected) View.INVISIBLE else View.VISIBLE
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
