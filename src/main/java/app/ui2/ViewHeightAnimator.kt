/*
 * Animates a view group's height by writing each animated int, plus a fixed offset, into its
 * layout params.
 */
package app.ui2

import android.animation.ValueAnimator
import android.view.ViewGroup

class ViewHeightAnimator(
    private val offset: Int,
    private val viewGroup: ViewGroup
): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val newHeight = animation.animatedValue as Int

        val layoutParams = viewGroup.layoutParams

        // For example, animating from 0 to 200 with an offset of 16 gives heights from 16 to 216.
        layoutParams.height = newHeight + offset

        // Assigning the params back makes the new height take effect on the next layout.
        viewGroup.layoutParams = layoutParams
    }

    companion object {
        /** An animator that takes the height of [viewGroup] from [from] to [to] pixels. */
        fun createHeightAnimator(viewGroup: ViewGroup, from: Int, to: Int, duration: Long): ValueAnimator =
            ValueAnimator.ofInt(from, to).apply {
                // The offset is 0 and the animator is not started here; the caller must call
                // start().
                addUpdateListener(ViewHeightAnimator(0, viewGroup))
                this.duration = duration
            }
    }
}
