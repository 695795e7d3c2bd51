/*
 * Exercises PaymentActivity end to end under Robolectric. Each test opens a SignedIn shop with the
 * settings it needs, rings up an amount, opens the activity with openPayment and walks its screens
 * through whatever fragment sits in main_content. choose taps a payment method after letting a
 * second pass, payCashExactly runs a cash payment through to the result screen, and checkPin
 * answers the PIN activity with the session's code. Assertions read the orders, order groups and
 * outbox the contract recorded, and the intents the activity started or returned. The shop is kept
 * in a field so tearDown closes whichever session a test opened.
 */
package com.mividex.pinbox.mpos.ui.payment

import app.remote.SignedIn
import android.app.Activity
import android.os.Looper
import app.model.ThirdPartyOrder
import app.remote.OrdersManager
import androidx.databinding.DataBindingUtil
import app.databinding.CashChangeBinding
import app.databinding.ImageRowBinding
import app.databinding.KeyPadBinding3
import app.databinding.QuantityEditBinding
import app.cash.CashFragment
import app.remote.Cart
import app.remote.idleFor
import app.remote.typeDigits
import app.result.ResultFragment
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.custom_views.payment_selector.PaymentType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payment.method.PaymentMethodFragment
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import android.graphics.Paint
import app.databinding.DetailsBinding
import app.databinding.RevenueItemBinding
import app.remote.laidOut
import app.databinding.TextfieldBinding
import app.cart.CartFragment
import app.orderdetails.OrderDetailsFragment
import app.payment.PaymentPreviewFragment
import com.mividex.pinbox.mpos.ui.check_pin.CheckPinActivity
import com.mividex.pinbox.mpos.ui.order.OrderDetailsActivity
import com.mividex.pinbox.mpos.ui.payment.preview.PreviewResultActivity
import ideal.IdealFragment

/** The register's pay button opens PaymentActivity with the cart; each test pays it one way. */
@RunWith(RobolectricTestRunner::class)
class PaymentActivityTest {

    /**
     * Stays null until a test opens a shop. tearDown closes it only when set, so a test that fails
     * before signing in does not throw again there.
     */
    private var shop: SignedIn? = null

    @After
    fun tearDown() {
        shop?.close()
    }

    private fun openPayment(intent: Intent = PaymentActivity.createIntent(ApplicationProvider.getApplicationContext())): PaymentActivity {
        val activity = Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().get()
        // Runs the main looper's queued work so the first payment screen is in place before the
        // caller reads it.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun PaymentActivity.choose(type: PaymentType) {
        val methods = supportFragmentManager.findFragmentById(R.id.main_content) as PaymentMethodFragment
        // The buttons take no tap within a second of the clock's start (Robolectric's clock starts
        // at boot; a device has been up longer).
        idleFor(1000)
        (methods.binding.paymentSelector.findViewForType(type)!!.getChildAt(0)).performClick()
        // Lets the tap's posted work run, so the next screen is in main_content when this returns.
        shadowOf(Looper.getMainLooper()).idle()
    }


    @Test
    fun cashWithChangeIsPlacedOnTheBackendAndShownAsProcessed() {
        val shop = SignedIn("CONTRACT_OWNER", "cash_enabled" to "true").also { shop = it }
        // 3250 is in cents: 50,00 handed over minus 32,50 gives the 17,50 change checked below.
        shop.ringUp(3250)
        val activity = openPayment()
        activity.choose(PaymentType.CASH)

        val cash = activity.supportFragmentManager.findFragmentById(R.id.main_content) as CashFragment
        // The calculator: the customer hands over 50,00.
        cash.binding.cashLabels.textView.performClick()
        // The keypad is the first child of the change calculator, bound as ImageRowBinding, whose
        // imageStrip is cast to KeyPadBinding3.
        val keys = DataBindingUtil.getBinding<ImageRowBinding>(cash.binding.viewChangeCalculator.getChildAt(0))!!.imageStrip as KeyPadBinding3
        // Keys 5, 0, 0, 0 enter 5000 cents, the 50,00 handed over.
        listOf(keys.keyButton5, keys.keyButton0, keys.keyButton0, keys.keyButton0).forEach { it.root.performClick() }
        keys.buttonConfirmation.performClick()
        // Lets 400 ms pass so the change text is updated before it is read.
        idleFor(400)
        // Amounts show with a decimal comma on screen, while the backend below gets them with a
        // dot.
        assertTrue(cash.binding.totalText.text.toString().contains("17,50"))

        cash.binding.changeLabels.button.performClick()
        idleFor(1100)
        // The order post and the switch to the result screen both happen asynchronously, so both
        // are awaited together.
        SignedIn.await { shop.orders.isNotEmpty() && activity.supportFragmentManager.findFragmentById(R.id.main_content) is ResultFragment }
        val order = shop.orders.single()
        assertEquals("CASH", order.get("payment_type").asString)
        // Amounts reach the backend as plain decimals without trailing zeros: 50 for 50,00 and
        // 17.5 for 17,50.
        assertEquals("50", order.getAsJsonObject("paid_amount").get("amount").asString)
        assertEquals("17.5", order.getAsJsonObject("change_amount").get("amount").asString)
        assertEquals("S1", order.get("site_id").asString)
        // The cart total is back to 0 once the payment has gone through.
        assertEquals(0, Cart.getTotal())
        idleFor(500)
        // The result screen is read only after a further half second.
        val result = DataBindingUtil.getBinding<CashChangeBinding>(activity.supportFragmentManager.findFragmentById(R.id.main_content)!!.requireView())!!
        assertEquals(activity.getString(R.string.payment_processed), result.amountText.text.toString())
    }

