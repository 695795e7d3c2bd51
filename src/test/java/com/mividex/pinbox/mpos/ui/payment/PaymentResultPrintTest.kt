/*
 * Drives a cash payment through PaymentActivity with a Star printer paired and auto-print switched
 * on, then checks that the receipt bytes landed in a temporary file. The system property names
 * that file before the activity starts, and the test reads the file back as the printer's output.
 * Order matters: pairing and preferences must be in place before the activity is built, and each
 * screen (method choice, cash, result) must be reached before its click. tearDown clears the
 * property and closes the SignedIn session so neither outlives the test.
 */
package com.mividex.pinbox.mpos.ui.payment

import androidx.test.core.app.ApplicationProvider
import app.remote.SignedIn
import app.remote.idleFor
import app.result.ResultFragment
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.custom_views.payment_selector.PaymentType
import com.mividex.pinbox.mpos.ui.order.pairStarPrinter
import app.cash.CashFragment
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import payment.method.PaymentMethodFragment
import prefs.PreferencesHelper

/** With auto-print on, the result screen of a payment prints its receipt on the chosen printer. */
@RunWith(RobolectricTestRunner::class)
class PaymentResultPrintTest {

    private val shop = SignedIn("CONTRACT_OWNER", "cash_enabled" to "true")
    /**
     * A new empty file per test instance, deleted when the JVM exits; its length stays 0 until
     * output is written, which the final await waits on.
     */
    private val port = File.createTempFile("star", ".prn").also { it.deleteOnExit() }

    @After
    fun tearDown() {
        System.clearProperty("stario.port.file")
        shop.close()
    }


    @Test
    fun aCashPaymentIsPrintedOnTheResultScreenWhenAutoPrintIsOn() {
        System.setProperty("stario.port.file", port.path)
        pairStarPrinter("mPOP", "00:11:62:AA:BB:02")
        // The stored address is the paired hardware address with a "BT:" prefix.
        PreferencesHelper.preferences(ApplicationProvider.getApplicationContext()).edit()
            .putString("printer_address", "BT:00:11:62:AA:BB:02").putBoolean("use_auto_print", true).apply()
        // The assertion later looks for 12,50 or 12.50, so this amount is given in hundredths.
        shop.ringUp(1250)
        val activity = Robolectric.buildActivity(PaymentActivity::class.java,
            PaymentActivity.createIntent(ApplicationProvider.getApplicationContext())).setup().get()
        idleFor(1000)
        val methods = activity.supportFragmentManager.findFragmentById(R.id.main_content) as PaymentMethodFragment
        // The !! makes the test fail at once if the selector shows no cash entry; the click goes
        // to the entry's first child.
        methods.binding.paymentSelector.findViewForType(PaymentType.CASH)!!.getChildAt(0).performClick()
        idleFor(100)
        (activity.supportFragmentManager.findFragmentById(R.id.main_content) as CashFragment).binding.changeLabels.button.performClick()
        idleFor(1100)
        SignedIn.await { activity.supportFragmentManager.findFragmentById(R.id.main_content) is ResultFragment }
        SignedIn.await { port.length() > 0 }
        // ISO-8859-1 maps every byte to one char, so any byte stream decodes without error and the
        // digits stay readable.
        val printed = String(port.readBytes(), Charsets.ISO_8859_1)
        // Either decimal separator is accepted, so the check does not depend on the receipt's
        // locale; the decoded text is the failure message.
        assertTrue(printed, printed.contains("12,50") || printed.contains("12.50"))
    }
}
