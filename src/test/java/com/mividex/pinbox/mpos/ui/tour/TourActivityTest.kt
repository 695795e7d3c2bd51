/*
 * Checks that the tour is shown once after activation. With ServerConfig.sandbox set, HomeActivity
 * starts TourActivity and clears the flag. The test builds TourActivity from that intent, checks
 * its title layout and its close button, then builds HomeActivity again and checks that no tour
 * starts. tearDown resets sandbox because the flag is static and would otherwise carry over into
 * other tests.
 */
package com.mividex.pinbox.mpos.ui.tour

import app.remote.SignedIn
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import app.terminal2.ServerConfig
import app.tour.TourFragment
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Right after activation (which sets ServerConfig.sandbox) the register opens the tour once. */
@RunWith(RobolectricTestRunner::class)
class TourActivityTest {

    private val session = SignedIn()

    @After
    fun tearDown() {
        ServerConfig.sandbox = false
        session.close()
    }

    @Test
    fun theRegisterShowsTheTourOnceAfterActivationAndItsButtonClosesIt() {
        ServerConfig.sandbox = true
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Drains started activities until the tour's intent appears; the !! fails the test if none
        // was started.
        val started = generateSequence { shadowOf(home).nextStartedActivity }
            .firstOrNull { it.component!!.className == TourActivity::class.java.name }!!
        // Clearing the flag is what keeps the second HomeActivity from starting the tour.
        assertFalse(ServerConfig.sandbox)

        val tour = Robolectric.buildActivity(TourActivity::class.java, started).setup().get()
        // await { true } lets the posted work run before the fragment is looked up.
        SignedIn.await { true }
        val fragment = tour.supportFragmentManager.fragments.filterIsInstance<TourFragment>().single()
        val view = fragment.requireView()
        // Six children in titleLayout, the first being a TextView that shows the first tour title.
        assertEquals(6, view.findViewById<RelativeLayout>(R.id.titleLayout).childCount)
        assertEquals(tour.getString(R.string.title_tour_1),
            (view.findViewById<RelativeLayout>(R.id.titleLayout).getChildAt(0) as android.widget.TextView).text.toString())
        // The button is found by position, as the first child of the root's first child, so a
        // layout change breaks these casts.
        val button = ((view as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0) as Button
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        assertTrue(tour.isFinishing)

        val again = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // none drains every started activity and requires that none of them is TourActivity.
        assertTrue(generateSequence { shadowOf(again).nextStartedActivity }
            .none { it.component!!.className == TourActivity::class.java.name })
    }
}
