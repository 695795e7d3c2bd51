/*
 * Drives TerminalTransactionService through the app bus and checks what reaches the terminal and
 * what comes back. The first test uses the rig's simulated LAN terminal. The second uses the
 * paired Bluetooth socket, where the test reads the app's frames and writes the terminal's replies
 * itself. Both tests share the rig, the reading flag that keeps the reader thread looping, and a
 * subscriber that collects every TransactionResponse posted on the bus. tearDown unsubscribes the
 * collector, stops the reader and closes the rig, in that order.
 */
package app.terminal

import app.certificates.MessageReceiver
import app.codec.ByteCodec
import app.codec.MessageSerializer
import app.protocol.AckMessage
import app.protocol.MessageReader
import app.protocol.NakMessage
import app.remote.DeferredTask
import bus.AppBus
import com.telbelia.sdk.mpos.service.LanTerminalRig
import com.telbelia.sdk.mpos.service.LanTerminalRig.Companion.waitFor
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import messages.MessageType
import protocol.DataField
import stubs.terminal.Frames
import payment.model.Currency2
import payment.model.TerminalRegistry
import payment.model.TransactionStatus
import payment.model.TransactionType
import xpay.message.SaleRequest
import xpay.message.TransactionResponse
import java.math.BigDecimal
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 10.6: the SDK's other requests. Of those TerminalTransactionService subscribes to, only the
 * duplicate of the last response has a concrete request class (the others are abstract, typeless
 * "not implemented" classes); the app sends it when a sale's outcome is unknown (DeferredTask).
 */
@RunWith(RobolectricTestRunner::class)
class TerminalTransactionServiceTest {

    private val rig = LanTerminalRig()
    /**
     * The MessageReader thread in the second test reads this flag; setting it false in tearDown is
     * what lets that read loop end.
     */
    private val reading = AtomicBoolean(true)
    private val answers = object {
        val list = mutableListOf<TransactionResponse>()
        @Subscribe fun on(answer: TransactionResponse) { list += answer }
    }

    @After
    fun tearDown() {
        AppBus.getBus().unsubscribe(answers)
        reading.set(false)
        rig.close()
    }

    @Test
    fun theDuplicateOfTheLastResponseReachesTheTerminalAndBringsBackTheSale() {
        rig.online()
        AppBus.getBus().subscribe(answers)
        AppBus.post(SaleRequest(BigDecimal("7.25"), Currency2.EUR, "ref-1"))
        // Waiting for transactionInProgress to clear, and not only for the first answer, starts
        // the duplicate request only after the sale has finished.
        waitFor { answers.list.size == 1 && !TerminalRegistry.getInstance().state!!.transactionInProgress }

        // Running the deferred task directly sends the duplicate request; its answer is expected
        // as the second collected response.
        DeferredTask.CACHE_CLEAR_TASK.run()
        waitFor { answers.list.size == 2 }

        // The terminal must have seen exactly these three requests, in this order, and the sale's
        // outcome must come back nested in lastTransactionResponse.
        assertEquals(listOf("sT", "P", "sL"), rig.terminal.requests.toList())
        val duplicate = answers.list[1]
        assertEquals(TransactionType.DUPLICATE_RESPONSE, duplicate.transactionType)
        assertEquals("ref-1", duplicate.merchantReferenceNumber)
        assertEquals(TransactionType.SALE, duplicate.lastTransactionResponse!!.transactionType)
        assertEquals(TransactionStatus.APPROVED, duplicate.lastTransactionResponse!!.transactionState)
    }

    @Test
    fun theReplyToAPromptIsSentAgainWhenTheTerminalNaksIt() {
        rig.connectOverBluetooth(serve = false)    // the test plays the terminal on the paired socket
        val sent = Collections.synchronizedList(mutableListOf<Byte>())
        // The reader decodes what the app writes to the socket's output stream and records only
        // each message's type byte; the list is synchronized because this thread appends while the
        // test thread reads.
        Thread { MessageReader("App", "Terminal", shadowOf(rig.socket).outputStreamSink, reading, MessageReceiver { sent += ByteCodec.messageType(it) }).read() }.start()
        val terminal = shadowOf(rig.socket).inputStreamFeeder
        waitFor { TerminalRegistry.getInstance().state?.isTerminalReady() == true }
        AppBus.post(SaleRequest(BigDecimal("7.25"), Currency2.EUR, "ref-1"))
        waitFor { sent.contains(MessageType.TRANSACTION_REQUEST.code) }
        // Acknowledging the transaction request lets the app go on to handle the event frame
        // written next.
        terminal.write(ByteCodec.toBytes(MessageSerializer.serialize(AckMessage())))
        // a prompt whose one option is "0D": the app shows its text and answers "0D"
        terminal.write(Frames.build(MessageType.EVENT.code.toInt(), listOf(DataField('e'.code, 0, 0, "M"),
            DataField('e'.code, 'L'.code, 0, "Remove card"), DataField('e'.code, 'M'.code, 0, "0D"))))
        // Counts over a toList snapshot, so the check never iterates the list while the reader
        // thread appends to it.
        fun replies() = sent.toList().count { it == MessageType.EVENT_RESPONSE.code }
        waitFor { replies() == 1 }
        // A NAK after the first reply must make the app send the same reply again, raising the
        // count from 1 to 2.
        terminal.write(ByteCodec.toBytes(MessageSerializer.serialize(NakMessage())))
        waitFor { replies() == 2 }
    }
}
