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
import app.cash.CashFragment
import app.remote.Cart
import app.result.ResultFragment
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.custom_views.payment_selector.PaymentType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payment.method.PaymentMethodFragment
import java.time.Duration

/** The register's pay button opens PaymentActivity with the cart; each test pays it one way. */
@RunWith(RobolectricTestRunner::class)
class PaymentActivityTest {

    private var shop: SignedIn? = null

    @After
    fun tearDown() {
        shop?.close()
    }

    private fun openPayment(): PaymentActivity {
        val activity = Robolectric.buildActivity(PaymentActivity::class.java,
            PaymentActivity.createIntent(androidx.test.core.app.ApplicationProvider.getApplicationContext())).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun PaymentActivity.choose(type: PaymentType) {
        val methods = supportFragmentManager.findFragmentById(R.id.main_content) as PaymentMethodFragment
        // The buttons take no tap within a second of the clock's start (Robolectric's clock starts
        // at boot; a device has been up longer).
        idleFor(1000)
        (methods.binding.paymentSelector.findViewForType(type)!!.getChildAt(0)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun cashWithChangeIsPlacedOnTheBackendAndShownAsProcessed() {
        val shop = SignedIn("CONTRACT_OWNER", "cash_enabled" to "true").also { shop = it }
        shop.ringUp(3250)
        val activity = openPayment()
        activity.choose(PaymentType.CASH)

        val cash = activity.supportFragmentManager.findFragmentById(R.id.main_content) as CashFragment
        // The calculator: the customer hands over 50,00.
        cash.binding.cashLabels.textView.performClick()
        val keys = DataBindingUtil.getBinding<ImageRowBinding>(cash.binding.viewChangeCalculator.getChildAt(0))!!.imageStrip as KeyPadBinding3
        listOf(keys.keyButton5, keys.keyButton0, keys.keyButton0, keys.keyButton0).forEach { it.root.performClick() }
        keys.buttonConfirmation.performClick()
        idleFor(400)
        assertTrue(cash.binding.totalText.text.toString().contains("17,50"))

        cash.binding.changeLabels.button.performClick()
        idleFor(1100)
        SignedIn.await { shop.orders.isNotEmpty() && activity.supportFragmentManager.findFragmentById(R.id.main_content) is ResultFragment }
        val order = shop.orders.single()
        assertEquals("CASH", order.get("payment_type").asString)
        assertEquals("50", order.getAsJsonObject("paid_amount").get("amount").asString)
        assertEquals("17.5", order.getAsJsonObject("change_amount").get("amount").asString)
        assertEquals("S1", order.get("site_id").asString)
        assertEquals(0, Cart.getTotal())
        idleFor(500)
        val result = DataBindingUtil.getBinding<CashChangeBinding>(activity.supportFragmentManager.findFragmentById(R.id.main_content)!!.requireView())!!
        assertEquals(activity.getString(R.string.payment_processed), result.amountText.text.toString())
    }

    @Test
    fun theMethodsOfferedFollowTheSettingsAndTheReferenceGoesWithTheChosenMethod() {
        SignedIn("CONTRACT_OWNER", "cash_enabled" to "true").also { shop = it }.ringUp(1000)
        val activity = openPayment()
        val methods = activity.supportFragmentManager.findFragmentById(R.id.main_content) as PaymentMethodFragment
        val offered = PaymentType.values().filter { methods.binding.paymentSelector.findViewForType(it) != null }
        assertEquals(listOf(PaymentType.PIN, PaymentType.CASH, PaymentType.IDEAL, PaymentType.REFUND, PaymentType.LATER).sorted(), offered.sorted())

        methods.binding.referenceView.binding.inputField.setText("Table 4")
        activity.choose(PaymentType.CASH)
        assertEquals(activity.getString(R.string.transactions_cash), activity.binding.subtitle.text.toString())
        val cash = activity.supportFragmentManager.findFragmentById(R.id.main_content) as CashFragment
        assertEquals("Table 4", cash.binding.changeText.text.toString())
    }

    @Test
    fun aPaymentAskedForByAnotherAppIsPaidInItsMethodAndAnsweredWithItsResult() {
        val shop = SignedIn("CONTRACT_OWNER", "cash_enabled" to "true", "allow_third_party" to "true").also { shop = it }
        // What SplashActivity holds for the other app's pay intent (id, amount, reference, type).
        OrdersManager.currentSession = ThirdPartyOrder("ext-42", 1250, "INV-7", "CASH")
        val activity = openPayment()
        val cash = activity.supportFragmentManager.findFragmentById(R.id.main_content) as CashFragment
        cash.binding.changeLabels.button.performClick()
        idleFor(1100)
        SignedIn.await { activity.supportFragmentManager.findFragmentById(R.id.main_content) is ResultFragment }
        assertEquals("12.5", shop.orders.single().getAsJsonObject("sale_price").get("amount").asString)
        val shadow = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        val answer = shadow.resultIntent
        assertEquals("ext-42", answer.getStringExtra("id"))
        assertEquals("APPROVED", answer.getStringExtra("state"))
        assertEquals("INV-7", answer.getStringExtra("reference"))
        assertEquals("CASH", answer.getStringExtra("type"))
    }

    @Test
    fun withoutTheThirdPartySettingTheOtherAppIsToldItIsDisabled() {
        SignedIn("CONTRACT_OWNER", "cash_enabled" to "true").also { shop = it }
        OrdersManager.currentSession = ThirdPartyOrder("ext-43", 500, "", "CASH")
        val activity = openPayment()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals("DISABLED", shadowOf(activity).resultIntent.getStringExtra("state"))
    }

}
