/*
 * Robolectric tests that drive the home screen's ledger tab and the cash payment flow, then check
 * what the session's server stored. Each test builds ledgers through LedgerManager or the UI,
 * opens HomeActivity with openTab, and moves through fragments using shown, click, tap, type and
 * menu. After each step the test settles the main looper. Results are read back from
 * session.contract under a lock on session.server, as deep copies. The session and LedgerManager's
 * shared lists are torn down after every test so the next one starts empty.
 */
package app.ledger

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import api.service.Outcome
import app.databinding.CurrencyFormBinding
import app.databinding.CurrencyFormBinding2
import app.databinding.ReceiptDetailBinding
import app.databinding.ReviewBinding
import app.databinding.TextPairBinding2
import app.jalrira.LedgerExportFragment
import app.ledger.counter.LedgerCounterFragment
import app.ledger.details.LedgerEventDetailsFragment
import app.ledger.edit.LedgerEditFragment
import app.ledger.ui.LedgerDetailsFragment
import app.ledger.ui2.LedgerPeriodDetailsFragment
import app.ledger.ui4.LedgerFragment
import app.remote.LedgerManager
import app.remote.SignedIn
import app.remote.clickable
import app.remote.find
import app.remote.idleFor
import app.remote.laidOut
import app.remote.texts
import app.ui.LedgerDeclarationFragment
import com.google.gson.JsonObject
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.data.managers.TransactionType
import com.mividex.pinbox.mpos.ui.home.HomeActivity
import ledger.LedgerManageFragment
import ledger2.LedgerPeriodFragment
import ledger3.AddLedgerFragment
import ledgerevent.LedgerEventFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.Date
import androidx.test.core.app.ApplicationProvider
import app.cash.CashFragment
import com.mividex.pinbox.mpos.ui.custom_views.payment_selector.PaymentType
import com.mividex.pinbox.mpos.ui.payment.PaymentActivity
import ledgers.LedgerSheet
import payment.method.PaymentMethodFragment

/** The ledger tab of the home screen (LedgerContainerFragment), on the stand-in backend's ledgers. */
@RunWith(RobolectricTestRunner::class)
class LedgerTabTest {

    /**
     * The session's setup block stores ledger_enabled as a contract setting. The also block sets
     * LedgerManager.ledgerEnabled when the test instance is built, so every test starts with the
     * flag on.
     */
    private val session = SignedIn("CONTRACT_OWNER", "ledger_enabled" to "true", "cash_enabled" to "true") {
        it.contract().setting("ledger_enabled", "boolean", "true", null)
    }.also { LedgerManager.ledgerEnabled = true }
    /**
     * Set only by openTab. A test that calls details, find or shown before openTab fails with an
     * uninitialized property.
     */
    private lateinit var home: HomeActivity

    /**
     * LedgerManager's lists are reached without an instance, so they outlive the test object.
     * Clearing them keeps one test's ledgers out of the next test.
     */
    @After
    fun tearDown() {
        // Closing the session first means the resets below run without the server.
        session.close()
        LedgerManager.ledgers = mutableListOf()
        LedgerManager.ledgersLiveData.value = emptyList()
    }

    /**
     * Turns a callback call into a blocking step. The lambda stores the reported Outcome,
     * SignedIn.await is handed the condition that one arrived, and the test fails unless it is
     * SUCCESS.
     */
    private fun run(call: ((Outcome) -> Unit) -> Unit) {
        // Captured by the callback closure; it stays null until the call reports.
        var outcome: Outcome? = null
        call { outcome = it }
        SignedIn.await { outcome != null }
        assertEquals(Outcome.SUCCESS, outcome)
    }

    /** A ledger made by the app's own call; its id. */
    private fun ledger(name: String, start: Long): Int {
        // Goes through the app's own create call, so LedgerManager.ledgers holds the new ledger
        // when run returns.
        run { LedgerManager.createLedger(name, SignedIn.SITE, start, it) }
        // single throws if no ledger or more than one ledger has this name, so names must be
        // unique within a test.
        return LedgerManager.ledgers.single { it.name == name }.id
    }

    /**
     * Reads under the lock the server's code is given, and deep-copies each ledger. Later server
     * changes then can't alter objects a test is asserting on.
     */
    private fun stored() = synchronized(session.server) { session.contract.ledgers.values.map { it.deepCopy() } }
    /**
     * Both helpers assume the arrays are present. Gson's getAsJsonArray returns null for a missing
     * key, and map then throws.
     */
    private fun periods(l: JsonObject) = l.getAsJsonArray("ledger_periods").map { it.asJsonObject }
    private fun events(p: JsonObject) = p.getAsJsonArray("events").map { it.asJsonObject }

