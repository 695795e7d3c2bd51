package ideal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.SingleLiveEvent
import app.model.Order
import model.OrderItem
import app.model.PaymentLine
import app.model.SalePrice
import app.model.User
import app.model.VatRate
import app.remote.Cart
import app.remote.OrderGroupManager
import app.remote.OrderRequestManager
import app.remote.OrderSseConnector
import app.remote.OrdersManager
import app.remote.SessionState
import app.remote.SettingsManager
import app.remote.CurrentUserHolder
import app.viewmodel2.ActionListener
import com.mividex.pinbox.mpos.App
import payment2.PaymentHelper
import prefs.PreferencesHelper
import java.math.BigDecimal
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * ViewModel for iDEAL payments
 */
class IdealViewModel : ViewModel(), ActionListener {

    /**
     * Restored from preferences so the last chosen site survives restarts; empty when none was
     * stored.
     */
    var selectedSiteId : String = PreferencesHelper[App.context()].getString("prefs_selected_site", "") ?: ""

    var merchantName = OrdersManager.currentSession?.thirdPartyId

    /**
     * Starts as NONE so observers get a defined state before any payment exists.
     */
    val state: MutableLiveData<PaymentState> = MutableLiveData<PaymentState>().apply { value = PaymentState.NONE }

    val events = SingleLiveEvent<Int>()

    var qrCode : String = ""

    override fun onCancel() {
        // Posted rather than set because these callbacks may arrive off the main thread.
        state.postValue(PaymentState.FAILED)
    }

    override fun onText(text: String) {
        qrCode = text
        state.postValue(PaymentState.QR_RECEIVED)
    }

    /**
     * After a confirmed payment the cart either switches to the order group of the paid order or
     * is emptied when there is none.
     */
    override fun onConfirm() {

        val activeOrder = Cart.activeOrder
        if (activeOrder != null) {
            val group = OrderGroupManager.findOrderGroupById(activeOrder.id)
            if (group != null)
                Cart.activeOrder = group
            else
                Cart.clear()
        } else
            Cart.clear()

        state.postValue(PaymentState.SUCCESS)
    }

    override fun onReset() {
        state.postValue(PaymentState.UNKNOWN)
    }

    /**
     * Posts LOADING on every call, but an order is sent only once per session while
     * SessionState.initialized is false.
     */
    fun createPayment(terminalId: String) {

        state.postValue(PaymentState.LOADING)

        // Registers this ViewModel to receive the session's callbacks.
        SessionState.store = this
        val totalToPay = Cart.getPayableTotal()

        val orderName = merchantName
        val orderSiteId = selectedSiteId

        if (!SessionState.initialized) {
            // Set before building the order so repeated calls do not send a second order.
            SessionState.initialized = true

            val pattern = "yyyy-MM-dd'T'HH:mm:ss"
            val simpleDateFormat = SimpleDateFormat(pattern, Locale.ROOT)


            val user = CurrentUserHolder.currentUser ?: User()
            val orderId = generateShortUUID()


            // When a third-party id is present VAT is always off and all six VAT amounts are zero.
            val vatEnabled = if (!orderName.isNullOrEmpty()) {
                false
            } else {
                SettingsManager.findSetting("vat_enabled",
                    "")?.let { it.isEnabled } ?: false
            }
            //vat
            val zeroRateValueIncl =
                if (vatEnabled) PaymentHelper.calculateVat(VatRate.ZERO, false) else BigDecimal.ZERO
            val zeroRateValueExcl =
                if (vatEnabled) PaymentHelper.calculateVat(VatRate.ZERO, true) else BigDecimal.ZERO

            val lowRateValueIncl =
                if (vatEnabled) PaymentHelper.calculateVat(VatRate.LOW, false) else BigDecimal.ZERO
            val lowRateValueExcl =
                if (vatEnabled) PaymentHelper.calculateVat(VatRate.LOW, true) else BigDecimal.ZERO

            val regularRateValueIncl =
                if (vatEnabled) PaymentHelper.calculateVat(VatRate.REGULAR, false) else BigDecimal.ZERO

            val regularRateValueExcl =
                if (vatEnabled) PaymentHelper.calculateVat(VatRate.REGULAR, true) else BigDecimal.ZERO

            // The payable total is in cents; 1250 becomes 12.5.
            val totalValue = SalePrice(
                BigDecimal(totalToPay).divide(BigDecimal(100)),
                regularRateValueIncl, lowRateValueIncl, zeroRateValueIncl,
                regularRateValueExcl, lowRateValueExcl, zeroRateValueExcl)

            val discount = Cart.discount
            val locationDetails = OrderRequestManager.merchant
            val userToken = user.receiptName
            val acquirerName = OrdersManager.currentSession
            // With a current session the cart items are replaced by one zero-VAT line holding the
            // session amount, also converted from cents.
            val items = if (acquirerName==null) {
                Cart.snapshotItems()
            } else {
                listOf(OrderItem(name = "", quantity = 1, price = PaymentLine(BigDecimal(acquirerName.amount).divide(BigDecimal(100)), vatRate = VatRate.ZERO)))
            }

            // Created and updated timestamps are both the current time in ISO-like form without a
            // zone.
            OrdersManager.handleOrder(
                Order(
                orderId, -1L,
                user.contract,
                user.id,
                "IDEAL",
                null,
                null,
                simpleDateFormat.format(Date()),
                simpleDateFormat.format(Date()),
                null,
                locationDetails,
                totalValue,
                vatEnabled,
                discount, terminalId, userToken, orderItems = items,
                siteId = orderSiteId,
                status = -1,
                thirdPartyId = orderName,
                orderGroupId = Cart.activeOrder?.id
                ), OrderSseConnector)
        }

    }

    fun selectSite(siteId: String) {

        selectedSiteId = siteId

        // apply writes asynchronously; selectedSiteId is already updated for immediate reads.
        val preferences = PreferencesHelper[App.context()].edit()
        preferences.putString("prefs_selected_site", siteId)
        preferences.apply()

    }

    // 16 random characters picked from the first 61 characters of the alphabet below
    private fun generateShortUUID(): String {
        val chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
        val builder = StringBuilder()
        val random = SecureRandom()
        repeat(16) {
            builder.append(chars[random.nextInt(61)])
        }
        return builder.toString()
    }
}
