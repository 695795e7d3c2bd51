/*
 * Tests the transactions list that HomeActivity shows on its first tab, with a session signed in
 * as USER_REGISTER. openList opens the tab and waits until the view model holds the expected
 * number of day rows. It then lays the recycler view out at 1080 by 1920 so its rows exist as
 * children, and row reads one row's binding with pending bindings applied. One test opens a paid
 * order's details by touch; the other seeds an open order group and mails its receipt.
 */
package revenue

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.ClickableTextBinding
import app.databinding.RevenueItemBinding
import app.model.RevenueDayItemModel
import app.receipt.OrderGroupDetailsFragment
import app.remote.SignedIn
import app.remote.touch
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.home.HomeActivity
import com.mividex.pinbox.mpos.ui.order.OrderDetailsActivity
import com.mividex.pinbox.mpos.ui.order.paidOrder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import receipt2.ReceiptFragment

/** The register users' first tab: today's transactions, each opening its order or its open order. */
@RunWith(RobolectricTestRunner::class)
class TransactionsFragmentTest {

    private val session = SignedIn("USER_REGISTER")
    private val contract = session.contract

    @After
    fun tearDown() = session.close()

    private fun openList(rows: Int): TransactionsFragment {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.binding.bottomNavigation.selectedItemId = R.id.action_1
        SignedIn.await { home.supportFragmentManager.fragments.any { it is TransactionsFragment } }
        val list = home.supportFragmentManager.fragments.filterIsInstance<TransactionsFragment>().single()
        // Only RevenueDayItemModel items are counted, so a footer or other non-transaction items
        // do not count toward rows.
        SignedIn.await { list.viewModel.items.count { it is RevenueDayItemModel } == rows }
        // Measuring and laying out by hand makes the recycler view create the row children that
        // getChildAt returns.
        list.binding.recyclerView.measure(0, 0); list.binding.recyclerView.layout(0, 0, 1080, 1920)
        return list
    }

    private fun TransactionsFragment.row(i: Int) =
        DataBindingUtil.getBinding<RevenueItemBinding>(binding.recyclerView.getChildAt(i))!!.apply { executePendingBindings() }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun todaysTransactionsAreListedAndOpenTheirDetails() {
        // The imported paidOrder stores one paid order of 12.50 and returns its id.
        val id = contract.paidOrder("12.50")
        val list = openList(1)
        // The list as the phone's screen lays it out, touched at the middle of the row.
        list.binding.recyclerView.requestLayout()
        SignedIn.await { true }
        val row = list.row(0)
        // The row's own description is the failure message, and 12.50 appears in it as 12,50.
        assertTrue(row.mDescription!!, row.mDescription!!.contains("12,50"))
        val footer = DataBindingUtil.getBinding<ClickableTextBinding>(list.binding.recyclerView.getChildAt(1))!!
        // The child after the single transaction row is the footer, which notes that the list is
        // limited.
        assertEquals(list.getString(R.string.own_limited_transactions), footer.titleText.text.toString())
        touch(list.binding.recyclerView, row.root)
        // Started intents are drained until one targets OrderDetailsActivity, skipping any started
        // before it. If the queue runs out first, first() throws.
        val opened = generateSequence { shadowOf(list.requireActivity()).nextStartedActivity }
            .first { it.component?.className == OrderDetailsActivity::class.java.name }
        assertEquals(id, opened.getLongExtra("order_id", 0))
    }

    @Test
    fun anOpenOrderShowsItsPaidOrdersAndIsMailedAsAGroup() {
        // The group id is drawn from the same counter as the order ids.
        val groupId = contract.nextId().toLong()
        val orderId = contract.paidOrder("4.00") { addProperty("order_group_id", groupId) }
        contract.orderGroups[groupId] = JsonObject().apply {
            addProperty("id", groupId)
            addProperty("reference", "Table 9")
            addProperty("site_id", "S1")
            // The group's created and modified times are both copied from the order's date.
            addProperty("created_date_time", contract.orders[orderId]!!.get("date").asString)
            addProperty("modified_date_time", contract.orders[orderId]!!.get("date").asString)
            add("order_items", contract.orders[orderId]!!.get("order_items").deepCopy())
            // 10.00 in total: 4.00 is closed by the one paid order, which leaves 6.00 open.
            addProperty("total_amount", 10.00); addProperty("closed_amount", 4.00); addProperty("open_amount", 6.00)
            addProperty("closed", false); addProperty("split", true); addProperty("pending", false)
            // Writes eight zero VAT fields, a total and a base for each of the unsuffixed, _zero,
            // _low and _regular names.
            listOf("", "_zero", "_low", "_regular").forEach { addProperty("total_amount${it}_vat", 0); addProperty("total_amount${it}_vat_base", 0) }
            add("orders", JsonArray().apply { add(contract.orders[orderId]) })
        }
        val list = openList(1)
        // Tapping the amount row of a row that belongs to a group opens the group's details rather
        // than the order's.
        list.row(0).amountRow.performClick()
        SignedIn.await { list.parentFragmentManager.fragments.any { it is OrderGroupDetailsFragment && it.view != null } }
        val group = list.parentFragmentManager.fragments.filterIsInstance<OrderGroupDetailsFragment>().single()
        // The group lists its one paid order.
        SignedIn.await { group.binding.ordersList.childCount == 1 }

        group.binding.primaryButton.button.performClick()
        // The primary button opens the mail sheet under the tag bottom_sheet_ledger_export; its
        // view is awaited before it is filled in.
        SignedIn.await { group.childFragmentManager.findFragmentByTag("bottom_sheet_ledger_export")?.view != null }
        val mail = group.childFragmentManager.findFragmentByTag("bottom_sheet_ledger_export") as ReceiptFragment
        mail.binding.amountField.setText("table9@mail.test")
        mail.binding.headerBinding.button.performClick()
        // The outbox is read while holding session.server's monitor, so any writer that
        // synchronizes on the server cannot be mid-write.
        SignedIn.await { synchronized(session.server) { contract.outbox.isNotEmpty() } }
        assertEquals("order_group_receipt", contract.outbox.single().get("kind").asString)
        // The mail is a group receipt keyed by the group id, and the orders list stays visible
        // after sending.
        assertEquals(groupId, contract.outbox.single().get("order_id").asLong)
        assertEquals(View.VISIBLE, group.binding.ordersList.visibility)
    }
}