    private fun openTab() {
        // setup runs the activity through create, start and resume. That activity becomes the home
        // used by every helper below.
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The ledger tab is chosen by its bottom-navigation id, as a user's tap would do.
        home.binding.bottomNavigation.selectedItemId = R.id.action_4
        SignedIn.settle(300)
    }

    /**
     * Looks T up by class in the activity's fragment manager; returns null while it isn't there.
     */
    private inline fun <reified T : Fragment> find(): T? = find(T::class.java, home.supportFragmentManager)

    /**
     * Awaits the fragment's presence before the non-null read, so callers can use it right after a
     * click.
     */
    private inline fun <reified T : Fragment> shown(): T {
        SignedIn.await { find<T>() != null }
        return find<T>()!!
    }

    /**
     * Settling after each click lets posted transactions and callbacks run before the next step.
     */
    private fun click(v: View) {
        v.performClick()
        SignedIn.settle(300)
    }

    /**
     * clickable picks the view to click from v. The !! fails the test if it returns none.
     */
    private fun tap(v: View) = click(clickable(v)!!)
    /** Row [i] of [list] (laid out on a phone-sized screen), its bindings done. */
    private fun row(list: RecyclerView, i: Int): View = laidOut(list, i).also {
        DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(it)?.executePendingBindings()
    }

    private fun type(v: View, text: String) {
        // Walks the tree breadth-first, one level of children at a time, and stops once a level is
        // empty. It takes the first EditText found, so a field nested in a layout is typed into
        // directly. It throws NoSuchElementException if there is none.
        val edit = if (v is EditText) v else (v as ViewGroup).let { g -> generateSequence(listOf<View>(g)) { l -> l.flatMap { (it as? ViewGroup)?.let { c -> (0 until c.childCount).map(c::getChildAt) } ?: emptyList() }.ifEmpty { null } }.flatten().first { it is EditText } } as EditText
        edit.setText(text)
        SignedIn.settle(100)
    }

