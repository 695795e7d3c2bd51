/*
 * Opens the hidden beta feedback screen inside the home shell with a signed-in session. It checks
 * that sending stays disabled until a mood is picked and text is typed. Sending must post both a
 * rating and a feedback entry to the session's contract, followed by a success toast.
 */
package com.mividex.pinbox.mpos.ui.home

import app.feedback.BetaFeedbackFragment
import app.remote.SignedIn
import com.mividex.pinbox.mpos.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Beta feedback as the settings screen's (hidden) item opens it in the home shell. */
@RunWith(RobolectricTestRunner::class)
class BetaFeedbackTest {

    private val session = SignedIn()
    private val contract = session.contract

    @After
    fun tearDown() = session.close()

    @Test
    fun aMoodAndTextAreSentAsRatingAndFeedback() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The fragment is shown through the home activity's own method, so it sits in the same
        // container and back stack as the screens that normally open it.
        home.showFragment(BetaFeedbackFragment(), addToBackStack = true, showHeader = true, showNavigation = true)
        SignedIn.await { true }
        val beta = home.supportFragmentManager.fragments.filterIsInstance<BetaFeedbackFragment>().single()
        val send = beta.binding.contentBinding.button
        // With no mood and no text the send button starts disabled.
        assertFalse(send.isEnabled)

        // iconStart is the mood that the test expects to arrive as HAPPY.
        beta.binding.iconStart.performClick()
        beta.binding.inputField.setText("Splitting the bill works well.")
        SignedIn.await { true }
        assertTrue(send.isEnabled)
        send.performClick()
        // The rating and the feedback are separate requests, so the wait covers both before the
        // toast is checked.
        SignedIn.await { contract.feedback.isNotEmpty() && contract.ratings.isNotEmpty() }
        // The toast appears after the requests complete, so it gets its own wait.
        SignedIn.await { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("HAPPY", contract.ratings[0].get("rating").asString)
        assertEquals(home.getString(R.string.feedback_beta_subject_happy), contract.feedback[0].get("subject").asString)
        assertEquals("Splitting the bill works well.", contract.feedback[0].get("message").asString)
        // The subject comes from the beta happy string resource, not from the typed text.
        assertEquals(home.getString(R.string.feedback_send_success), ShadowToast.getTextOfLatestToast())
    }
}