    @Test
    fun theMethodsOfferedFollowTheSettingsAndTheReferenceGoesWithTheChosenMethod() {
        SignedIn("CONTRACT_OWNER", "cash_enabled" to "true").also { shop = it }.ringUp(1000)
        val activity = openPayment()
        val methods = activity.supportFragmentManager.findFragmentById(R.id.main_content) as PaymentMethodFragment
        // Keeps every PaymentType that the selector has a view for, so a method the settings leave
        // out is absent from the list.
        val offered = PaymentType.values().filter { methods.binding.paymentSelector.findViewForType(it) != null }
        // Both lists are sorted, so only the set of methods is compared, not their order on
        // screen.
        assertEquals(listOf(PaymentType.PIN, PaymentType.CASH, PaymentType.IDEAL, PaymentType.REFUND, PaymentType.LATER).sorted(), offered.sorted())

        methods.binding.referenceView.binding.inputField.setText("Table 4")
        activity.choose(PaymentType.CASH)
        assertEquals(activity.getString(R.string.transactions_cash), activity.binding.subtitle.text.toString())
        val cash = activity.supportFragmentManager.findFragmentById(R.id.main_content) as CashFragment
        // The reference typed before choosing travels to the cash screen, where changeText shows
        // it.
        assertEquals("Table 4", cash.binding.changeText.text.toString())
    }

    @Test
    fun aPaymentAskedForByAnotherAppIsPaidInItsMethodAndAnsweredWithItsResult() {
        val shop = SignedIn("CONTRACT_OWNER", "cash_enabled" to "true", "allow_third_party" to "true").also { shop = it }
        // What SplashActivity holds for the other app's pay intent (id, amount, reference, type).
        OrdersManager.currentSession = ThirdPartyOrder("ext-42", 1250, "INV-7", "CASH")
        // No ringUp here: the 1250 comes from the third-party order, and its CASH type opens the
        // cash screen directly, without choose.
        val activity = openPayment()
        val cash = activity.supportFragmentManager.findFragmentById(R.id.main_content) as CashFragment
        cash.binding.changeLabels.button.performClick()
        idleFor(1100)
        SignedIn.await { activity.supportFragmentManager.findFragmentById(R.id.main_content) is ResultFragment }
        // The 1250 cents are stored as a sale price of 12.5.
        assertEquals("12.5", shop.orders.single().getAsJsonObject("sale_price").get("amount").asString)
        val shadow = shadowOf(activity)
        // The calling app gets RESULT_OK with its own id, reference, amount in cents and type
        // echoed back, along with state APPROVED.
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        val answer = shadow.resultIntent
        assertEquals("ext-42", answer.getStringExtra("id"))
        assertEquals("APPROVED", answer.getStringExtra("state"))
        assertEquals("INV-7", answer.getStringExtra("reference"))
        assertEquals(1250, answer.getIntExtra("amount", 0))
        assertEquals("CASH", answer.getStringExtra("type"))
    }

    @Test
    fun withoutTheThirdPartySettingTheOtherAppIsToldItIsDisabled() {
        SignedIn("CONTRACT_OWNER", "cash_enabled" to "true").also { shop = it }
        OrdersManager.currentSession = ThirdPartyOrder("ext-43", 500, "", "CASH")
        val activity = openPayment()
        // Without allow_third_party the activity finishes as soon as it opens, returning
        // RESULT_CANCELED with state DISABLED.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals("DISABLED", shadowOf(activity).resultIntent.getStringExtra("state"))
    }


