/*
 * Touch listener with three modes, one per constructor. It either forwards events to a gesture
 * detector, hides the keyboard over the feedback screen, or collapses checkout selectors on a
 * press. onTouch chooses the mode by checking which lateinit target is initialized, in a fixed
 * order.
 */
package app.payment.ui

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.feedback.BetaFeedbackFragment

// Exactly one target is set, depending on the constructor used.
class ViewTouchListener : View.OnTouchListener {

    /**
     * Only the field assigned by the chosen constructor is ever initialized.
     */
    private lateinit var gestureListener: GestureDetector
    private lateinit var checkoutFragment: CheckoutFragment
    private lateinit var betaFeedbackFragment: BetaFeedbackFragment

    constructor(gestureListener: GestureDetector) {
        this.gestureListener = gestureListener
    }

    constructor(fragment: BetaFeedbackFragment) {
        this.betaFeedbackFragment = fragment
    }

    constructor(clickListener: CheckoutFragment) {
        this.checkoutFragment = clickListener
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when {
            ::gestureListener.isInitialized -> {
                // Returns the detector's result, so the touch counts as consumed whenever the
                // detector handles it.
                gestureListener.onTouchEvent(event)
            }

            ::betaFeedbackFragment.isInitialized -> {
                val c = betaFeedbackFragment.context
                val view = betaFeedbackFragment.binding.root
                // Focus is cleared before the keyboard is hidden, so no input field stays focused.
                view.clearFocus()
                c?.run {
                    val imm =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
                // Returning false lets the touched view go on handling the event.
                false
            }

            else -> {
                // Reacting only to ACTION_DOWN collapses the selectors once per gesture, not on
                // every move event.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    checkoutFragment.collapseOtherSelectors(-1)
                }
                false
            }
        }
    }
}
