/*
 * Turns payment-terminal events received through EventBus into state on OrderRequestManager and
 * into callbacks to the current user, the PIN box state and the pending requests. A
 * TransactionResponse is only stored in orderUpdate; it is evaluated when EftCommunicationFinished
 * arrives, so the response has to be posted before that event or nothing but the reset happens.
 * After evaluation the busy flag is cleared and orderUpdate is emptied. Connection-state and
 * terminal-info events set syncing and terminal and notify every pending request.
 */
package app.terminal2

import android.os.Handler
import app.model.ErrorCode
import app.model.ResultInfo
import app.remote.DeferredTask
import app.remote.OrderRequestManager
import app.terminal.TerminalStateChanged
import org.greenrobot.eventbus.Subscribe
import payment.model.ConnectionState
import payment.model.TransactionStatus
import payment.model.TransactionType
import xpay.message.EftCommunicationFinished
import xpay.message.ProgressMessage
import xpay.message.TerminalInfoResponse
import xpay.message.TransactionProgress
import xpay.message.TransactionResponse

class TransactionEventHandler {

    @Subscribe
    fun onCommunicationFinished(message: EftCommunicationFinished) {
        // With no stored response the whole block is skipped and only the reset at the end runs.
        OrderRequestManager.orderUpdate?.let { response ->
            when (response.transactionType) {
                TransactionType.REFUND, TransactionType.SALE -> {
                    val order = OrderRequestManager.orderRequest
                    if (order != null) {
                        if (response.merchantReferenceNumber != null){
                            // A reference number that differs from the order's externalId means
                            // the response belongs to another order; a null reference number skips
                            // this check.
                            if(order.externalId != response.merchantReferenceNumber){
                                OrderRequestManager.busy = false
                                // This return leaves the method, so only busy is cleared here
                                // while orderUpdate keeps the response and applyOrderUpdate is not
                                // called.
                                return
                            }
                        }
                        // The dots are stripped and the digits read as one number, so "4.1" gives
                        // 41; a missing terminal or app version gives 0, which is below the
                        // threshold below.
                        val appVersion = OrderRequestManager.terminal?.paymentAppVersion?.replace(".","") ?: "0"

                        val version = appVersion.toInt()
                        // An approval without an authorization code is reported as an error and
                        // leaves the order status unchanged.
                        if (response.authorizationCode.isNullOrEmpty() && response.transactionState == TransactionStatus.APPROVED) {
                            OrderRequestManager.currentUser?.onItemRemovedFrom(ResultInfo(ErrorCode.GENERIC, "Transaction status is unknown"))
                        } else {
                            when (response.transactionState) {
                                TransactionStatus.APPROVED -> {
                                    order.status = 1
                                    OrderRequestManager.currentUser?.onViewChanged(order)
                                }
                                else -> {
                                    // From payment app version 401106041 on, a connection error counts as a failed transaction
                                    if (response.transactionState == TransactionStatus.DECLINED || (response.transactionState == TransactionStatus.CONNECTION_ERROR && version >= 401106041)) {
                                        // Status 0 marks the order as failed, 1 as approved, and
                                        // -1 as still pending (see the duplicate-response branch).
                                        order.status = 0
                                        OrderRequestManager.currentUser?.onRefresh()
                                    } else if (response.transactionState == TransactionStatus.CONNECTION_ERROR) {
                                        OrderRequestManager.currentUser?.onItemRemovedFrom(ResultInfo(ErrorCode.CONNECTION_ERROR, "Transaction status is unknown due to a connection error"))
                                        Handler().postDelayed(DeferredTask.CACHE_CLEAR_TASK, 4000L)
                                    } else {
                                        OrderRequestManager.currentUser?.onItemRemovedFrom(ResultInfo(ErrorCode.GENERIC, "Transaction status is unknown"))
                                        // Any other state is unknown too, and the retry task (asking
                                        // the terminal for the last response again) runs after four
                                        // seconds.
                                        Handler().postDelayed(DeferredTask.CACHE_CLEAR_TASK, 4000L)
                                    }
                                }
                            }
                        }
                    } else {
                        OrderRequestManager.orderRequest?.status = 0
                        OrderRequestManager.currentUser?.onRefresh()
                    }
                    // Runs for both sale and refund after the status has been set, whichever
                    // branch was taken above.
                    OrderRequestManager.applyOrderUpdate(response)
                }
                TransactionType.DUPLICATE_RESPONSE -> {
                    // The transaction type of the repeated response is read from the nested
                    // lastTransactionResponse, not from the outer response.
                    val originalType = response.lastTransactionResponse?.transactionType
                    if (originalType == TransactionType.SALE || originalType == TransactionType.REFUND) {
                        OrderRequestManager.orderRequest?.let { order ->
                            // Only an order that is still pending (-1) takes the result
                            if (order.externalId == response.merchantReferenceNumber && order.status == -1) {
                                // Any state other than approved or declined leaves the status at
                                // -1, but the response is still applied below.
                                when (response.transactionState){
                                    TransactionStatus.APPROVED -> {
                                        order.status = 1
                                    }
                                    TransactionStatus.DECLINED -> {
                                        order.status = 0
                                    }
                                    else -> {
                                    }
                                }
                                OrderRequestManager.applyOrderUpdate(response)
                            }
                        }
                    }
                }
                TransactionType.HANDSHAKE -> {
                    when (response.transactionState) {
                        TransactionStatus.APPROVED -> {
                            // An approved handshake cancels the PIN box; any other state passes
                            // the response code as text inside a connection error.
                            OrderRequestManager.pinBoxState?.onCancelled()
                        }
                        else -> {
                            OrderRequestManager.pinBoxState?.onResultReady(ResultInfo(ErrorCode.CONNECTION_ERROR, response.responseCode.toString()))
                        }
                    }
                }
                else -> {
                }
            }
        }
        // Reached for every transaction type and when no response was stored, so the next
        // transaction starts with a clear state.
        OrderRequestManager.busy = false
        OrderRequestManager.orderUpdate = null
    }

