/*
 * Opens the help centre without a session and moves through its topic list by clicking rows. Each
 * row is found by the text it shows. The test checks three things: a topic opens a
 * HelpDetailsFragment, the tour row starts TourActivity with type_help, and a second activity
 * started with type help_user_role shows the role list instead. The test calls await only to let
 * the UI settle after each click.
 */
package com.mividex.pinbox.mpos.ui.help

import app.remote.SignedIn
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.help.HelpFragment
import app.help2.HelpDetailsFragment
import app.remote.texts
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.tour.TourActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.role.RoleHelpFragment

/** The help centre, as the login screen's help menu opens it (no sign-in needed). */
@RunWith(RobolectricTestRunner::class)
class HelpActivityTest {

    private val app get() = ApplicationProvider.getApplicationContext<App>()

    /** Clicks the list row titled [title]. */
    fun clickRow(list: RecyclerView, title: String) {
        // An unlaid RecyclerView has no child views. Measuring it and giving it a very tall layout
        // binds enough rows for the wanted title to be among the children.
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        // first throws if no laid-out row contains the title, so a missing topic fails the test
        // here.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { v -> texts(v).contains(title) }
        row.performClick()
        SignedIn.await { true }
    }

    @Test
    fun topicsOpenTheirDetailsTheTourRowStartsTheTourAndRoleHelpListsTheRoles() {
        val help = Robolectric.buildActivity(HelpActivity::class.java, Intent(app, HelpActivity::class.java)).setup().get()
        val list = (help.supportFragmentManager.fragments.single() as HelpFragment).binding.list

        clickRow(list, help.getString(R.string.help_login_fingerprint))
        // The details screen is added on top of the list, so it is the last fragment in the
        // manager.
        val details = help.supportFragmentManager.fragments.last() as HelpDetailsFragment
        assertEquals(help.getString(R.string.help_login_fingerprint), details.title)
        assertTrue(texts(details.requireView()).contains(help.getString(R.string.help_login_fingerprint_text)))

        // Back removes the details screen, so the list is the visible screen again before the tour
        // row is clicked.
        help.onBackPressed()
        SignedIn.await { true }
        clickRow(list, help.getString(R.string.help_general_tour))
        val tour = shadowOf(help).nextStartedActivity
        assertEquals(TourActivity::class.java.name, tour.component!!.className)
        // The tour is told by this extra that it was opened from help.
        assertEquals("type_help", tour.getStringExtra("type"))

        val roles = Robolectric.buildActivity(HelpActivity::class.java,
            Intent(app, HelpActivity::class.java).putExtra("type", "help_user_role")).setup().get()
        val text = texts((roles.supportFragmentManager.fragments.single() as RoleHelpFragment).requireView())
        // One text line must start with the owner role name and also mention the register role.
        assertTrue(text.any { it.startsWith(roles.getString(R.string.role_owner)) && it.contains(roles.getString(R.string.role_register)) })
    }
}

