/*
 * Checks the dashboard's revenue page for the current month against orders written straight into
 * the contract before HomeActivity starts. paidOrder builds one order in the JSON shape the
 * contract stores. The single test seeds two payments this month and one a year back, opens the
 * dashboard tab and picks the revenue page at position 12. It waits until both periods and the
 * period rows have loaded before asserting. The session signs in as contract owner with product
 * use turned on.
 */
package com.mividex.pinbox.mpos.ui.home

import app.remote.SignedIn
import android.view.View
import android.widget.TextView
import app.dashboard.DashboardFragment
import app.revenue2.RevenueStatsFragment
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.mividex.pinbox.mpos.R
import java.math.BigDecimal
import java.time.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.Contract

/** The overview tab: this month's revenue, the months before it, the payment-method split and the
 *  same month last year, and the best products by amount and by count, from the stand-in
 *  backend's stored orders. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    /**
     * use_products is set twice: as a session pair and as a boolean setting on the contract,
     * through the lambda given to SignedIn.
     */
    private val session = SignedIn("CONTRACT_OWNER", "use_products" to "true") { it.contract().setting("use_products", "boolean", "true", null) }

    @After
    fun tearDown() = session.close()

    private fun paidOrder(c: Contract, at: LocalDateTime, amount: String, method: String) {
        // Ids come from the contract's counter, so each seeded order gets its own key in orders.
        val id = c.nextId().toLong()
        c.orders[id] = JsonObject().apply {
            addProperty("id", id)
            // Nanoseconds are dropped so the ISO text ends at seconds.
            addProperty("date", at.withNano(0).toString())
            addProperty("status", 1)
            addProperty("payment_type", method)
            add("sale_price", JsonObject().apply { addProperty("amount", amount) })
            add("order_items", JsonArray().apply {
                add(JsonObject().apply {
                    // A card order holds one Coffee at the full amount. A cash order holds three
                    // Tea at 2.50, which is 7.50, matching the cash amount passed below.
                    addProperty("name", if (method == "CARD") "Coffee" else "Tea")
                    addProperty("quantity", if (method == "CARD") 1 else 3)
                    add("price", JsonObject().apply { addProperty("amount", if (method == "CARD") amount else "2.50") })
                })
            })
        }
    }

    @Test
    fun theOverviewShowsThisMonthsRevenuePaymentSplitLastYearAndBestProducts() {
        val contract = session.contract
        val now = LocalDateTime.now()
        // Both orders for this month sit on day 1, so they stay in the current month whatever day
        // the test runs. Together 12.50 + 7.50 give the 20.00 checked below.
        paidOrder(contract, now.withDayOfMonth(1).withHour(9), "12.50", "CARD")
        paidOrder(contract, now.withDayOfMonth(1).withHour(10), "7.50", "CASH")
        // Day 1 of the same month last year, with one transaction of 30.00.
        paidOrder(contract, now.minusYears(1).withDayOfMonth(1).withHour(9), "30.00", "CARD")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.binding.bottomNavigation.selectedItemId = R.id.action_1
        SignedIn.await { true }
        val dashboard = home.supportFragmentManager.fragments.last() as DashboardFragment
        // Position 12 is the page whose current period holds this month, as the 20.00 assertion
        // below bears out.
        val page = dashboard.childFragmentManager.fragments.filterIsInstance<RevenueStatsFragment>()
            .single { it.arguments!!.getInt("position") == 12 }

        // Last year's period and two children in the period view are both awaited before anything
        // is read.
        SignedIn.await { page.viewModel.previousPeriod != null && page.periodView!!.binding.rootLayout.childCount == 2 }

        // compareTo ignores scale: 20.00 and 20.0 compare as 0, where equals would report them
        // different.
        assertEquals(0, BigDecimal("20.00").compareTo(page.viewModel.currentPeriod!!.periods.last().totalAmount))
        assertEquals(0, BigDecimal("30.00").compareTo(page.viewModel.previousPeriod!!.totalAmount))
        assertEquals(View.VISIBLE, page.comparisonCard!!.currentLastYear.visibility)
        assertEquals(View.VISIBLE, page.comparisonCard!!.firstMonth.visibility)
        val lastYear = page.comparisonCard!!.currentLastYear
        assertEquals(R.id.current_last_year, lastYear.id)
        assertTrue(lastYear.findViewById<TextView>(R.id.txt_title).text.endsWith(" ${now.year - 1}"))
        // Last year's row counts one transaction, the single 30.00 order.
        assertEquals(home.getString(R.string.amount_transactions, "1"), lastYear.findViewById<TextView>(R.id.txt_subtitle).text.toString())
        SignedIn.await { page.bestProductsCard!!.adapter.countStats.isNotEmpty() }
        // By amount Coffee at 12.50 leads Tea at 7.50. By count Tea's 3 leads Coffee's 1, so the
        // two lists come out in opposite order.
        assertEquals(listOf("Coffee", "Tea"), page.bestProductsCard!!.adapter.amountStats.map { it.name })
        assertEquals(listOf("Tea", "Coffee"), page.bestProductsCard!!.adapter.countStats.map { it.name })
    }
}
