/*
 * Starts a view's animation and sets the view GONE when it ends.
 */
package app.sales.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator

/** Helpers for the fade between a skeleton placeholder and the loaded content. */
object ViewAnimations {

    /** Runs [animator] on [view] and removes the view from the layout once it has ended. */
    @JvmStatic
    fun hideOnEnd(view: View, animator: ViewPropertyAnimator) {
        animator.setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
                // A view's animate() hands out the same animator each time, so the listener is
                // cleared to keep later animations of this view from hiding it again.
                animator.setListener(null)
            }
        }).start()
    }
}
