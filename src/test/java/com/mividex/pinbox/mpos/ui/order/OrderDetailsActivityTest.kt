/*
 * Exercises the order details screen against the session's backend contract. paidOrder puts a paid
 * order into the contract's store, and open starts OrderDetailsActivity for it. open then waits
 * until the fragment has the order and has built its footer. Each test then prints, mails or
 * shares the receipt, or checks the shown fields. Printing goes to a Bluetooth printer paired by
 * pairStarPrinter. The system property stario.port.file names the path the printer's bytes are
 * written to, and each print test clears that property in finally so later tests are unaffected.
 * Mail tests read the contract's outbox under the session server's lock.
 */
package com.mividex.pinbox.mpos.ui.order

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.databinding.EmailReceiptBinding2
import app.orderdetails.OrderDetailsFragment
import app.remote.SignedIn
import app.remote.texts
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.mividex.pinbox.mpos.R
import java.io.File
import java.nio.file.Files
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowDialog
import prefs.PreferencesHelper
import receipt2.ReceiptFragment
import stubs.backend.Contract

/** A paid order in the backend's store (today 10:30, one line of two espressos), as the app reads it. */
internal fun Contract.paidOrder(amount: String, method: String = "CASH", extra: JsonObject.() -> Unit = {}): Long {
    // One id keys the store, fills the id field and builds the transaction id; for example, 7
    // gives "T7".
    val id = nextId().toLong()
    orders[id] = JsonObject().apply {
        addProperty("id", id)
        // Only the hour and minute are pinned; the seconds come from now, and the pattern drops
        // any fraction.
        addProperty("date", LocalDateTime.now().withHour(10).withMinute(30).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")))
        addProperty("status", 1)
        addProperty("payment_type", method)
        addProperty("site_id", "S1")
        addProperty("show_vat", true)
        addProperty("transaction_id", "T$id")
        add("sale_price", JsonObject().apply {
            addProperty("amount", amount)
            // Every VAT amount is zero except the regular base, which gets the whole amount.
            listOf("vat_regular", "vat_low", "vat_zero", "vat_low_base", "vat_zero_base").forEach { addProperty(it, 0) }
            addProperty("vat_regular_base", amount)
        })
        add("order_items", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("name", "Espresso")
                addProperty("quantity", 2)
                add("price", JsonObject().apply { addProperty("amount", amount); addProperty("vat_type", "REGULAR") })
            })
        })
        // extra runs last on the same object, so it can add fields or overwrite any field set
        // above.
        extra()
    }
    return id
}

/** Pairs a Star printer (name tells the model) with the phone and lets the app use Bluetooth. */
internal fun pairStarPrinter(name: String, mac: String) {
    val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    // Both the newer Bluetooth permissions and the location ones are granted, so the app's
    // permission checks pass whichever ones it asks for.
    shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    val adapter = BluetoothAdapter.getDefaultAdapter()
    shadowOf(adapter).setEnabled(true)
    val device = ShadowBluetoothDevice.newInstance(mac)
    shadowOf(device).setName(name)
    // The adapter reports exactly this one bonded device, under the given name.
    shadowOf(adapter).setBondedDevices(setOf(device))
}

