/*
 * Decides which payment buttons the selector shows and passes the chosen type on to observers.
 * paymentMethods reads global state (Cart, CurrentUserHolder, OrdersManager, ServerConfig,
 * SettingsManager, SiteCache, terminal info) on each call, so the list reflects that state at call
 * time, and wideLayout has to be set before the call. Selections are pushed into selectionEvent,
 * which the fragment also clears on resume.
 */
package payment.method

import androidx.lifecycle.ViewModel
import com.mividex.pinbox.mpos.R
import app.livedata.SingleLiveEvent
import app.model.User
import app.model.UserRole
import app.remote.Cart
import app.remote.CurrentUserHolder
import app.remote.OrderRequestManager
import app.remote.OrdersManager
import app.remote.SettingsManager
import app.remote.SiteCache
import app.terminal2.ServerConfig
import app.ui2.TerminalUpdateHelper
import com.mividex.pinbox.mpos.ui.custom_views.payment_selector.PaymentType
import payment.PaymentMethod
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Date

class PaymentMethodViewModel : ViewModel() {
    /**
     * When true, REFUND and LATER are never offered, and the fragment lays out three buttons per
     * row.
     */
    var wideLayout: Boolean = false
    val selectionEvent = SingleLiveEvent<PaymentType>()

    val isCashEnabled: Boolean
        get() {
            // A missing setting and a disabled one both mean no cash.
            val setting = SettingsManager.findSetting("cash_enabled", "")
            return setting != null && setting.isEnabled
        }

    /**
     * Buttons come back in the fixed order REFUND, IDEAL, LATER, CASH, PIN. Each appears only when
     * its checks pass, except PIN, which is always added last.
     */
    fun paymentMethods(): List<PaymentMethod> {
        val buttons: MutableList<PaymentMethod> = ArrayList()
        if (!wideLayout) {
            val user = CurrentUserHolder.currentUser ?: User()
            var canRefund = false
            if (!ServerConfig.logging && OrdersManager.currentSession == null) {
                val  terminalInfoResponse = OrderRequestManager.terminal
                // True once a pending deadline is at or before now; a null terminal or deadline
                // gives false.
                val  isUpdateRequired = terminalInfoResponse != null && terminalInfoResponse.pendingUpdateDeadline != null && Date().time >= terminalInfoResponse.pendingUpdateDeadline!!.time
                // Refund needs either no pending update with a nonzero payable total, or cash
                // enabled, and then a positive total with no active order. Example: total 1000, no
                // active order, role USER_BASIC with employee_can_refund enabled gives REFUND;
                // role NONE never does; any other role always does.
                if ((!isUpdateRequired && Cart.getPayableTotal() != 0L) || isCashEnabled) {
                    if (Cart.getPayableTotal() > 0 && Cart.activeOrder == null) {
                        when (UserRole.fromName(user.userRole)) {
                            UserRole.NONE -> {}
                            UserRole.USER_BASIC, UserRole.USER_REGISTER -> {
                                val refundSetting = SettingsManager.findSetting("employee_can_refund", "")
                                canRefund = refundSetting != null && refundSetting.isEnabled
                            }
                            else -> {
                                canRefund = true
                            }
                        }
                    }
                }
            }
            if (canRefund) {
                buttons.add(PaymentMethod(PaymentType.REFUND, R.drawable.ic_refund, R.string.refund))
            }
        }
        // iDEAL needs logging off, at least one active site and a positive payable total.
        val showIdeal = !ServerConfig.logging && SiteCache.getActiveSites().isNotEmpty() && Cart.getPayableTotal() > 0
        if (showIdeal) {
            buttons.add(PaymentMethod(PaymentType.IDEAL, R.drawable.ic_ideal, R.string.transactions_ideal))
        }
        if (!wideLayout) {
            var offerSaveOrder = false
            if (!ServerConfig.logging && Cart.getPayableTotal() > 0 && OrdersManager.currentSession == null) {
                val  order = Cart.activeOrder
                // Save for later is offered when there is no active order or its total is zero.
                if ((order?.totalAmount ?: BigDecimal.ZERO).compareTo(BigDecimal.ZERO) == 0) {
                    offerSaveOrder = true
                }
            }
            if (offerSaveOrder) {
                buttons.add(PaymentMethod(PaymentType.LATER, R.drawable.ic_later, R.string.later))
            }
        }
        if (isCashEnabled) {
            buttons.add(PaymentMethod(PaymentType.CASH, R.drawable.ic_cash, R.string.transactions_cash))
        }
        buttons.add(PaymentMethod(PaymentType.PIN, R.drawable.ic_pin, R.string.payment_pay_pin))
        return buttons
    }

    fun selectMethod(type: PaymentType) {
        // Observers of selectionEvent receive the type; the fragment calls this for PIN, CASH,
        // IDEAL and a ready-checked REFUND.
        selectionEvent.value = type
    }

    /**
     * Tells [callback] whether card payments are blocked because the terminal's update deadline
     * has passed.
     */
    fun checkUpdateBlocked(callback: (Boolean) -> Unit) {
        // Calls the callback synchronously on the caller's thread with the helper's current
        // answer.
        callback(TerminalUpdateHelper.isTerminalUpdateBlocked())
    }
}