    /**
     * Being sticky, the last posted state is delivered as soon as this handler registers, so it
     * also learns a state that was posted earlier.
     */
    @Subscribe(sticky = true)
    fun onExternalDeviceState(event: TerminalStateChanged) = when (event.state) {
        // Still connecting: the listeners are told, the terminal does not count as online yet.
        ConnectionState.CONNECTING -> OrderRequestManager.run {
            pendingRequests.values.forEach { it.onConnected() }
        }
        ConnectionState.CONNECTED -> OrderRequestManager.run {
            // An open (connected) device without terminal info sends a toggle with false; pending requests get
            // an error meanwhile.
            syncing = true
            pendingRequests.values.forEach { it.onError() }
            if (terminal == null) {
                // The toggle is sent only while no terminal info is stored.
                sendToggle(false)
            }
        }
        else -> OrderRequestManager.run {
            // Clearing terminal here means the next CONNECTED event sends the toggle again.
            syncing = false
            terminal = null
            pendingRequests.values.forEach { it.onDisconnected() }
        }
    }

    // Show status message
    @Subscribe
    fun onProgressMessage(progressMessage: ProgressMessage) {
        // The text goes only to the current user; with none set the message is dropped.
        OrderRequestManager.currentUser?.onTextChanged(progressMessage.text)
    }

    // Keep the response until the communication has finished
    @Subscribe
    fun onTransactionResponse(event: TransactionResponse) {
        // A second response before the finished event overwrites the first one.
        OrderRequestManager.orderUpdate = event
    }

    // A valid terminal is stored and pending requests are retried; otherwise they are told of the disconnect
    @Subscribe
    fun onTransactionTerminalInfoResponse(info: TerminalInfoResponse) {
        if (info.isTerminalValid()) {
            // The info is kept as the terminal, which also ends the toggle on later CONNECTED
            // events and supplies the app version read above.
            OrderRequestManager.terminal = info
            for (orderRequest in OrderRequestManager.pendingRequests.values) {
                orderRequest.onRetry()
            }
        } else {
            for (orderRequest in OrderRequestManager.pendingRequests.values) {
                orderRequest.onDisconnected()
            }
        }
    }

    /**
     * Subscribed so that these events reach a handler, yet nothing is done with them.
     */
    @Subscribe
    fun onTransactionProgress(
            event: TransactionProgress
    ) {
        // Intentionally ignored
    }

}