    /**
     * The fragment currently in main_content, or null when there is none.
     */
    private val PaymentActivity.shown: Fragment? get() = supportFragmentManager.findFragmentById(R.id.main_content)

    /** Pays what the cash screen asks, exactly, and waits for the result screen. */
    private fun PaymentActivity.payCashExactly() {
        choose(PaymentType.CASH)
        SignedIn.await { shown is CashFragment }
        (shown as CashFragment).binding.changeLabels.button.performClick()
        idleFor(1100)
        SignedIn.await { shown is ResultFragment }
        // Gives the result screen half a second before callers read it.
        idleFor(500)
    }

    /**
     * The result screen is bound as CashChangeBinding. It throws if nothing is shown or the view
     * has no binding.
     */
    private fun PaymentActivity.resultScreen() = DataBindingUtil.getBinding<CashChangeBinding>(shown!!.requireView())!!

    /** The PIN check that guards refunds, answered by the backend's login; its result as the caller gets it. */
    private fun checkPin(request: Intent): Intent {
        val check = Robolectric.buildActivity(CheckPinActivity::class.java, request).setup().get()
        // Each character of the code becomes its digit through it - '0', so '7' gives 7, and each
        // digit is fed to onProgress as one key press.
        SignedIn.CODE.forEach { check.onProgress(it - '0') }
        SignedIn.await { check.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(check).resultCode)
        // A check that finishes with no result intent yields an empty Intent, so callers can read
        // its extras with their defaults.
        return shadowOf(check).resultIntent ?: Intent()
    }

    @Test
    fun idealWaitsForTheBanksAnswerThroughTheOrdersEventStream() {
        val shop = SignedIn("CONTRACT_OWNER").also { shop = it }
        // The QR code is shown by Picasso, which its provider starts with the app on a device.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        shop.ringUp(1999)
        val activity = openPayment()
        activity.choose(PaymentType.IDEAL)
        // Choosing iDEAL creates the order on the backend before the bank has answered, and the
        // iDEAL screen is shown meanwhile.
        SignedIn.await { shop.orders.isNotEmpty() && activity.shown is IdealFragment }
        val order = shop.orders.single()
        assertEquals("IDEAL", order.get("payment_type").asString)
        assertEquals("19.99", order.getAsJsonObject("sale_price").get("amount").asString)
        // After settling 500 ms with no bank answer, the iDEAL screen must still be showing.
        SignedIn.settle(500)
        assertTrue(activity.shown is IdealFragment)
        // The server marks that order's payment as approved. The app has to learn of this on its
        // own, since the test does nothing more than await the result screen.
        shop.server.completeIdealPayment(order.get("id").asLong, true)
        SignedIn.await { activity.shown is ResultFragment }
        idleFor(500)
        assertEquals(activity.getString(R.string.payment_processed), activity.resultScreen().amountText.text.toString())
    }

