package app.sales.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator

/**
 * Fade-out helpers for skeleton placeholders: the view's running animation gets a listener that
 * hides the view (GONE) once it ends, so the faded placeholder no longer takes touches or space.
 */
object ViewAnimations {

    @JvmStatic
    fun hideOnEnd(view: View, animator: ViewPropertyAnimator) {
        animator.setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
                // The listener stays on the view's shared animator; clear it so later animations
                // (e.g. showing the skeleton again) do not hide the view.
                animator.setListener(null)
            }
        })
    }

    @JvmStatic
    fun animate(view: View, animator: ViewPropertyAnimator) = hideOnEnd(view, animator)

    @JvmStatic
    fun applyAnimator(view: View, animator: ViewPropertyAnimator) = hideOnEnd(view, animator)

    @JvmStatic
    fun start(view: View, animator: ViewPropertyAnimator) {
        hideOnEnd(view, animator)
        animator.start()
    }
}
