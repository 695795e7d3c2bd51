/*
 * Runs a card payment end to end. A LanTerminalRig plays the terminal on the local network, and a
 * SignedIn session opened with CONTRACT_OWNER holds the backend. payByCard passes the rig's
 * approved sales on to the server, rings up the amount and opens PaymentActivity. It then taps the
 * PIN method and returns the text the result screen shows. tearDown closes the session and the
 * rig, and empties TerminalLookup.terminals, which is static and set on every run.
 */
package com.mividex.pinbox.mpos.ui.payment

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.databinding.CashChangeBinding
import app.model.Terminal
import app.remote.SignedIn
import app.remote.TerminalLookup
import app.result.ResultFragment
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.custom_views.payment_selector.PaymentType
import com.telbelia.sdk.mpos.service.LanTerminalRig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payment.method.PaymentMethodFragment
import java.time.Duration
import java.util.function.Consumer

/** 9.2: pay by card: the order goes to the backend, the sale to the terminal, the result screen shows its answer. */
@RunWith(RobolectricTestRunner::class)
class CardPaymentTest {

    private val rig = LanTerminalRig()
    private val shop = SignedIn("CONTRACT_OWNER")

    @After
    fun tearDown() {
        shop.close()
        rig.close()
        TerminalLookup.terminals = mutableListOf()
    }

    /** Rings up [cents] with the stand-in terminal online and pays by card; returns the result text. */
    private fun payByCard(cents: Long): String {
        rig.terminal.terminalId = "T1"    // the site's terminal (as the sites list leaves it)
        // The terminal list holds one entry whose id matches the rig's terminal id.
        TerminalLookup.terminals = mutableListOf(Terminal("T1"))
        // Each approved sale is passed on to the server, which completes the order; the status
        // check in the approved test relies on this.
        rig.terminal.approvedSales = Consumer { shop.server.completeCardSale(it) }
        rig.online()
        shop.ringUp(cents)
        val activity = Robolectric.buildActivity(PaymentActivity::class.java,
            PaymentActivity.createIntent(ApplicationProvider.getApplicationContext())).setup().get()
        // Lets the main clock run a full second before the tap, as choose does in
        // PaymentActivityTest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        val methods = activity.supportFragmentManager.findFragmentById(R.id.main_content) as PaymentMethodFragment
        // getChildAt(0) is the view inside the selector's PIN entry that takes the click.
        methods.binding.paymentSelector.findViewForType(PaymentType.PIN)!!.getChildAt(0).performClick()
        SignedIn.await { activity.supportFragmentManager.findFragmentById(R.id.main_content) is ResultFragment }
        val result = activity.supportFragmentManager.findFragmentById(R.id.main_content)!!
        // The result screen uses CashChangeBinding; its amountText holds the outcome message, not
        // an amount.
        return DataBindingUtil.getBinding<CashChangeBinding>(result.requireView())!!.amountText.text.toString()
    }

    @Test
    fun anApprovedSaleIsShownAsProcessed() {
        val text = payByCard(1250)
        val order = shop.orders.single()
        assertEquals("PIN", order.get("payment_type").asString)
        assertEquals(1, order.get("status").asInt)    // paid, on the payment host's word
        // 1250 cents reaches the backend as the decimal "12.5", with no trailing zero.
        assertEquals("12.5", order.getAsJsonObject("sale_price").get("amount").asString)
        // The terminal sees exactly two requests, sT and then P.
        assertEquals(listOf("sT", "P"), rig.terminal.requests.toList())
        assertEquals(1250L, rig.terminal.journal.single().amount)
        assertEquals(ApplicationProvider.getApplicationContext<android.content.Context>().getString(R.string.payment_processed), text)
    }

    @Test
    fun aDeclinedSaleIsShownAsFailed() {
        // 499 ends in 99, so this sale is declined.
        rig.terminal.declineAmountsEndingIn(99)
        val text = payByCard(499)
        assertEquals(listOf("sT", "P"), rig.terminal.requests.toList())
        assertEquals(ApplicationProvider.getApplicationContext<android.content.Context>().getString(R.string.payment_failed), text)
    }
}