    @Test
    fun aDeclinedPaymentsResultOffersARetryThatStartsThePaymentAgain() {
        val shop = SignedIn("CONTRACT_OWNER").also { shop = it }
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        shop.ringUp(500)
        val activity = openPayment()
        activity.choose(PaymentType.IDEAL)
        SignedIn.await { shop.orders.isNotEmpty() }
        // false makes the bank's answer a decline.
        shop.server.completeIdealPayment(shop.orders.single().get("id").asLong, false)
        SignedIn.await { activity.shown is ResultFragment }
        idleFor(500)
        val result = activity.resultScreen()
        assertEquals(activity.getString(R.string.payment_failed), result.amountText.text.toString())
        // Details opens the order as the backend holds it.
        DataBindingUtil.getBinding<app.databinding.FrameTextBinding>(result.cancelButton.getChildAt(0))!!.container.performClick()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(OrderDetailsActivity::class.java.name, details.component!!.className)
        assertEquals(shop.orders.single().get("id").asLong, details.getLongExtra("order_id", 0))
        // The confirm button's first child is bound as FrameTextBinding, and its title names the
        // retry.
        val retry = DataBindingUtil.getBinding<app.databinding.FrameTextBinding>(result.confirmButton.getChildAt(0))!!
        assertEquals(activity.getString(R.string.restart_payment), retry.title.text.toString())
        retry.container.performClick()
        // Retry starts a new PaymentActivity and finishes this one. The cart keeps its 500 so the
        // new payment can charge it again.
        assertEquals(PaymentActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        assertEquals(500, Cart.getTotal())
    }

    @Test
    fun aSplitPaysThePartEnteredAndKeepsTheRestOpenOnTheBackend() {
        val shop = SignedIn("CONTRACT_OWNER", "cash_enabled" to "true", "split_payments_enabled" to "true").also { shop = it }
        shop.ringUp(3000)
        val activity = openPayment()
        // Split mode shows a keypad for the part to pay now.
        activity.binding.btnSplit.performClick()
        idleFor(500)
        // Typing 1000 pays 10,00 of the 30,00, so the title shows the 20,00 still to pay.
        typeDigits(activity.binding.keyPad, "1000")
        assertEquals(activity.getString(R.string.split_rest_amount, app.ui2.DialogUtils.formatAmount(2000, false)), activity.binding.title.text.toString())
        activity.choose(PaymentType.CASH)
        SignedIn.await { activity.shown is CashFragment }
        // The part is paid into the open order the split stored; cash asks once for its site.
        val cash = activity.shown as CashFragment
        // The first tap opens the site sheet instead of paying. Once a site is picked, the second
        // tap pays.
        cash.binding.changeLabels.button.performClick()
        idleFor(500)
        val sites = cash.childFragmentManager.findFragmentByTag("bottom_sheet_sites")!!
        // Picks the first site listed in the sheet.
        DataBindingUtil.getBinding<app.databinding.ContainerBinding3>(sites.requireView())!!.container.getChildAt(0).performClick()
        cash.binding.changeLabels.button.performClick()
        idleFor(1100)
        SignedIn.await { activity.shown is ResultFragment }
        // The split stored exactly one order group. The cash order points to it, pays 10 and
        // leaves 20 open.
        val group = shop.contract.orderGroups.values.single()
        val order = shop.orders.single()
        assertEquals(group.get("id").asLong, order.get("order_group_id").asLong)
        assertEquals("10", order.getAsJsonObject("sale_price").get("amount").asString)
        // compareTo, so the stored scale of the open amount does not matter.
        assertEquals(0, group.get("open_amount").asBigDecimal.compareTo(java.math.BigDecimal(20)))

        // Done: the next part offers what is still open.
        idleFor(500)
        DataBindingUtil.getBinding<app.databinding.FrameTextBinding>(activity.resultScreen().confirmButton.getChildAt(0))!!.container.performClick()
        // The intent that confirm started is opened as the next payment, whose caption offers the
        // 20,00 still open.
        val next = openPayment(shadowOf(activity).nextStartedActivity)
        assertEquals(app.ui2.DialogUtils.formatAmount(2000, false), next.binding.caption.text.toString())
    }

    @Test
    fun aNegativeAmountIsPaidOutInCashAfterThePinCheck() {
        val shop = SignedIn("CONTRACT_OWNER", "cash_enabled" to "true").also { shop = it }
        // A negative total: -1500 cents, paid out as -15.
        shop.ringUp(-1500)
        // The register sends a negative amount through the PIN check first.
        val verified = checkPin(Intent(ApplicationProvider.getApplicationContext(), CheckPinActivity::class.java))
        // The check's check_code extra, or false when it is missing, is passed into the payment
        // intent.
        val activity = openPayment(PaymentActivity.createIntent(ApplicationProvider.getApplicationContext(),
            verified.getBooleanExtra("check_code", false)))
        activity.payCashExactly()
        val order = shop.orders.single()
        assertEquals("CASH", order.get("payment_type").asString)
        assertEquals("-15", order.getAsJsonObject("sale_price").get("amount").asString)
    }

    @Test
    fun itemsOfAPastOrderAreReturnedAndPaidBack() {
        val shop = SignedIn("CONTRACT_OWNER", "cash_enabled" to "true").also { shop = it }
        shop.ringUp(1200)
        openPayment().payCashExactly()
        // The cart is emptied after the sale so that only the returned items make up the total
        // checked below.
        Cart.clear()
        val sale = shop.orders.single().get("id").asLong

        val details = Robolectric.buildActivity(OrderDetailsActivity::class.java,
            OrderDetailsActivity.newIntent(ApplicationProvider.getApplicationContext(), sale, false)).setup().get()
        val fragment = details.supportFragmentManager.fragments.filterIsInstance<OrderDetailsFragment>().single()
        // The return button becomes visible only once the order has loaded, so the click waits for
        // it.
        SignedIn.await { fragment.binding.lastRow.button.visibility == android.view.View.VISIBLE }
        fragment.binding.lastRow.button.performClick()
        idleFor(500)
        val cart = fragment.childFragmentManager.findFragmentByTag("retour_sheet") as CartFragment
        // Non-breaking spaces from the amount formatting are turned into plain spaces before
        // comparing.
        assertEquals("€ -12,00", cart.binding.totalText.text.toString().replace('\u00a0', ' '))
        // A returned line's quantity cannot be edited.
        assertFalse(DataBindingUtil.getBinding<QuantityEditBinding>(laidOut(cart.binding.recyclerView, 0))!!.editText.isEnabled)
        cart.binding.button.button.performClick()
        // Confirming the return first requests a PIN check for result. The test runs that check
        // itself and delivers its result back to the details activity.
        val pinRequest = shadowOf(details).nextStartedActivityForResult.intent
        shadowOf(details).receiveResult(pinRequest, Activity.RESULT_OK, checkPin(pinRequest))
        idleFor(500)
        // After the PIN the cart holds the return as -1200.
        assertEquals(-1200, Cart.getTotal())
        // The next intent started for a result is the payment of the return.
        openPayment(shadowOf(details).nextStartedActivityForResult.intent).payCashExactly()
        // The refund is the last stored order, after the sale.
        val refund = shop.orders.last()
        assertEquals("CASH", refund.get("payment_type").asString)
        assertEquals("-12", refund.getAsJsonObject("sale_price").get("amount").asString)
    }

    @Test
    fun theProFormaPreviewIsSharedAndMailedByTheBackend() {
        val shop = SignedIn("CONTRACT_OWNER").also { shop = it }
        shop.ringUp(4500)
        val activity = openPayment()
        val methods = activity.shown as PaymentMethodFragment
        methods.binding.referenceView.binding.inputField.setText("Quote 12")
        // Tapping the label starts PreviewResultActivity for a result; the test then builds that
        // activity from the same intent.
        methods.binding.labelBinding.textView.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(PreviewResultActivity::class.java.name, request.component!!.className)
        val preview = Robolectric.buildActivity(PreviewResultActivity::class.java, request).setup().get()
        idleFor(500)
        val fragment = preview.supportFragmentManager.fragments.filterIsInstance<PaymentPreviewFragment>().single()
        val screen = DataBindingUtil.getBinding<DetailsBinding>(fragment.requireView())!!
        // The line has no discount, so its price is not struck through.
        val line = DataBindingUtil.getBinding<RevenueItemBinding>(laidOut(screen.recyclerView, 0))!!
        // A cleared STRIKE_THRU_TEXT_FLAG bit means the price is drawn without a strike.
        assertEquals(0, line.strikePrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG)

        screen.toolbar.menu.performIdentifierAction(R.id.action_share_receipt, 0)
        var share: Intent? = null
        // Each check takes one started intent and keeps it only if it is a chooser. A null from
        // the queue becomes an empty Intent, so the wait simply tries again.
        SignedIn.await { (shadowOf(preview).nextStartedActivity ?: Intent()).let { if (it.action == Intent.ACTION_CHOOSER) share = it }; share != null }
        // The chooser wraps the send intent, whose type is a PDF.
        assertEquals("application/pdf", share!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)

        screen.header.button.performClick()
        idleFor(500)
        val mail = fragment.childFragmentManager.fragments.single { it is app.receipt.mail.ReceiptMailFragment }
        val form = DataBindingUtil.getBinding<TextfieldBinding>(mail.requireView())!!
        form.textfield.setText("client@shop.test")
        System.setProperty("api.base.url", "http://127.0.0.1:1/") // the first send reaches no server
        form.labelBinding.button.performClick()
        // The base URL is restored at once, so the second tap reaches the test server.
        System.setProperty("api.base.url", shop.server.url)
        SignedIn.settle(500)
        form.labelBinding.button.performClick() // sent again
        SignedIn.await { shop.contract.outbox.isNotEmpty() }
        // single() fails unless exactly one mail arrived; the failed first send leaves nothing in
        // the outbox.
        val sent = shop.contract.outbox.single()
        assertEquals("proforma", sent.get("kind").asString)
        assertEquals(listOf("client@shop.test"), sent.getAsJsonArray("email").map { it.asString })
        assertEquals("Quote 12", sent.get("reference").asString)
    }
}
