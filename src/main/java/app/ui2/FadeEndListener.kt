/*
 * Animator listener that finishes a fade: it hides a faded-out view, re-enables the view and
 * restores its saved focusability.
 */
package app.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Ends a fade started on [view] (see [ViewFadeHelper.fade]): a view faded out is hidden, GONE
 * when [showAsGone] else INVISIBLE, and input comes back with the focusability it had before.
 */
class FadeEndListener(
    private val show: Boolean,
    private val view: View,
    private val showAsGone: Boolean,
    private val prevFocusable: Boolean
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (!show) {
            view.visibility = if (showAsGone) View.GONE else View.INVISIBLE
        }
        // Runs for both directions, so a faded-in view is enabled again too.
        view.isEnabled = true
        view.isFocusable = prevFocusable
    }
}
