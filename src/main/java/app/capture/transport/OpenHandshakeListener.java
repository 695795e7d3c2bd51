/*
 * Handles replies to the open handshake. Each message is parsed with the connection's parser. A
 * "transport-open" reply with a result stores the returned handle. It then builds a
 * waitforcaptureevent JSON-RPC request that carries the handle and schedules it on the
 * HttpTransport's notification handler, with the connection as its listener. After that it sets
 * the connection state to the handle, moves the client past its retry limit and calls
 * updateState(3). An error reply goes to onConnectionFailure, except code -93, which logs the app
 * key and throws. A lost connection is reported as error -32500, the one code CaptureConnection
 * retries.
 */
package app.capture.transport;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.transport.HttpTransport;
import app.widget.ResponseParser;
import model.AppKey;
import belvomex.capture.CaptureClient;
import params.RpcParams;
import rpc.RpcError;
import rpc.RpcResponse;
import tasks.WrappedRunnable;

/**
 * Init transport and perform the handshake to open the Capture client.
 */
public class OpenHandshakeListener implements Transport.TransportListener {
    public final CaptureConnection connection;
    public final AppKey callback;

    public OpenHandshakeListener(
            CaptureConnection connection,
            AppKey callback) {
        this.connection = connection;
        this.callback = callback;
    }

    @Override
    public void onMessage(String message) {
        try {
            // A message whose id is not transport-open is parsed but causes no action.
            RpcResponse response = connection.client.parse(message);
            if ("transport-open".equals(response.id)) {
                Logger log = CaptureConnection.LOG;
                log.fine(String.format("Received %s response", "transport-open".toUpperCase()));
                JSONObject result = response.result;
                if (result != null) {
                    // optInt gives 0 when the result has no numeric handle.
                    connection.handle = result.optInt("handle");
                    ResponseParser parser = connection.client;
                    // For handle 7 the params object is {"handle":7}. A JSONException from this
                    // parse is rethrown through the outer catch.
                    JSONObject params = (JSONObject) new RpcParams(new JSONObject("{\"handle\":" + connection.handle + "}")).value;
                    String requestBody;
                    try {
                        // The body carries id transport-wait, jsonrpc 2.0, method
                        // waitforcaptureevent and the handle params.
                        requestBody = new JSONObject().put("id", "transport-wait").put("jsonrpc", "2.0")
                                .put("method", "waitforcaptureevent").put("params", params).toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        requestBody = null;
                    }
                    HttpTransport transport = (HttpTransport) connection.transport;
                    HttpTransport.LOGGER.finer("subscribe() called with: waitRequestBody = [" + requestBody + "], listener = [" + connection + "]");
                    // A subscription is made only when no poll is scheduled yet, so a repeated
                    // transport-open reply does not start a second poller.
                    if (!transport.handler.isScheduled()) {
                        HttpTransport.NotificationHandler subscription = transport.handler;
                        if (!subscription.isScheduled()) {
                            // onTransportClosed clears this listener again when the transport
                            // closes.
                            subscription.listener = connection;
                            OkHttpClient httpClient = subscription.client;
                            Request.Builder builder = new Request.Builder();
                            builder.url(subscription.endpoint);
                            RequestBody body = RequestBody.create(requestBody, HttpTransport.JSON_TYPE);
                            builder.method("POST", body);
                            Call call = httpClient.newCall(builder.build());
                            // polls the wait request every 50 ms
                            subscription.timeoutFuture = Executors.newSingleThreadScheduledExecutor()
                                    .scheduleWithFixedDelay(new WrappedRunnable(new HttpTransport.RequestTask(call, subscription)), 0L, 50L,
                                    TimeUnit.MILLISECONDS);
                        }
                    }
                } else {
                    // This branch is reached when the transport-open reply has no result; its
                    // error supplies the code and message.
                    RpcError error = response.error;
                    log.severe(String.format("Unable to open Capture client. Caused by error %d: %s", error.code, error.message));
                    // Code -93 throws instead of calling onConnectionFailure, so no retry or
                    // disconnect report happens for it.
                    if (error.code == -93) {
                        log.severe(
                                "\ud83d\ude2f\n"
                                        + "::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\n"
                                        + ":::::::::::::::::::::::::::::::              :::::::::::::::::::::::::::::::\n"
                                        + ":::::::::::::::::::::::::::::::  Attention!  :::::::::::::::::::::::::::::::\n"
                                        + "::::::::::::::::::::::::::::::: ^^^^^^^^^^^^ :::::::::::::::::::::::::::::::\n"
                                        + "::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\n");
                        log.severe("Please make sure the following matches your appkey from the developer portal:");
                        log.severe(String.format("%s", callback.toJson().toString(2)));
                        // An appId such as "demo" gets the hint, while "web:demo" does not.
                        if (!callback.appId.contains(":")) {
                            log.severe("Is your appId missing its platform prefix? The value should match the\npattern \"<platform>:<applicationId>\"");
                        }
                        // The exception passes through the outer catch and reaches whoever
                        // delivered the message.
                        throw new IllegalArgumentException(error.message);
                    }
                    connection.onConnectionFailure(error);
                }
            }

            // This runs only for a successful open, after the poll has been scheduled.
            if ("transport-open".equals(response.id) && response.result != null) {
                connection.connectionState = connection.handle;
                // With maxRetries 3, retryCount becomes 4, so a later -32500 failure takes the
                // no-retry branch of onConnectionFailure.
                CaptureClient captureClient = (CaptureClient) connection.listener;
                CaptureClient.LOG.fine("onConnected() called");
                // no further retries once connected
                captureClient.retryCount = captureClient.maxRetries + 1;
                captureClient.updateState(3);
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, is rethrown unchanged, because onMessage
            // cannot declare checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onConnectionLost() {
        // Code -32500 sends the failure down the retry path of onConnectionFailure.
        connection.onConnectionFailure(new RpcError(-32500));
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable propagates. The
        // RuntimeException return type lets callers write throw, though the method never returns.
        throw (T) thrown;
    }
}
