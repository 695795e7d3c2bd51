/*
 * Drives FeedbackRequestActivity under Robolectric against a signed-in session whose contract
 * records the ratings and feedback the app posts. Each test builds the prompt with prompt(), then
 * taps one rating button through rate(). rate() finds the rating fragment anywhere in the nested
 * fragment tree and waits until the send form appears. The test then checks what the contract
 * received and what the form or toasts show. A session is opened with each test instance and
 * closed after each test.
 */
package com.mividex.pinbox.mpos.ui.feedback_request

import app.remote.SignedIn
import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.databinding.FeedbackBinding
import app.databinding.ToolbarLayoutBinding3
import app.feedback2.FeedbackFragment
import com.mividex.pinbox.mpos.R
import feedback2.SendFeedbackFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The rating prompt HomeActivity opens when the backend asks for feedback, and the feedback form
 *  that follows a rating. */
@RunWith(RobolectricTestRunner::class)
class FeedbackRequestActivityTest {

    private val session = SignedIn()
    private val contract = session.contract

    @After
    fun tearDown() = session.close()

    /**
     * Walks the fragment tree depth first: each fragment is followed by every fragment under its
     * child manager, so forms nested inside other fragments are found too. An empty manager gives
     * an empty list.
     */
    private fun all(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    private fun prompt(): FeedbackRequestActivity {
        val activity = Robolectric.buildActivity(FeedbackRequestActivity::class.java).setup().get()
        // The condition is true at once, so this call serves only for whatever settling
        // SignedIn.await does before checking it.
        SignedIn.await { true }
        return activity
    }

    private fun rate(activity: FeedbackRequestActivity, pick: (ToolbarLayoutBinding3) -> View): SendFeedbackFragment {
        val rating = all(activity.supportFragmentManager).filterIsInstance<FeedbackFragment>().single()
        // The rating fragment's view is bound as ToolbarLayoutBinding3, and the caller picks which
        // of its views to tap. The binding is asserted non-null, so a view without one throws
        // here.
        pick(DataBindingUtil.getBinding<ToolbarLayoutBinding3>(rating.requireView())!!).performClick()
        // The send form is added after the tap rather than during it, so its presence is awaited
        // before it is looked up.
        SignedIn.await { all(activity.supportFragmentManager).any { it is SendFeedbackFragment } }
        return all(activity.supportFragmentManager).filterIsInstance<SendFeedbackFragment>().single()
    }

    @Test
    fun aHappyRatingIsSentAndOffersTheStoreReview() {
        val activity = prompt()
        // backButton is the rating that the assertion below expects to be sent as HAPPY.
        val form = rate(activity) { it.backButton }
        SignedIn.await { contract.ratings.isNotEmpty() }
        assertEquals("HAPPY", contract.ratings[0].get("rating").asString)
        assertEquals(View.VISIBLE, form.binding.headerRow.content.visibility)
        // After a happy rating the header row with the store button shows and the send action is
        // hidden.
        assertEquals(View.GONE, form.binding.actionButton.content.visibility)

        form.binding.headerRow.button.performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // Only the shape of a store listing URL is checked, not which package it names.
        assertTrue(store.dataString!!.contains("details?id="))
    }

    @Test
    fun aSadRatingLeadsToTheFeedbackFormWhichSendsSubjectAndMessage() {
        val activity = prompt()
        val form = rate(activity) { it.menuButton }
        (form.binding as FeedbackBinding).etxtFeedback.setText("The printer stops halfway.")
        form.binding.actionButton.button.performClick()
        // Both the stored feedback and the activity finishing are awaited, because a successful
        // send is what closes the prompt.
        SignedIn.await { contract.feedback.isNotEmpty() && activity.isFinishing }

        assertEquals("SAD", contract.ratings[0].get("rating").asString)
        assertEquals(activity.getString(R.string.feedback_subject_sad), contract.feedback[0].get("subject").asString)
        assertEquals("The printer stops halfway.", contract.feedback[0].get("message").asString)
        assertEquals(activity.getString(R.string.feedback_send_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun feedbackThatCannotBeSentSaysSoAndTheFormStays() {
        val activity = prompt()
        val form = rate(activity) { it.menuButton }
        // The rating must be recorded before the server closes; otherwise the rating post, not the
        // feedback, would be the call that fails.
        SignedIn.await { contract.ratings.isNotEmpty() }
        (form.binding as FeedbackBinding).etxtFeedback.setText("The printer stops halfway.")
        // With the server closed, the feedback post below cannot succeed.
        session.server.close()
        form.binding.actionButton.button.performClick()
        SignedIn.await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.error_generic), ShadowToast.getTextOfLatestToast())
        // On a failed send the activity does not finish, so the form and its text stay on screen.
        assertFalse(activity.isFinishing)
    }
}