/** The order details screen, opened as the transaction list opens it, after login. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailsActivityTest {

    private val session = SignedIn()
    private val contract = session.contract

    @After
    fun tearDown() = session.close()

    private fun open(orderId: Long): OrderDetailsFragment {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val activity = Robolectric.buildActivity(OrderDetailsActivity::class.java,
            OrderDetailsActivity.newIntent(context, orderId, false)).setup().get()
        val details = activity.supportFragmentManager.findFragmentById(R.id.container_main) as OrderDetailsFragment
        // The order loads in the background; waiting for both the view model's order and a footer
        // child means the screen is built before a test taps on it.
        SignedIn.await { details.viewModel.order != null && details.binding.footerLayout.childCount > 0 }
        return details
    }

    /** The texts of the dialog on top, if one is showing. */
    private fun dialogTexts(): List<String> {
        // getLatestDialog can return a dialog that has since been dismissed, so takeIf keeps only
        // one that is still showing.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return emptyList()
        return texts(dialog.window!!.decorView)
    }

    @Test
    fun theOrderIsShownWithItsLinesTotalAndWhereItWasPaid() {
        val id = contract.paidOrder("12.50") {
            addProperty("reference", "Table 4")
            add("location", JsonObject().apply { addProperty("latitude", 52.09); addProperty("longitude", 5.12); addProperty("accuracy", 10) })
        }
        val details = open(id)
        // The single espresso line gives exactly one footer child.
        assertEquals(1, details.binding.footerLayout.childCount)
        // The stored "12.50" is shown with a comma as the decimal separator.
        assertTrue(details.binding.mapPanel.mRemark.contains("12,50"))
        assertEquals("Table 4", details.binding.mapPanel.mSubtitle)
        // The map is shown for an order with a location; the marker itself is drawn by
        // play-services-maps, which does not load under Robolectric, so it can't be checked here.
        assertEquals(View.VISIBLE, details.binding.mapView.visibility)
    }

    @Test
    fun printingSendsTheReceiptWithTheOrderLinesToTheChosenPrinter() {
        // Printed bytes land in this temp file; deleteOnExit removes it when the JVM ends.
        val port = File.createTempFile("star", ".prn").also { it.deleteOnExit() }
        System.setProperty("stario.port.file", port.path)
        try {
            pairStarPrinter("TSP143IIIBI", "00:11:62:AA:BB:01")
            val details = open(contract.paidOrder("12.50"))
            // The printer is chosen through the stored preference: "BT:" followed by the paired
            // device's hardware address.
            PreferencesHelper.preferences(details.requireContext()).edit().putString("printer_address", "BT:00:11:62:AA:BB:01").apply()
            details.binding.toolbar.menu.performIdentifierAction(R.id.action_print_receipt, 0)
            // Printing runs in the background, so any bytes in the file mean the job was written.
            SignedIn.await { port.length() > 0 }
            // ISO-8859-1 maps each byte to one char, so printer control bytes cannot break
            // decoding and the text can be searched.
            val printed = String(port.readBytes(), Charsets.ISO_8859_1)
            assertTrue(printed, printed.contains("Espresso"))
            // The printed amount may use either a comma or a dot.
            assertTrue(printed, printed.contains("12,50") || printed.contains("12.50"))
        } finally {
            System.clearProperty("stario.port.file")
        }
    }

    @Test
    fun aReceiptIsMailedWithTheTypedSubject() {
        val id = contract.paidOrder("8.00")
        val details = open(id)
        // Tapping cancelButton opens the mail sheet; the sheet is looked up by its tag once its
        // view exists.
        details.binding.cancelButton.button.performClick()
        SignedIn.await { details.childFragmentManager.findFragmentByTag("bottom_sheet_ledger_export")?.view != null }
        val mail = details.childFragmentManager.findFragmentByTag("bottom_sheet_ledger_export") as ReceiptFragment
        (mail.binding as EmailReceiptBinding2).subjectBinding.input.setText("Your receipt")
        // The address goes into amountField, and the header's button sends the mail.
        mail.binding.amountField.setText("guest@mail.test")
        mail.binding.headerBinding.button.performClick()
        // The server fills the outbox, so it is read under the server's lock.
        SignedIn.await { synchronized(session.server) { contract.outbox.isNotEmpty() } }
        // single also asserts that exactly one mail was sent.
        val sent = contract.outbox.single()
        assertEquals("order_receipt", sent.get("kind").asString)
        assertEquals("guest@mail.test", sent.getAsJsonArray("email")[0].asString)
        assertEquals("Your receipt", sent.get("subject").asString)
        assertEquals(id, sent.get("order_id").asLong)
    }

    @Test
    fun sharingHandsTheBackendsReceiptDocumentToAShareIntent() {
        val details = open(contract.paidOrder("8.00"))
        details.binding.toolbar.menu.performIdentifierAction(R.id.action_share_receipt, 0)
        var chooser: Intent? = null
        // Started activities are drained one by one until the chooser appears, since other intents
        // may have been started first; the sequence ends at the first null.
        SignedIn.await { generateSequence { shadowOf(details.requireActivity()).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }?.also { chooser = it } != null }
        val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared document is read back through the content resolver, as a receiving app would
        // read it; ISO-8859-1 keeps each PDF byte as one char.
        val pdf = String(details.requireContext().contentResolver.openInputStream(uri)!!.readBytes(), Charsets.ISO_8859_1)
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("Total: 8.00"))
    }

    @Test
    fun aPrinterPortThatCannotBeOpenedEndsInThePrintFailedMessage() {
        // A folder stands where the port would be: the port can't be opened.
        System.setProperty("stario.port.file", Files.createTempDirectory("port").toString())
        try {
            pairStarPrinter("TSP143IIIBI", "00:11:62:AA:BB:04")
            val details = open(contract.paidOrder("12.50"))
            PreferencesHelper.preferences(details.requireContext()).edit().putString("printer_address", "BT:00:11:62:AA:BB:04").apply()
            details.binding.toolbar.menu.performIdentifierAction(R.id.action_print_receipt, 0)
            // The failure shows as a dialog, found by its title text among the showing dialog's
            // texts.
            SignedIn.await { dialogTexts().contains(details.getString(R.string.print_failed_title)) }
        } finally {
            System.clearProperty("stario.port.file")
        }
    }

    @Test
    fun anInvalidAddressIsRefusedAndNoMailIsSent() {
        val details = open(contract.paidOrder("8.00"))
        details.binding.cancelButton.button.performClick()
        SignedIn.await { details.childFragmentManager.findFragmentByTag("bottom_sheet_ledger_export")?.view != null }
        val mail = details.childFragmentManager.findFragmentByTag("bottom_sheet_ledger_export") as ReceiptFragment
        // An address with no domain part.
        mail.binding.amountField.setText("guest@")
        mail.binding.headerBinding.button.performClick()
        SignedIn.await { dialogTexts().contains(details.getString(R.string.export_invalid_email_title)) }
        // After the refusal, half a second lets any request that was sent anyway reach the server
        // before the outbox is checked to be empty.
        SignedIn.settle(500)
        assertTrue(synchronized(session.server) { contract.outbox.isEmpty() })
    }
}
