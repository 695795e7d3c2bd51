/*
 * Handles a tap on one rating button. The code fixed at construction picks "SAD", "NEUTRAL" or
 * "HAPPY", sends it through the view model, and then shows a SendFeedbackFragment as a dialog with
 * "ask" set to true and the same rating string. The host activity must be a BaseActivity, or the
 * cast throws.
 */
package app.feedback2

import android.os.Bundle
import android.view.View

import feedback2.SendFeedbackFragment

import com.mividex.pinbox.mpos.ui.BaseActivity

internal class RatingClickListener(
        private val viewModel: FeedbackViewModel,
        private val fragment: FeedbackFragment,
        private val userRating: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(userRating) {
            FeedbackFragment.defaultCode -> {
                // The rating is sent before the dialog opens, so it is posted whatever the user
                // does in the dialog.
                viewModel.sendRating("SAD")
                (fragment.activity as BaseActivity).showFragment(SendFeedbackFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("ask", true)
                        putString("rating", "SAD")
                    }
                }, addToBackStack = true, asDialog = true)
            }
            1 -> {
                viewModel.sendRating("NEUTRAL")
                (fragment.activity as BaseActivity).showFragment(SendFeedbackFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("ask", true)
                        putString("rating", "NEUTRAL")
                    }
                }, addToBackStack = true, asDialog = true)
            }
            else -> {
                // Any code other than 0 or 1 lands here, so 2 and any other value choose "HAPPY".
                // Unlike the other branches, addToBackStack is not passed, so showFragment's
                // default applies.
                viewModel.sendRating("HAPPY")
                (fragment.activity as BaseActivity).showFragment(SendFeedbackFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("ask", true)
                        putString("rating", "HAPPY")
                    }
                }, asDialog = true)
            }
        }
    }
}
