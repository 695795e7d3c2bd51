package com.mividex.pinbox.mpos.ui.home

import app.feedback.BetaFeedbackFragment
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

    private val backend = SignedIn.backend()
    private val contract = backend.second.contract()

    @After
    fun tearDown() = SignedIn.reset(backend.first)

    @Test
    fun aMoodAndTextAreSentAsRatingAndFeedback() {
        SignedIn.logIn()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.showFragment(BetaFeedbackFragment(), addToBackStack = true, showHeader = true, showNavigation = true)
        SignedIn.waitFor { true }
        val beta = home.supportFragmentManager.fragments.filterIsInstance<BetaFeedbackFragment>().single()
        val send = beta.binding.contentBinding.button
        assertFalse(send.isEnabled)

        beta.binding.iconStart.performClick()
        beta.binding.inputField.setText("Splitting the bill works well.")
        assertTrue(send.isEnabled)
        send.performClick()
        SignedIn.waitFor { contract.feedback.isNotEmpty() && contract.ratings.isNotEmpty() }
        SignedIn.waitFor { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("HAPPY", contract.ratings[0].get("rating").asString)
        assertEquals(home.getString(R.string.feedback_beta_subject_happy), contract.feedback[0].get("subject").asString)
        assertEquals("Splitting the bill works well.", contract.feedback[0].get("message").asString)
        assertEquals(home.getString(R.string.feedback_send_success), ShadowToast.getTextOfLatestToast())
    }
}
