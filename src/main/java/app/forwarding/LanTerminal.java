/*
 * Implements TerminalCommunication on top of the SDK service's LAN controller thread. Before an
 * exchange, a caller registers an owner object with sendRequest, and afterwards it releases it
 * with handleMessage2. buildResponse hands queued answers to the most recently registered owner.
 * The lock on this object guards lockers, while the lock on lanThread.receivedMessages guards the
 * answer list filled by the reading thread. sendPacket refuses while the LAN thread reports no
 * connection, and stop closes that thread and forgets every owner.
 */
package app.forwarding;

import com.telbelia.sdk.mpos.exception.SendArpTimeoutException;
import com.telbelia.sdk.mpos.service.XPayLanTransactionService;

import java.util.ArrayList;
import java.util.concurrent.TimeoutException;
import java.util.List;

import android.util.Log;

import app.certificates.TerminalLanThread;
import app.protocol.MessageWriter;
import app.terminal.TerminalCommunication;
import app.device.DeviceResponse;

/**
 * Communication with a terminal reached over the LAN, without host forwarding: messages go
 * straight to the terminal socket of the service's LAN thread and its answers are read from the
 * thread's queue.
 */
public class LanTerminal implements TerminalCommunication {

    public static final String TAG = "LanTerminal";

    public final XPayLanTransactionService service;
    public final TerminalLanThread lanThread;
    /**
     * Tasks that locked the message queue; the newest, at index 0, is served.
     */
    public final List<Object> lockers = new ArrayList<>();
    public Thread thread;

    public LanTerminal(XPayLanTransactionService service) {
        this.service = service;
        this.lanThread = service.lanController;
    }

    @Override
    public void sendRequest(Object locker) {
        synchronized (this) {
            // Inserting at index 0 makes the newest owner the one buildResponse serves. The same
            // object added twice takes two entries.
            lockers.add(0, locker);
        }
    }

    @Override
    public void handleMessage2(Object locker) {
        synchronized (this) {
            // List.remove(Object) drops only the first occurrence, and releasing an owner that is
            // not registered changes nothing.
            lockers.remove(locker);
        }
    }

    /**
     * Starts the LAN thread once; it connects to the saved address and keeps reading.
     */
    @Override
    public void start2() {
        // A Java thread cannot be started twice, so a new Thread is built around the same
        // lanThread runnable once the old one has ended.
        if (thread == null || !thread.isAlive()) {
            thread = new Thread(lanThread, "TerminalLanThread");
            thread.start();
        }
    }

    @Override
    public void stop() {
        lanThread.close();
        synchronized (this) {
            lockers.clear();
        }
        // Clearing the reference makes the next start2 build a new thread without checking the old
        // one.
        thread = null;
    }

    /**
     * The LAN thread keeps its socket open between exchanges, as the other adapters keep theirs.
     */
    @Override
    public void reset() {
    }

    /**
     * Drops answers still queued from an earlier exchange.
     */
    @Override
    public void connect() {
        synchronized (lanThread.receivedMessages) {
            lanThread.receivedMessages.clear();
        }
    }

    @Override
    public void disconnect() {
    }

    @Override
    public boolean isConnected() {
        // connected is read through get(), so the caller takes no lock here.
        return lanThread.connected.get();
    }

    @Override
    public boolean isReady() {
        return isConnected();
    }

    @Override
    public boolean sendPacket(byte[] message) throws SendArpTimeoutException {
        MessageWriter output = lanThread.output;
        // Returns false rather than throwing when the LAN thread has no writer yet or reports no
        // connection.
        if (output == null || !isConnected()) {
            return false;
        }
        try {
            if (!output.write(message)) {
                Log.w(TAG, "Unable to send message to the terminal");
                // A write that reports failure asks the LAN thread to restart its connection
                // before false is returned.
                lanThread.restart(true);
                return false;
            }
            return true;
        } catch (TimeoutException e) {
            // the socket is stuck: reconnect, and tell the caller the message was not sent in time
            lanThread.restart(true);
            throw new SendArpTimeoutException(e);
        }
    }

    /**
     * Only the task that locked the queue last (or anyone while no task holds it) gets the oldest
     * waiting answer; null when none is waiting.
     */
    @Override
    public DeviceResponse buildResponse(Object locker) {
        synchronized (this) {
            if (!lockers.isEmpty() && lockers.get(0) != locker) {
                return null;
            }
        }
        synchronized (lanThread.receivedMessages) {
            // remove(0) takes the oldest answer, so answers are handed out in arrival order.
            return lanThread.receivedMessages.isEmpty() ? null : lanThread.receivedMessages.remove(0);
        }
    }

    @Override
    public String toString() {
        return TAG + " with [" + service + "]";
    }
}
