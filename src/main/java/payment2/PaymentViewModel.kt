package payment2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.SingleLiveEvent
import app.remote.Cart
import app.remote.OrdersManager
import app.remote.SettingsManager
import app.terminal2.ServerConfig

class PaymentViewModel(

) : ViewModel(
) {

    private val terminalId = MutableLiveData<String>()
    private val readerConnected = MutableLiveData<Boolean>()

    /**
     * Read once when the view model is created, so later cart changes do not raise the cap.
     */
    private val totalAmount = Cart.getPayableTotal()
    val amount = MutableLiveData<Long>()

    private val terminalEvents = SingleLiveEvent<Boolean>()
    private val connectionEvents = SingleLiveEvent<Boolean>()

    var splitPayments: Boolean = false
    var splitPaymentsEnabled: Boolean = false

    private var allowThirdParty: Boolean = false
    private var paymentStarted: Boolean = false

    fun getTerminalId() = terminalId.getValue() ?: ""

    fun isReaderConnected() = readerConnected.getValue() ?: false

    fun isConnectionPending() = connectionEvents.getValue() ?: false

    fun canSplitPayment() =
        when (OrdersManager.currentSession == null) {
            // Split payments are offered only without a session, with no reader connected, the
            // setting enabled and logging off.
            true -> (!isReaderConnected() && splitPaymentsEnabled) && !ServerConfig.logging
            else -> false
        }

    init {
        terminalId.setValue(OrdersManager.currentSession?.reference ?: "")
        readerConnected.setValue(false)
        amount.setValue(0L)

        allowThirdParty = SettingsManager.findSetting("allow_third_party", "")?.isEnabled() ?: false
        splitPaymentsEnabled = SettingsManager.findSetting("split_payments_enabled", "")?.isEnabled() ?: false
    }

    fun applyKeyPress(input: Boolean, number: Int) {

        // Key 11 stands for the zero key.
        val value = if (number == 11) 0 else number
        val current = amount.getValue() ?: 0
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

        amount.setValue(newValue.toLong())
    }
}
