/*
 * Exercises the revenue screens against orders placed on the signed-in session's contract: the
 * month list with per-day totals, a day's transactions and card header, text search, a
 * payment-method filter, limited mode and the mail export of a day. Each test seeds orders first,
 * then opens RevenueActivity through openThisMonth, which waits until the current month's page
 * exists and has loaded rows. revenue() and total() read state back from the fragments. Loading is
 * asynchronous, so most checks poll with SignedIn.await, and tearDown closes the session after
 * every test.
 */
package com.mividex.pinbox.mpos.ui.revenue

import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.test.platform.app.InstrumentationRegistry
import app.databinding.BaseItemBinding
import app.databinding.DetailsCollapseBinding6
import app.databinding.TransactionDetailsBinding
import app.filter.FilterSheetFragment
import app.orders.RevenueDayFragment
import app.remote.SignedIn
import app.remote.laidOut
import app.remote.texts
import app.remote.touch
import app.revenue.RevenueMonthFragment
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.order.paidOrder
import export.ExportRevenueFragment
import java.math.BigDecimal
import java.time.LocalDate
import app.terminal2.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import revenue.RevenueFragment

/** Revenue (from the dashboard): the months, a day's transactions, search, filters and the export of a day. */
@RunWith(RobolectricTestRunner::class)
class RevenueActivityTest {

    /**
     * A fresh session per test instance; contract comes from it, so the paidOrder calls seed the
     * same backend the activity reads.
     */
    private val session = SignedIn()
    private val contract = session.contract

    @After
    fun tearDown() = session.close()

    /**
     * Set by openThisMonth or directly by a test; revenue() throws if called before either.
     */
    private lateinit var activity: RevenueActivity

