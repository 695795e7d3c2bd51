/*
 * Holds the checks and tax maths used around payment. checkReaderReady reads connection and
 * terminal state from OrderRequestManager and checks the terminal id with TerminalLookup. On
 * failure it shows a dialog and returns false. calculateVat chooses its source in order: zero
 * during an active session, then the active open order, then the cart's items at the given VAT
 * rate with the cart discount applied.
 */
package payment2

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.model.VatRate
import app.remote.Cart
import app.remote.OrderRequestManager
import app.remote.OrdersManager
import app.remote.TerminalLookup
import app.terminal3.TerminalConnectFragment
import app.ui2.DialogUtils
import app.viewmodel2.BooleanCallback
import com.mividex.pinbox.mpos.R
import java.math.BigDecimal
import java.math.RoundingMode

object PaymentHelper {

fun checkReaderReady(context: Context?, fragmentManager: FragmentManager): Boolean {

    if (context == null) return false

    val connecting = OrderRequestManager.isConnected
    val terminal = OrderRequestManager.terminal
    // With no terminal the id is empty, but the lookup result only matters when a terminal exists.
    val terminalId = terminal?.terminalId ?: ""
    val found = TerminalLookup.findTerminal(terminalId)

    // The not-connected case is checked first; confirming its dialog opens the terminal connect
    // sheet.
    if (!connecting) {
        DialogUtils.showAlertDialog(
            context,
            context.getString(R.string.dialog_no_reader_connected),
            context.getString(R.string.dialog_no_reader_connected_message),
            context.getString(R.string.terminal_connect_error_title),
            context.getString(R.string.dialog_no_reader_connected_button),
            callback = object : BooleanCallback {
                override fun onResult(confirmed: Boolean) {
                    if (confirmed) {
                        TerminalConnectFragment().show(fragmentManager, "bottom_sheet_terminal")
                    }
                }
            }
        )

        return false

    } else if (terminal != null && found == null) {
        DialogUtils.showAlertDialog(
            context,
            context.getString(R.string.dialog_payment_terminal_id_unknown),
            context.getString(R.string.dialog_payment_terminal_id_unknown_message),
            context.getString(R.string.dialog_payment_terminal_id_unknown_button)
        )

        return false

    }

    return true
}

internal fun calculateVat(vatType: VatRate, prefix: Boolean): BigDecimal {

    return if (OrdersManager.currentSession != null) {
        BigDecimal.ZERO

    } else {

        val openOrder = Cart.activeOrder

        if (openOrder != null) {
            openOrder.calculateVat(Cart.getPayableTotal(), vatType, prefix)

        } else {
            // Sums lineBaseTotal in cents for items whose price carries exactly this VAT rate; an
            // empty match gives 0.
            val cartTotal = Cart.cartItems
                .filter { (it.price.vatRate == vatType) }
                .fold(0L) { acc, item ->
                    acc + item.lineBaseTotal
            }

            val discount = Cart.discount
            var total = discount?.let {
                // The discount percent is in hundredths of a percent. For example, a total of
                // 10000 with percent 1000 gives a diff of 1000, leaving 9000.
                val diff = BigDecimal(cartTotal.toDouble().times(it.percent / 10000.0)).setScale(0, RoundingMode.HALF_DOWN).toLong()
                cartTotal.minus(diff)
            } ?: cartTotal

            // amounts are in cents; the result is returned in euros
            if (prefix) {
                 // Net amount = total × 10000 / (rate + 10000). For example, a total of 12100 with
                 // vatValue 2100 gives 10000 cents, so 100 is returned. Without prefix the result
                 // is 12100 − 10000, so 21 is returned.
                 BigDecimal(total.div(vatType.vatValue.toDouble() + 10000.0).times(10000)).setScale(0, RoundingMode.HALF_UP).toLong().toBigDecimal().divide(BigDecimal(100))
            } else {
                total.minus(
                    BigDecimal(total.div(vatType.vatValue.toDouble() + 10000.0).times(10000)).setScale(0, RoundingMode.HALF_UP).toLong()).toBigDecimal().divide(BigDecimal(100))
            }
        }
    }
}
}
