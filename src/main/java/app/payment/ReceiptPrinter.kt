/*
 * Handles the result of a printer search: the device whose address matches the saved
 * printer_address preference receives a receipt built from the current Cart, and if none matched,
 * a dialog offers to open the printer settings. printerFound is a BooleanRef shared with the
 * caller, so a match recorded earlier on the same ref also suppresses the dialog, and the caller
 * can read the outcome afterwards. Print failures are reported through PrintErrorListener on the
 * same fragment.
 */
package app.payment

import android.content.Context
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import kotlin.jvm.internal.Ref
import app.viewmodel2.BooleanCallback
import app.model.Order
import app.model.SalePrice
import app.model.VatRate
import payment.PaymentUtil
import prefs.PreferencesHelper
import app.receipt.printer.PrinterDevice
import app.receipt.printer.PrinterPrinter
import app.receipt.printer.PrinterSearchListener
import app.remote.Cart
import app.remote.SettingsManager
import app.printer.PrinterSettingsFragment
import app.ui2.DialogUtils
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ReceiptPrinter(private val printerFound: Ref.BooleanRef, private val fragment: PaymentPreviewFragment, private val context: Context) : PrinterSearchListener {
    override fun onPrintersFound(printers: List<PrinterDevice>) {
        val selectedAddress = PreferencesHelper.get(App.get()).getString("printer_address", "") ?: ""
        // Only the printer chosen in the settings receives the receipt
        for (device in printers) {
            if (device.address == selectedAddress) {
                printerFound.element = true

                // Locale.ROOT keeps the timestamp independent of the device language, and the time
                // is local time with no zone suffix.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT)
                val showVat = SettingsManager.findSetting("vat_enabled", "")?.isEnabled ?: false
                val order = Order()
                // Cart totals are in cents, so 1234 becomes 12.34.
                val total = BigDecimal(Cart.getPayableTotal()).divide(BigDecimal(100))
                // With VAT hidden, every per-rate amount and total is zero, so the receipt carries
                // only the overall total.
                val zeroVat = if (showVat) PaymentUtil.calculateVat(VatRate.ZERO, false) else BigDecimal.ZERO
                val zeroVatTotal = if (showVat) PaymentUtil.calculateVat(VatRate.ZERO, true) else BigDecimal.ZERO
                val lowVat = if (showVat) PaymentUtil.calculateVat(VatRate.LOW, false) else BigDecimal.ZERO
                val lowVatTotal = if (showVat) PaymentUtil.calculateVat(VatRate.LOW, true) else BigDecimal.ZERO
                val regularVat = if (showVat) PaymentUtil.calculateVat(VatRate.REGULAR, false) else BigDecimal.ZERO
                val regularVatTotal = if (showVat) PaymentUtil.calculateVat(VatRate.REGULAR, true) else BigDecimal.ZERO
                // SalePrice takes the total, then the amounts for the regular, low and zero rates,
                // then their totals in the same order.
                order.salePrice = SalePrice(total, regularVat, lowVat, zeroVat, regularVatTotal, lowVatTotal, zeroVatTotal)

                order.orderItems = Cart.cartItems
                order.discount = Cart.discount
                order.showVat = showVat
                order.date = dateFormat.format(Date())
                order.status = -10

                PrinterPrinter.print(context, order, PrintErrorListener(fragment), true)
            }
        }

        if (!printerFound.element) {
            DialogUtils.showAlertDialog(context, fragment.getString(R.string.dialog_no_printer_selected), fragment.getString(R.string.dialog_no_printer_selected_message), fragment.getString(R.string.dialog_no_printer_selected_positive),  fragment.getString(R.string.dialog_no_printer_selected_negative), false, NoPrinterDialogCallback(fragment) )
        }
    }

    class NoPrinterDialogCallback(private val fragment: PaymentPreviewFragment) : BooleanCallback {
        override fun onResult(confirm: Boolean) {
            // Only confirmation navigates, and declining leaves the user on the preview without
            // printing.
            if (confirm) (fragment.activity as BaseActivity).showFragment(PrinterSettingsFragment(), false, true, true, true, tag = fragment.tag)
        }
    }
}
