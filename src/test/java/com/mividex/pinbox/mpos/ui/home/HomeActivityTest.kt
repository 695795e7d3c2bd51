/*
 * Checks the home shell under different sessions. The first test covers a tablet landscape start:
 * an offline order is synced to the backend, the register shows first, the contract's support
 * message fills the banner, the feedback prompt is started, and the overview tab shows the
 * dashboard. The second test checks the tablet settings layout, where screens open in a content
 * pane beside the list. The third checks that a register user gets Transactions on the first tab
 * and no product or ledger tabs. Each test makes its own SignedIn, and tearDown closes it.
 */
package com.mividex.pinbox.mpos.ui.home

import app.remote.SignedIn
import android.widget.TextView
import app.dashboard.DashboardFragment
import app.remote.SupportState
import app.remote.clickable
import app.settings.about.AboutFragment
import app.ui.settings.SettingsFragment
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.cash_register.CashRegisterFragment
import com.mividex.pinbox.mpos.ui.feedback_request.FeedbackRequestActivity
import app.model.Order
import app.model.SalePrice
import com.mividex.pinbox.mpos.data.db.DataBase
import java.math.BigDecimal
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import profile.ProfileFragment
import revenue.TransactionsFragment

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    /**
     * The session is nullable because each test builds its own with a different role. tearDown
     * closes it only if a test set it.
     */
    private var session: SignedIn? = null

    @After
    fun tearDown() {
        // supportLoaded is global state that outlives the test, so it is reset for the next test's
        // support message to load again.
        SupportState.supportLoaded = false
        session?.close()
    }

    /**
     * Runs f on a new thread, waits for it and returns its result, so DAO calls stay off the test
     * thread. The double-bang throws if f returns null.
     */
    private fun <T> inThread(f: () -> T): T { var r: T? = null; thread { r = f() }.join(); return r!! }

    /**
     * The last fragment in the manager is taken as the screen currently shown. It is null when
     * there is none.
     */
    private fun shown(home: HomeActivity) = home.supportFragmentManager.fragments.lastOrNull()

    /** A tablet in landscape: the register opens first, the overview tab shows the dashboard,
     *  the support message shows in the banner and the feedback prompt opens. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    fun homeOpensTheRegisterSwitchesTabsShowsTheSupportMessageAndAsksForFeedback() {
        // also stores the session before anything else runs, so tearDown closes it even if a later
        // step fails.
        val contract = SignedIn().also { session = it }.contract
        contract.supportMessage("Maintenance", "Tonight from 22:00")
        val dao = DataBase.instance!!.tertiaryDao
        // The order exists only in the local store at first, with a 4.50 total, so the sync has
        // something to send.
        val stored = Order().apply {
            externalId = "kept-offline-1"; paymentType = "CASH"; status = 1; siteId = "S1"
            salePrice = SalePrice(BigDecimal("4.50"), BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
                BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO)
        }
        // Joining makes sure the insert is finished before the activity starts and its sync looks
        // at the store.
        thread { dao.insert(stored) }.join()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Waits until the content frame has a child, which is the banner, and some activity has
        // been started. That activity is the feedback prompt checked below.
        SignedIn.await { home.binding.contentFrame.childCount > 0 && shadowOf(home).peekNextStartedActivity() != null }

        // The order kept offline is sent by the background sync and leaves the local store.
        SignedIn.await { contract.orders.isNotEmpty() && inThread { dao.getAll().isEmpty() } }
        // Exactly one order reached the backend, and it carries the local order's external id.
        assertEquals("kept-offline-1", contract.orders.values.single().get("external_id").asString)

        assertTrue(shown(home) is CashRegisterFragment)
        val banner = home.binding.contentFrame.getChildAt(0).findViewById<TextView>(R.id.txt_title)
        // The banner joins the support message's title and text with a newline.
        assertEquals("Maintenance\nTonight from 22:00", banner.text.toString())
        assertEquals(FeedbackRequestActivity::class.java.name,
            shadowOf(home).nextStartedActivity.component!!.className)

        home.binding.bottomNavigation.selectedItemId = R.id.action_1
        SignedIn.await { true }
        assertTrue(shown(home) is DashboardFragment)
    }

    /** A tablet in landscape: the settings list stays in the main pane, its screens show beside it. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    fun onATabletTheSettingsScreensShowBesideTheSettingsList() {
        session = SignedIn()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.binding.bottomNavigation.selectedItemId = R.id.action_settings
        SignedIn.await { true }
        // Looks up whichever fragment currently occupies the given container.
        val pane = { id: Int -> home.supportFragmentManager.findFragmentById(id) }
        assertTrue(pane(R.id.container_content) is ProfileFragment)
        // clickable returns the view to click inside the first settings item. The double-bang
        // fails the test if there is none.
        clickable((pane(R.id.container_main) as SettingsFragment).binding.menu.menuItem1)!!.performClick()
        SignedIn.await { true }
        assertTrue(pane(R.id.container_content) is AboutFragment)
        // Opening a settings screen replaces only the content pane. The settings list stays in the
        // main pane.
        assertTrue(pane(R.id.container_main) is SettingsFragment)
    }

    @Test
    fun aRegisterUserSeesTransactionsInsteadOfTheOverviewAndNoProductOrLedgerTabs() {
        // A register-role session, where the tab set is narrower than for an owner.
        session = SignedIn("USER_REGISTER")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val menu = home.binding.bottomNavigation.menu
        assertFalse(menu.findItem(R.id.action_2).isVisible)
        assertFalse(menu.findItem(R.id.action_4).isVisible)
        // For this role the first tab keeps its id but is retitled Transactions.
        assertEquals(home.getString(R.string.transactions), menu.findItem(R.id.action_1).title.toString())

        home.binding.bottomNavigation.selectedItemId = R.id.action_1
        SignedIn.await { true }
        assertTrue(shown(home) is TransactionsFragment)
    }
}
