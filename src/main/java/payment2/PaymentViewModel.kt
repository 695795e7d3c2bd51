package payment2

import androidx.lifecycle.MutableLiveData
import api.service.Outcome
import app.model.OrderGroup
import app.pin.PaymentController
import androidx.lifecycle.ViewModel
import app.livedata.SingleLiveEvent
import app.remote.Cart
import app.remote.OrderGroupManager
import app.remote.OrdersManager
import app.remote.SettingsManager
import app.terminal2.ServerConfig

class PaymentViewModel(

) : ViewModel(
) {

    val terminalId = MutableLiveData<String>()
    @JvmField
    val readerConnected = MutableLiveData<Boolean>()

    /**
     * Read once when the view model is created, so later cart changes do not raise the cap.
     */
    @JvmField
    var totalAmount = Cart.getPayableTotal()
    @JvmField
    val amount = MutableLiveData<Long>()

    val terminalEvents = SingleLiveEvent<Boolean>()
    val connectionEvents = SingleLiveEvent<Boolean>()

    /** Posted by the card payment screen once its opening animation is done. */
    val controller = MutableLiveData<PaymentController>()

    var splitPayments: Boolean = false
    var splitPaymentsEnabled: Boolean = false

    var allowThirdParty: Boolean = false
    private var paymentStarted: Boolean = false

    /** Set when the caller asked for the old open order to be placed back when this screen ends. */
    var isOpenCartStateChanged: Boolean = false

    /** Set when the cart prices were negated for a refund, so they are negated back on leaving. */
    @JvmField
    var isPartiallyRefunded: Boolean = false

    /** What is still to be paid of the cart or open order, in cents. */
    val restAmount: Long
        get() = Cart.getPayableTotal()

    fun labelText() = terminalId.value ?: ""

    val isReaderConnected get() = readerConnected.value ?: false

    fun isConnectionPending() = connectionEvents.value ?: false

    fun canSplitPayment() =
        when (OrdersManager.currentSession == null) {
            // Split payments are offered only without a session, with no reader connected, the
            // setting enabled and logging off.
            true -> (!isReaderConnected && splitPaymentsEnabled) && !ServerConfig.logging
            else -> false
        }

    init {
        terminalId.value = OrdersManager.currentSession?.reference ?: ""
        readerConnected.value = false
        amount.value = 0L

        allowThirdParty = SettingsManager.findSetting("allow_third_party", "")?.isEnabled ?: false
        splitPaymentsEnabled = SettingsManager.findSetting("split_payments_enabled", "")?.isEnabled ?: false
    }

    fun applyKeyPress(input: Boolean, number: Int) {

        // Key 11 stands for the zero key.
        val value = if (number == 11) 0 else number
        val current = amount.value ?: 0
        val amountString = current.toString()

        val newValue = when (input) {
            true -> {
                val newAmount = "$amountString$value".toLong()
                // Typed amounts are capped at the payable total: with a total of 500, typing 5
                // after 123 gives 500.
                if (newAmount > totalAmount)
                    totalAmount.toString()
                else "$amountString$value"
            }
            false -> {
                // Deleting the last remaining digit leaves 0 instead of an empty string.
                if (amountString.length > 1)
                    amountString.replaceRange(amountString.length-1, amountString.length, "")
                else "0"
            }
        }

        amount.value = newValue.toLong()
    }

    /**
     * Stores the cart as an open order of site [siteId], named by the entered reference or else
     * [defaultReference], so that it can be paid in parts; [callback] gets the outcome once the
     * group is stored.
     */
    fun saveOpenOrder(siteId: String, defaultReference: String, callback: (Outcome) -> Unit) {
        val reference = labelText()
        val orderGroup = OrderGroup(
            id = -1L,
            reference = if (reference.isNotEmpty()) reference else defaultReference,
            siteId = siteId,
            split = true,
            orderItems = Cart.cartItems,
            discount = Cart.discount
        )
        OrderGroupManager.createOrderGroup(orderGroup, PaymentResultHandler(this, callback))
    }
}
