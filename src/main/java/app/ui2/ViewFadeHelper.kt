/*
 * Fades a view in or out over 300 ms and keeps it from taking input until the fade ends.
 */
package app.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ViewFadeHelper {

    companion object {
        fun fade(view: View, show: Boolean, showAsGone: Boolean) {
            val prevFocusable = view.isFocusable

            // The view is disabled and unfocusable during the fade; when the fade ends it is
            // enabled again and gets back its earlier focusable value.
            view.isEnabled = false
            view.isFocusable = false

            // The view is made visible first so the fade-in can be seen; hiding waits until the
            // fade ends to apply GONE or INVISIBLE.
            if (show) view.visibility = View.VISIBLE

            view.animate().alpha(if (show) 1f else 0f).setDuration(300)
                .setListener(object: AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (!show) {
                            view.visibility = if (showAsGone) View.GONE else View.INVISIBLE
                        }
                        view.isEnabled = true
                        view.isFocusable = prevFocusable
                    }
                })
        }
    }

}
