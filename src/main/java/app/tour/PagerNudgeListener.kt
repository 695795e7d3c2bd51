/*
 * On each animation frame, drags the pager by the animated value times the fragment's nudge
 * direction, starting a fake drag first if none is active.
 */
package app.tour

import android.animation.ValueAnimator
import androidx.viewpager.widget.ViewPager

class PagerNudgeListener(
    private val fragment: TourFragment,
    private val pager: ViewPager
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val updatePosition = fragment.nudgeDirection * (animation.getAnimatedValue() as Int)

        if (!pager.isFakeDragging) {
            // beginFakeDrag returns false when the pager can't fake-drag, for example while the
            // user is already dragging, and that frame is then skipped.
            if (!pager.beginFakeDrag()) return
        }
        pager.fakeDragBy(updatePosition.toFloat())
    }

}
