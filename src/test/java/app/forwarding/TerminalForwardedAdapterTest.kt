/*
 * Robolectric test in which the test plays the terminal on a LanTerminalRig socket, and an
 * AcquirerHostStandIn plays the acquirer host over TLS. A reader thread decodes what the app
 * writes to the terminal, records every message type and keeps the host-data answers. send writes
 * a frame and retries until the expected answer type appears. After a connect, a host request and
 * a disconnect, the test checks the host's traffic and the fields of the answer.
 */
package app.forwarding

import app.certificates.MessageReceiver
import app.codec.ByteCodec
import app.protocol.MessageReader
import app.protocol.MessageTypes
import com.telbelia.sdk.mpos.service.LanTerminalRig
import com.telbelia.sdk.mpos.service.LanTerminalRig.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.terminal.AcquirerHostStandIn
import stubs.terminal.Frames
import java.io.File
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 10.5: the terminal's host traffic goes through the app (TerminalForwardedAdapter) to the acquirer
 * host at ServerConfig's addresses (the host stand-in, on TLS) and the host's answers back to the
 * terminal. Its own sandbox, so ServerConfig reads the addresses pointed at the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["stubs.terminal"], shadows = [RealTimeSleepClock::class])
class TerminalForwardedAdapterTest {

    private val rig = LanTerminalRig()
    private val host = AcquirerHostStandIn()
    /**
     * Keeps the reader thread's loop running; tearDown clears it so that thread stops.
     */
    private val reading = AtomicBoolean(true)
    /**
     * ASCII NAK, removed from the host's traffic before the comparison at the end.
     */
    private val NAK: Byte = 21

    @After
    fun tearDown() {
        reading.set(false)
        rig.close()
        host.close()
    }

    @Test
    fun anAuthorisationIsForwardedToTheHostAndItsAnswerBackToTheTerminal() {
        host.startTls(AcquirerHostStandIn.TLS_PORT)
        host.trustCertificate(File.createTempFile("acquirer", ".pem").apply { deleteOnExit() })
        host.pointAppHere()
        rig.connectOverBluetooth(serve = false)
        // the test plays the terminal on the paired socket
        val toTerminal = Collections.synchronizedList(mutableListOf<Byte>())
        val answers = Collections.synchronizedList(mutableListOf<ByteArray>())
        // Runs the MessageReader on its own thread, because read blocks while the test writes
        // frames on this one.
        Thread {
            MessageReader("App", "Terminal", shadowOf(rig.socket).outputStreamSink, reading, MessageReceiver {
                toTerminal += ByteCodec.messageType(it)
                if (ByteCodec.messageType(it) == MessageTypes.HOST_DATA) answers += it
            }).read()
        }.start()
        val terminal = shadowOf(rig.socket).inputStreamFeeder
        // As a terminal does, a frame is sent again after a NAK or silence. The first frame after a
        // pause starts the app's background task, whose exchange begins by clearing the message
        // queue. SystemClock.sleep waits in real time here (RealTimeSleepClock), as on a device, so
        // HostConnectionThread.connect waits for the connection to the host to come up. The host's
        // traffic is compared without NAKs below.
        fun send(frame: ByteArray, answer: Byte) {
            // Up to six attempts, each waiting up to 1.5 s and polling every 20 ms for new bytes.
            // A frame is therefore written at most six times before the test fails.
            repeat(6) {
                val seen = toTerminal.size
                terminal.write(frame)
                val end = System.currentTimeMillis() + 1500
                while (System.currentTimeMillis() < end && toTerminal.size == seen) Thread.sleep(20)
                // Only messages that arrived after this attempt's write are searched. For example,
                // with 3 seen, types from index 3 onward are checked for the expected answer.
                if (toTerminal.toList().drop(seen).contains(answer)) return
            }
            fail("the terminal got no answer")
        }

        send(Frames.connect(), 6)
        send(Frames.hostRequest("P", 1250, "TS000001", "000007"), MessageTypes.HOST_DATA)
        // The disconnect is written once without waiting for an answer; the wait below detects its
        // arrival on the host side instead.
        terminal.write(Frames.disconnect())
        waitFor { host.received.contains(MessageTypes.DISCONNECT) }

        // Once NAKs are removed, the host must have seen exactly connect, host data and
        // disconnect, in that order.
        assertEquals(listOf(MessageTypes.CONNECT, MessageTypes.HOST_DATA, MessageTypes.DISCONNECT),
            host.received.filter { it != NAK })
        val answer = Frames.fields(answers.first())
        // Field r of the first host-data answer must be "0", and field A must echo the 1250 passed
        // to hostRequest.
        assertEquals("0", Frames.value(answer, 'r'.code))
        assertEquals("1250", Frames.value(answer, 'A'.code))
    }
}
