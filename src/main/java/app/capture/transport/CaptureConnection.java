/*
 * Base connection that holds the transport, the response parser and the listener, plus the handle,
 * connection state and request id fields that the handshake listener writes. onConnectionFailure
 * and onTransportClosed both cast the listener to CaptureClient, so every listener passed in must
 * be one. onTransportClosed also casts the transport to HttpTransport. Failures with code -32500
 * are retried after a delay that grows with the client's retry count. Any other failure, or a
 * -32500 with retries used up, stores the error on the client and reports a disconnect.
 */
package app.capture.transport;

import java.util.logging.Logger;


import app.transport.HttpTransport;
import app.widget.ResponseParser;
import belvomex.capture.CaptureClient;

import model.CaptureError;

import rpc.RpcError;

public abstract class CaptureConnection implements Connection, Transport.TransportObserver {
    public static final Logger LOG = Logger.getLogger(CaptureConnection.class.getName());

    public final Transport transport;
    public final ResponseParser client;
    public final ConnectionListener listener;
    public int handle;
    public int connectionState;
    public int requestId;

    public CaptureConnection(
            Transport transport,
            ResponseParser client,
            ConnectionListener listener) {
        this.listener = listener;
        this.transport = transport;
        this.client = client;
    }

    public final void onConnectionFailure(RpcError error) {
        CaptureClient captureClient = (CaptureClient) listener;
        Logger log = CaptureClient.LOG;
        log.fine("onConnectionFailure() called");
        // Only -32500 is retried. Any other error is recorded and reported at once.
        if (error.code == -32500) {
            boolean retried = false;
            try {
                int retryCount = captureClient.retryCount;
                if (retryCount <= captureClient.maxRetries) {
                    // The delay is linear in the client's count: retryCount 0 reopens at once, and
                    // retryCount 3 waits 300 ms. This method reads retryCount but never changes
                    // it.
                    int delay = retryCount * 100;
                    log.finer(String.format("Retrying connection after %d millisecond delay", delay));
                    Thread.sleep(delay);
                    captureClient.openClient();
                    retried = true;
                } else {
                    // This branch runs when retryCount is above maxRetries, which is also the case
                    // after a successful open sets retryCount to maxRetries + 1.
                    log.finer("Not retrying connection");
                    int attemptsMade = captureClient.retryCount;
                    int maxRetries = captureClient.maxRetries;
                    if (attemptsMade >= maxRetries) {
                        log.finer(String.format("Still unable to connect after %d retries", maxRetries));
                    }
                }
            } catch (InterruptedException e) {
                // an interrupted retry counts as a failure
            }
            // Only a completed openClient call returns here; exhausted retries fall through to the
            // error report below.
            if (retried) {
                return;
            }
        }
        // The error is stored before onDisconnected runs, so the client can read it while handling
        // the disconnect.
        captureClient.connectionError = new CaptureError(error);
        captureClient.onDisconnected();
    }

    public final void onTransportClosed() {
        LOG.fine("onTransportClosed() called");
        // connectionState is reset to 0 here, after holding the handle since the open handshake
        // succeeded.
        connectionState = 0;
        HttpTransport httpTransport = (HttpTransport) transport;
        HttpTransport.LOGGER.finer("unsubscribe() called");
        HttpTransport.NotificationHandler subscription = httpTransport.handler;
        // Detaching the listener stops poll replies from reaching this connection.
        subscription.listener = null;
        // cancelAll cancels every queued and running call on the OkHttp client's dispatcher, not
        // only the wait request.
        subscription.client.dispatcher().cancelAll();
        if (subscription.isScheduled()) {
            // cancel(true) may interrupt a poll that is running, and the future is then cleared.
            subscription.timeoutFuture.cancel(true);
            subscription.timeoutFuture = null;
        }
        ((CaptureClient) listener).onDisconnected();
    }
}
