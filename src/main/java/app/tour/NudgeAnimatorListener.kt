/*
 * Flips the nudge direction shared through TourFragment when the nudge animation starts and
 * repeats, and closes any fake drag still open on the pager when it ends.
 */
package app.tour

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.viewpager.widget.ViewPager

class NudgeAnimatorListener(
    private val fragment: TourFragment,
    private val pager: ViewPager
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        fragment.nudgeDirection = 1
    }

    override fun onAnimationRepeat(animation: Animator) {
        // With repeatCount 1 this runs once, so the second pass drags the opposite way to the
        // first.
        fragment.nudgeDirection = -1
    }

    override fun onAnimationEnd(animation: Animator) {
        if (pager.isFakeDragging) pager.endFakeDrag()
    }

}