    /**
     * Waits first for any month page with a view, then for the current month's page to hold at
     * least one row. Pages are matched on a zero-based month, so monthValue 3 is the page with
     * month == 2; single() fails if none or several match.
     */
    private fun openThisMonth(): RevenueMonthFragment {
        // As the dashboard opens it: at the start of this month's period.
        val intent = android.content.Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), RevenueActivity::class.java)
            .putExtra("date", LocalDate.now().withDayOfMonth(1).toString() + "T00:00:00")
        activity = Robolectric.buildActivity(RevenueActivity::class.java, intent).setup().get()
        SignedIn.await { revenue().childFragmentManager.fragments.any { it is RevenueMonthFragment && it.view != null } }
        val month = revenue().childFragmentManager.fragments.filterIsInstance<RevenueMonthFragment>()
            .single { it.month == LocalDate.now().monthValue - 1 }
        SignedIn.await { month.viewModel.revenues.isNotEmpty() }
        return month
    }

    /**
     * single() makes any test fail if the activity hosts no RevenueFragment or more than one.
     */
    private fun revenue() = activity.supportFragmentManager.fragments.filterIsInstance<RevenueFragment>().single()

    /**
     * Throws unless the month holds exactly one revenue row, so it only suits tests where a single
     * day has orders.
     */
    private fun total(month: RevenueMonthFragment) = month.viewModel.revenues.single().totalAmount

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun theMonthSumsTheDaysAndADayListsItsTransactions() {
        val today = LocalDate.now()
        // On the 1st the previous day would fall in last month, so the 2nd is used instead; either
        // way the order stays in this month and makes a second day row.
        val otherDay = if (today.dayOfMonth > 1) today.minusDays(1) else today.plusDays(1)
        contract.paidOrder("12.50", "CASH")
        contract.paidOrder("7.50", "PIN")    // a card sale, as the app sends it
        // Only this order overrides its date; the other two keep the default, which the checks
        // below treat as today.
        contract.paidOrder("20.00") { addProperty("date", "${otherDay}T10:30:00") }
        // A phone used by touch: its screens start in touch mode (no view takes the focus by itself).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val month = openThisMonth()
        // Two rows, one per day that has orders.
        SignedIn.await { month.viewModel.revenues.size == 2 }
        val todays = month.viewModel.revenues.indexOfFirst { it.date == today.toString() }
        // compareTo rather than equals, since BigDecimal.equals also compares scale; today is
        // 12.50 + 7.50 = 20.00 over 2 orders.
        assertEquals(0, BigDecimal("20.00").compareTo(month.viewModel.revenues[todays].totalAmount))
        assertEquals(2, month.viewModel.revenues[todays].totalCount)
        // The month's header, as the phone shows it once the load is done: both days.
        SignedIn.await { true }
        // Position 0 of the list is the month header; with 12.50 + 7.50 + 20.00 it shows a count
        // of 3 and a total ending in 40,00.
        val header = texts(laidOut(month.binding.recyclerView, 0))
        assertTrue(header.toString(), header.any { it.startsWith("Transactions in: 3 ") })
        assertTrue(header.toString(), header.any { it.endsWith("40,00") })

        // A touch on today's row opens the day, which lists each of its orders once.
        val days = month.binding.recyclerView
        // Day rows are shifted by one because the header takes position 0.
        days.scrollToPosition(todays + 1)
        SignedIn.await { true }
        // The row must be bound after the scroll, or the !! fails the test.
        touch(days, days.findViewHolderForAdapterPosition(todays + 1)!!.itemView)
        SignedIn.await { activity.supportFragmentManager.fragments.any { it is RevenueDayFragment && it.view != null } }
        val day = activity.supportFragmentManager.fragments.filterIsInstance<RevenueDayFragment>().single()
        // The exact list is checked only after SignedIn.settle, not at this wait.
        SignedIn.await { day.viewModel.orders.size >= 2 }
        SignedIn.settle()
        // Sorted as strings, so the listing order does not matter: "12.50" sorts before "7.50".
        assertEquals(listOf("12.50", "7.50"), day.viewModel.orders.map { it.order!!.salePrice.amount.toPlainString() }.sorted())
        // The day's header counts the card sale under card (pin): one, € 7,50.
        val dayHeader = DataBindingUtil.getBinding<DetailsCollapseBinding6>(laidOut(day.binding.listView, 0))!!.apply { executePendingBindings() }.header
        val card = texts((dayHeader as TransactionDetailsBinding).pinItem.root)
        // Among the pin item's texts the first is the count and the last the amount.
        assertEquals("1", card.first())
        assertTrue(card.last(), card.last().endsWith("7,50"))
    }

    @Test
    fun inLimitedModeTheRevenueOpensWithoutItsMenu() {
        // Reset in finally, so a failing assertion cannot leave the flag on for later tests.
        ServerConfig.logging = true
        try {
            val intent = android.content.Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), RevenueActivity::class.java)
                .putExtra("date", LocalDate.now().withDayOfMonth(1).toString() + "T00:00:00")
            activity = Robolectric.buildActivity(RevenueActivity::class.java, intent).setup().get()
            // No orders and no openThisMonth here: the menu is checked straight after setup.
            assertNull(revenue().binding.toolbar.menu.findItem(R.id.action_export))
        } finally {
            ServerConfig.logging = false
        }
    }

    @Test
    fun aSearchFindsTheTransactionByItsReference() {
        contract.paidOrder("12.50") { addProperty("reference", "Table 4") }
        contract.paidOrder("3.00") { addProperty("reference", "Bar") }
        openThisMonth()
        // Lower-case "table" must find "Table 4", so the search ignores case; "Bar" does not
        // contain it.
        revenue().binding.searchTransaction.findViewById<EditText>(R.id.etxt_search).setText("table")
        SignedIn.await { revenue().viewModel.transactions.value?.isNotEmpty() == true }
        // A result carries its reference on either its order or its orderGroup, so both are tried.
        assertEquals(listOf("Table 4"), revenue().viewModel.transactions.value!!.map { it.order?.reference ?: it.orderGroup?.reference })
    }

    @Test
    fun aPaymentMethodFilterNarrowsTheRevenue() {
        contract.paidOrder("12.50", "CASH")
        contract.paidOrder("7.50", "DEBITCARD")
        val month = openThisMonth()
        revenue().binding.toolbar.menu.performIdentifierAction(R.id.action_filter, 0)
        SignedIn.await { revenue().childFragmentManager.findFragmentByTag("filter_revenue")?.view != null }
        val filter = revenue().childFragmentManager.findFragmentByTag("filter_revenue") as FilterSheetFragment
        val methods = DataBindingUtil.getBinding<app.databinding.DashboardBinding>(filter.requireView())!!
        val options = methods.rowTwo.recyclerView
        // Measuring and laying out by hand gives the list a size so it creates item views; it is
        // done again after the scroll so position 2 is bound.
        options.measure(0, 0); options.layout(0, 0, 1080, 200)
        // The methods in their order: all, PIN, cash, credit card, iDEAL.
        options.scrollToPosition(2)
        options.measure(0, 0); options.layout(0, 0, 1080, 200)
        // Position 2 is cash in the order listed above.
        val cash = DataBindingUtil.getBinding<BaseItemBinding>(options.layoutManager!!.findViewByPosition(2)!!)!!.apply { executePendingBindings() }
        cash.root.performClick()
        // After the header button, only the cash order's 12.50 is left in the month total.
        methods.headerContainer.button.performClick()
        SignedIn.await { BigDecimal("12.50").compareTo(total(month)) == 0 }
        assertEquals("1", revenue().binding.badge.badgeText.text.toString())
    }

    @Test
    fun aDaysRevenueIsExportedByMail() {
        contract.paidOrder("12.50")
        val month = openThisMonth()
        // Position 1 is the first day row, since the header sits at 0.
        month.adapter.openDay(1)
        SignedIn.await { activity.supportFragmentManager.fragments.any { it is RevenueDayFragment && it.view != null } }
        val day = activity.supportFragmentManager.fragments.filterIsInstance<RevenueDayFragment>().single()
        day.binding.toolbar.menu.performIdentifierAction(R.id.action_export, 0)
        SignedIn.await { day.childFragmentManager.findFragmentByTag("export_revenue")?.view != null }
        val export = day.childFragmentManager.findFragmentByTag("export_revenue") as ExportRevenueFragment
        export.binding.textfield.setText("boss@shop.test")
        export.binding.actionButton.button.performClick()
        // Reads the outbox while holding session.server's monitor, so the read cannot overlap a
        // write made under that lock.
        SignedIn.await { synchronized(session.server) { contract.outbox.isNotEmpty() } }
        val mail = contract.outbox.single()
        assertEquals("export", mail.get("kind").asString)
        // The address of the signed-in user stands in the field at first.
        assertEquals(listOf("owner@shop.test", "boss@shop.test"), mail.getAsJsonArray("email").map { it.asString })
        // The start date is today, the day that was opened and exported.
        assertEquals(LocalDate.now().toString(), mail.get("start_date").asString)
        assertEquals(listOf("products", "payments"), mail.getAsJsonArray("types").map { it.asString })
    }
}