    private fun menu(toolbar: Toolbar, id: Int) {
        // Runs the menu item's action directly, so it works even when the item sits in an overflow
        // menu.
        toolbar.menu.performIdentifierAction(id, 0)
        SignedIn.settle(300)
    }

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        SignedIn.settle(300)
    }

    /**
     * Each call looks the fragment up again, so the binding stays valid after the tab is
     * recreated.
     */
    private fun details(): ReviewBinding = DataBindingUtil.getBinding(shown<LedgerDetailsFragment>().requireView())!!

    @Test
    fun theTabShowsEachLedgerWithTheBalanceOfItsOpenPeriod() {
        ledger("Till", 10_000)
        openTab()
        // With no events yet, the open period's balance equals the 10_000 start balance.
        SignedIn.await { details().model?.balance == 10_000L }
        val ledgers = home.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)
        assertEquals("Till", ledgers.getTabAt(0)!!.text.toString())
    }

    @Test
    fun theLedgerFeatureIsTurnedOffAndOnFromTheManageScreen() {
        openTab()
        // Each test that manages ledgers enters through the toolbar's manage action.
        menu(shown<LedgerFragment>().binding.toolbar, R.id.action_manage)
        val manage = shown<LedgerManageFragment>()
        // The first menu row switches the feature. One click turns it off and the next turns it
        // back on.
        click(manage.binding.menuItem.getChildAt(0))
        // single works because the contract holds exactly one setting, the ledger_enabled one
        // written at session setup.
        SignedIn.await { synchronized(session.server) { session.contract.settings.single().get("value").asString } == "false" }
        // With the feature off, the manage screen hides its root layout.
        assertEquals(View.GONE, manage.binding.linearRoot.visibility)
        click(manage.binding.menuItem.getChildAt(0))
        SignedIn.await { synchronized(session.server) { session.contract.settings.single().get("value").asString } == "true" }
    }

    @Test
    fun aLedgerIsAddedRenamedAndDeleted() {
        openTab()
        menu(shown<LedgerFragment>().binding.toolbar, R.id.action_manage)
        menu(shown<LedgerManageFragment>().binding.toolbar, R.id.action_add)
        val add = shown<AddLedgerFragment>()
        type(add.binding.header.input, "Till")
        type(add.binding.currencyField, "5000")
        // Picks the first option of the form's first list row before saving.
        click(DataBindingUtil.getBinding<app.databinding.RaboButtonSelectBinding>(add.binding.recyclerView.getChildAt(0))!!.firstOption)
        menu(add.binding.toolbar, R.id.action_done)
        SignedIn.await { stored().size == 1 }
        assertEquals("Till", stored().single().get("name").asString)
        // The typed 5000 becomes the start balance of the only period the new ledger has.
        assertEquals(5000L, periods(stored().single()).single().get("start_balance").asLong)

        // Opening the first row of the manage list leads to the edit screen.
        tap(row(shown<LedgerManageFragment>().binding.recyclerView, 0))
        val edit = shown<LedgerEditFragment>()
        type((edit.binding as app.databinding.LedgerBinding).nameBinding.input, "Front till")
        menu(edit.binding.toolbar, R.id.action_done)
        SignedIn.await { stored().single().get("name").asString == "Front till" }

        tap(row(shown<LedgerManageFragment>().binding.recyclerView, 0))
        // Tapping the edit screen's header and then confirming the dialog removes the ledger on
        // the server.
        tap(shown<LedgerEditFragment>().binding.headerBinding.root)
        confirm()
        SignedIn.await { stored().isEmpty() }
    }

    @Test
    fun aDepositIsBookedInTheOpenPeriodAndRaisesTheBalanceShown() {
        ledger("Till", 10_000)
        openTab()
        // The secondary button on the details page opens the event form.
        click(details().secondaryButton.findViewById(R.id.button))
        val event = shown<LedgerEventFragment>()
        type(event.binding.amountField, "2500")
        type(event.binding.textFieldBinding.input, "Change")
        click(event.binding.buttonBinding.button)
        // The store is polled until the period holds an event, before single is used on it.
        SignedIn.await { events(periods(stored().single()).single()).isNotEmpty() }
        val booked = events(periods(stored().single()).single()).single()
        assertEquals("DEPOSIT", booked.get("action").asString)
        assertEquals(2500L, booked.get("value").asLong)
        assertEquals("Change", booked.get("remark").asString)
        // find is tried first so that details, which waits for the fragment itself, is called only
        // once the fragment is back. The expected value is 10_000 plus 2500, which is 12_500.
        SignedIn.await { find<LedgerDetailsFragment>()?.let { details().model?.balance } == 12_500L }
        SignedIn.settle(100)
        // The shown text must match the app's own formatting of 12_500. This avoids hard-coding a
        // currency layout.
        assertTrue(app.ui2.DialogUtils.formatAmount(12_500, false) in texts(details().root))
    }

    @Test
    fun theCountedCashClosesThePeriodWithItsDifferenceAndRemark() {
        ledger("Till", 10_000)
        openTab()
        // The primary button leads to counting the cash.
        click(details().primaryButton.findViewById(R.id.button))
        val counter: CurrencyFormBinding = DataBindingUtil.getBinding(shown<LedgerCounterFragment>().requireView())!!
        // Next stays off until something is counted.
        assertFalse(counter.header.apply { executePendingBindings() }.button.isEnabled)
        type(counter.currencyField, "12000")
        assertTrue(counter.header.apply { executePendingBindings() }.button.isEnabled)
        click(counter.header.button)
        val declaration: CurrencyFormBinding2 = DataBindingUtil.getBinding(shown<LedgerDeclarationFragment>().requireView())!!
        type(declaration.remarkField.input, "Counted")
        click(declaration.rootItem.button)
        // Closing the period adds a second one, so a size of two shows the close has landed.
        SignedIn.await { periods(stored().single()).size == 2 }
        // The first period is the closed one.
        val closed = periods(stored().single()).first()
        assertEquals(false, closed.get("open").asBoolean)
        // Counted 12000 minus the 10_000 start gives a difference of 2000.
        assertEquals(2000L, closed.get("cash_difference").asLong)
        // The declaration remark is on the period's last event.
        assertEquals("Counted", events(closed).last().get("remark").asString)
        // Counted again in the same screen, the declaration stays open for its own submit.
        click(details().primaryButton.findViewById(R.id.button))
        val again: CurrencyFormBinding = DataBindingUtil.getBinding(shown<LedgerCounterFragment>().requireView())!!
        type(again.currencyField, "9000")
        click(again.header.button)
        assertTrue(find<LedgerDeclarationFragment>()?.isAdded == true)
    }

    @Test
    fun theHistoryShowsTheClosedPeriodItsDetailsAndAnEvent() {
        val id = ledger("Till", 10_000)
        // This event and the close are made through the app's calls, so the history already has
        // one closed period when the tab opens.
        run { LedgerManager.createEvent(id, "Change", TransactionType.DEPOSIT, 2_500, it) }
        run { LedgerManager.closePeriod(id, Date(), 0, "Closed", 0, it) }
        openTab()
        tap(details().secondItem)
        val month = shown<LedgerMonthFragment>()
        // The month list must show exactly that one closed period before its row is opened.
        SignedIn.await { month.binding.listView.adapter!!.itemCount == 1 }
        click(DataBindingUtil.getBinding<TextPairBinding2>(row(month.binding.listView, 0))!!.header.amountRow)
        val period = shown<LedgerPeriodDetailsFragment>()
        // The period details list is expected to hold three rows. The row at index 1 is opened
        // next.
        assertEquals(3, period.binding.recyclerView.adapter!!.itemCount)
        click(DataBindingUtil.getBinding<ReceiptDetailBinding>(row(period.binding.recyclerView, 1))!!.secondSection)
        shown<LedgerEventDetailsFragment>()
        // Back brings the ledger tab again, its container starting from the ledger list with its pages.
        home.onBackPressed()
        SignedIn.settle(300)
        shown<LedgerDetailsFragment>()
    }

    @Test
    fun anotherTabAndBackShowsTheLedgerListAgain() {
        ledger("Till", 10_000)
        openTab()
        tap(details().firstItem)
        shown<LedgerPeriodFragment>()
        // Leaving for another tab and coming back must drop the period screen pushed inside the
        // ledger tab.
        home.binding.bottomNavigation.selectedItemId = R.id.action_1
        SignedIn.settle(300)
        home.binding.bottomNavigation.selectedItemId = R.id.action_4
        SignedIn.settle(300)
        shown<LedgerDetailsFragment>()
        assertEquals(null, find<LedgerPeriodFragment>())
    }

    @Test
    fun theOpenPeriodIsExportedByMail() {
        ledger("Till", 10_000)
        openTab()
        tap(details().firstItem)
        val period = shown<LedgerPeriodFragment>()
        // The period screen's toolbar is found by id in its view, not through a binding.
        menu(period.requireView().findViewById(R.id.toolbar), R.id.action_export)
        val sheet = shown<LedgerExportFragment>()
        click(sheet.binding.headerItem.button)
        // Mail sends are read from the contract outbox. Here one message is expected, tied to the
        // open period's id and sent to the session's email.
        SignedIn.await { synchronized(session.server) { session.contract.outbox.isNotEmpty() } }
        val mail = synchronized(session.server) { session.contract.outbox.single() }
        assertEquals(periods(stored().single()).single().get("id").asInt, mail.get("ledger_period").asInt)
        assertEquals(SignedIn.EMAIL, mail.getAsJsonArray("email")[0].asString)
    }

    @Test
    fun aCashSaleBooksIntoTheLedgerPickedOnTheCashScreen() {
        ledger("Till", 10_000)
        // A cash sale of 1000 is set up before the payment screen opens.
        session.ringUp(1000)
        val pay = Robolectric.buildActivity(PaymentActivity::class.java,
            PaymentActivity.createIntent(ApplicationProvider.getApplicationContext())).setup().get()
        // The payment activity gets time to load its methods before the fragment is looked up.
        idleFor(1000)
        val methods = pay.supportFragmentManager.findFragmentById(R.id.main_content) as PaymentMethodFragment
        click(methods.binding.paymentSelector.findViewForType(PaymentType.CASH)!!.getChildAt(0))
        val cash = pay.supportFragmentManager.findFragmentById(R.id.main_content) as CashFragment
        click(cash.binding.btnSelectLedger)
        // The ledger picker is a child fragment of the cash screen, found by its tag.
        val sheet = cash.childFragmentManager.findFragmentByTag("bottom_sheet_ledgers") as LedgerSheet
        // The first entry of the sheet is the only ledger, Till.
        click(sheet.binding.rootLayout.getChildAt(0))
        click(cash.binding.changeLabels.button)
        // The extra idle time lets the sale finish before the store is polled.
        idleFor(1100)
        SignedIn.await { events(periods(stored().single()).single()).isNotEmpty() }
        val sale = events(periods(stored().single()).single()).single()
        assertEquals("TRANSACTION", sale.get("action").asString)
        // The booked event has the same value as the sale rung up.
        assertEquals(1000L, sale.get("value").asLong)
    }
}
