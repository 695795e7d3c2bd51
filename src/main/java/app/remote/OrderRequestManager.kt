/*
 * Holds shared payment state for the terminal flow and turns app actions into messages posted on
 * AppBus: sales or refunds, Wi-Fi updates and info toggles. Terminal results come back through
 * applyOrderUpdate. It copies each non-null field of a TransactionResponse onto orderRequest and
 * hands that order to OrdersManager.handleOrder. pendingRequests holds one ConnectionListener per
 * id until it is removed.
 */
package app.remote

import bus.AppBus
import app.model.Location
import app.model.Order
import app.device.ActiveSession
import app.device.DiscoveredDevice
import app.viewmodel2.ConnectionListener
import app.viewmodel2.ResultCallback
import app.viewmodel2.ViewListener
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import payment.model.Currency2
import payment.model.TerminalRegistry
import xpay.message.RefundRequest
import xpay.message.SaleRequest
import xpay.message.TerminalInfoRequest
import xpay.message.TerminalInfoResponse
import xpay.message.TransactionResponse
import xpay.message.UpdateTerminalRequest

object OrderRequestManager {

    var terminal: TerminalInfoResponse? = null
    var currentUser: ViewListener? = null
    var merchant: Location? = null
    /**
     * Must be assigned before applyOrderUpdate runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orderRequest: Order
    var orderUpdate: TransactionResponse? = null
    var syncing = false
    var selectedDevice: DiscoveredDevice? = null
    var busy = false
    var pinBoxState: ResultCallback? = null
    /**
     * No zone is set on this formatter, so it formats in the device's default zone;
     * applyOrderUpdate offsets instants to get UTC text.
     */
    var dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
    var pendingRequests: MutableMap<Int, ConnectionListener> = mutableMapOf()

    fun sendOrder(order: Order) {
        // The sign is read from the order argument. A negative price posts a
        // refund of its absolute value, e.g. -12.50 becomes a refund of 12.50; zero counts as a
        // sale.
        if (order.salePrice.amount.compareTo(BigDecimal.ZERO) < 0) {
            // Refunds and sales both carry EUR as the currency, whatever the order holds.
            AppBus.bus.post(
                RefundRequest(
                    order.salePrice.amount.abs(),
                    Currency2.EUR, order.externalId
                )
            )
        } else
            AppBus.bus.post(
                SaleRequest(
                    order.salePrice.amount,
                    Currency2.EUR, order.externalId
                )
            )
    }

    fun addPendingRequest(id: Int, listener: ConnectionListener) {
        // The first listener registered for an id is kept, and later ones for that id are ignored
        // until removePendingRequest clears it.
        if (!pendingRequests.containsKey(id))
            pendingRequests.put(id, listener)
    }

    /**
     * Null when the registry has no state.
     */
    fun getActiveSession(): ActiveSession? =
        TerminalRegistry.instance.state?.externalDevice

    fun removePendingRequest(id: Int) {
        pendingRequests.remove(id)
    }

    fun connectWifi(ssid: String, password: String) {

        // Nothing is posted unless the terminal reports ready; a null state counts as not ready.
        if ( TerminalRegistry.instance.state?.isTerminalReady() == true) {

            // An empty ssid posts the request with no arguments, and the password is then not
            // sent.
            if (ssid.isNotEmpty()) {
                AppBus.bus.post(UpdateTerminalRequest(ssid, password))
            } else {
                AppBus.bus.post(UpdateTerminalRequest())
            }
        }
    }


    fun sendToggle(enabled: Boolean) {
        AppBus.bus.post(TerminalInfoRequest(enabled))
    }

    fun applyOrderUpdate(update: TransactionResponse) {

        update.terminalId?.let {
            // Terminal ids longer than six characters keep only their first six, e.g. "ABCDEFGH"
            // becomes "ABCDEF".
            orderRequest.terminalId =
                if (update.terminalId!!.length > 6) update.terminalId!!.substring(0, 6) else update.terminalId
        }
        update.transactionDate?.let {
            // shift by the zone offset in effect at that instant so the formatted time is UTC
            val timeZoneOffset = TimeZone.getDefault().getOffset(update.transactionDate!!.time)
            // In a zone at UTC+2, an instant shown locally as 14:00 loses 7,200,000 ms and formats
            // as 12:00.
            orderRequest.terminalDate = dateFormat.format(Date(update.transactionDate!!.time - timeZoneOffset))
        }
        update.cardBrand?.let {
            orderRequest.paymentMethod = update.cardBrand!!
        }

        update.transactionGuid?.let {
            orderRequest.transactionId = update.transactionGuid!!
        }
        update.cardAid?.let {
            orderRequest.aid = update.cardAid!!
        }

        update.truncatedPan?.let {
            orderRequest.pan = update.truncatedPan!!
        }
        update.authorizationCode?.let {
            orderRequest.authorizationCode = update.authorizationCode!!
        }

        update.responseCode?.let {
            orderRequest.responseCode = update.responseCode!!
        }

        // handleOrder's result is discarded by the empty lambda.
        OrdersManager.handleOrder(orderRequest) {}
    }

    /** A terminal is connected while its device is open (see TransactionEventHandler). */
    val isConnected: Boolean get() = syncing

    /**
     * Fetches the order group again without waiting for it; while it is the cart's active order
     * group, the fresh copy replaces it.
     */
    fun requestOrderGroup(orderGroupId: Long) {
        // The id comparison runs when the reply arrives, so a cart that switched to another group
        // in the meantime is left alone.
        OrderGroupManager.getOrderGroup(orderGroupId) { group ->
            if (group != null && Cart.activeOrder?.id == group.id) Cart.activeOrder = group
        }
    }

}
