/*
 * Sends JSON-RPC request text by HTTP POST to one endpoint and turns the replies into listener
 * callbacks or capture notifications. `send` uses the main client and reports each reply through a
 * TransportListener. RequestTask runs a call on the current thread and hands any non-empty
 * successful body to a NotificationHandler. The handler parses that body into a CaptureEvent and
 * applies it to the device registry reached through its listener, which must be a
 * CaptureConnection whose own listener is a CaptureClient. Any failure on the RequestTask path
 * reaches that same listener as a connection failure.
 */
package app.transport;


import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.barcode.BarcodeType;
import app.barcode.BarcodeBytes;
import app.barcode.BarcodeEntry;

import device.DecodedDataEvent;
import belvomex.capture.Device;
import belvomex.capture.CaptureClient;

import model.CaptureEvent;
import event.Notification;
import model.CaptureError;

import scanner.ScannerSession;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.connection.RealCall;

import okio.Buffer;

import dialog.ConfirmationBuilder;

import rpc.RpcError;
import rpc.RpcResponse;

import app.capture.transport.CaptureConnection;
import app.capture.transport.Transport;

import android.text.TextUtils;

public final class HttpTransport implements Transport {
    public static final Logger LOGGER = Logger.getLogger(HttpTransport.class.getName());

    public static final URL DEFAULT_ENDPOINT;

    static {
        // The URL constructor throws a checked exception, so the constant is built in a static
        // block; a malformed literal would make class loading fail with a RuntimeException.
        URL url;
        try {
            url = new URL("http://localhost:18481/capture/v1/api");
        } catch (MalformedURLException e) {
            throw new RuntimeException("Invalid DEFAULT_API_ENDPOINT");
        }

        DEFAULT_ENDPOINT = url;
    }

    /**
     * Content type given to every POST body built in `send`, so the string is encoded as UTF-8.
     */
    public static final MediaType JSON_TYPE =
            MediaType.Companion.parse("application/json; charset=utf-8");

    public final URL endpoint;

    public final OkHttpClient client;

    public final NotificationHandler handler;

    /**
     * Builds two separately configured clients. The main one is used by `send`, and the
     * notification one goes to the handler together with the same URL; `options` is never read.
     */
    public HttpTransport(final URL url, final Options options)
    {
        this.endpoint = url;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect timeout is 600 ms and read timeout 600 × 100 = 60,000 ms, which lets a long-held
        // response stay open for up to a minute.
        final int TIMEOUT = 600;

        builder.connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS);
        // A failed connection on the main client is reported through onFailure instead of being
        // retried by OkHttp; the notification client keeps OkHttp's default here.
        builder.retryOnConnectionFailure(false);
        builder.readTimeout(TIMEOUT * 100, TimeUnit.MILLISECONDS);
        this.client = new OkHttpClient(builder);

        // A fresh builder is used, so the notification client inherits none of the main client's
        // settings.
        builder = new OkHttpClient.Builder();
        // With one executor thread, asynchronous calls made through the notification client run
        // one at a time, in order.
        final Dispatcher dispatcher = new Dispatcher(Executors.newSingleThreadExecutor());
        builder.dispatcher(dispatcher);
        builder.connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS);
        builder.readTimeout(TIMEOUT * 100, TimeUnit.MILLISECONDS);
        final OkHttpClient notificationClient = new OkHttpClient(builder);

        this.handler = new NotificationHandler(url, notificationClient);
    }


    /** Connection options of the transport; the constructor reads none of them, so callers may pass null. */
    public static final class Options {
    }

    /**
     * Holds the notification client and endpoint, plus the observer that receives parsed
     * notifications; RequestTask casts its TaskCallback back to this class.
     */
    public static class NotificationHandler implements RequestTask.TaskCallback {
        public final URL endpoint;
        public final OkHttpClient client;

        public ScheduledFuture<?> timeoutFuture;
        public TransportObserver listener;

        public NotificationHandler(URL endpoint, OkHttpClient client)
        {
            this.endpoint = endpoint;
            this.client = client;
        }

        /**
         * True once a timeout future has been stored in the field.
         */
        public boolean isScheduled()
        {
            return timeoutFuture != null;
        }

        /**
         * Parses the body with the connection's parser, then handles either the error or the
         * result. An error leads to logging or a state change; a result yields a CaptureEvent that
         * changes the device registry or is dispatched. With no listener set, the body is ignored.
         */
        public void handleNotification(String notificationBody) {
            try {
                // Reads the field once, so every later step sees the same observer even if the
                // field changes meanwhile.
                TransportObserver listener = this.listener;
                if (listener != null) {
                    CaptureConnection sessionClient = (CaptureConnection) listener;
                    Logger logger = CaptureConnection.LOG;
                    logger.finest("transportReceivedNotification() called with: notificationBody = [" + notificationBody + "]");
                    RpcResponse message = sessionClient.client.parse(notificationBody);
                    RpcError error = message.error;
                    JSONObject params = message.result;
                    if (error != null) {
                        // Error code 1 is dropped silently. Code -47 moves the CaptureClient to
                        // state 3 with the error, and any other code is only logged.
                        if (error.code != 1) {
                            logger.severe("\u2757\ufe0f ERR: " + error);
                            CaptureClient deviceManager = (CaptureClient) sessionClient.listener;
                            CaptureClient.LOG.fine("onError() called with: rpcError = [" + error + "]");
                            CaptureError sessionError = new CaptureError(error);
                            if (sessionError.code == -47) {
                                deviceManager.updateStateWithError(3, sessionError);
                            } else {
                                ScannerSession.LOG.fine("onError() called with: error = [" + sessionError + "]");
                            }
                        }
                    } else if (params != null) {
                        logger.fine("Notification received from transport");
                        // The result must hold an int `handle` and an `event` object carrying `id`
                        // and `type`; a missing key throws JSONException, which the outer catch
                        // rethrows.
                        int handle = params.getInt("handle");
                        JSONObject jsonEvent = params.getJSONObject("event");
                        int eventId = jsonEvent.getInt("id");
                        int valueType = jsonEvent.getInt("type");

                        CaptureEvent event;
                        // The type picks which single CaptureEvent slot is filled and leaves the
                        // rest null. For example, type 2 with value 7 sets only the Integer slot
                        // to 7. Type 3 and any other unlisted type reach the
                        // IllegalArgumentException.
                        if (valueType == 0) {
                            event = new CaptureEvent(eventId, 0, null, null, null, null, null);
                        } else if (valueType == 1) {
                            // The cast keeps the low 8 bits, so a value of 200 becomes -56.
                            Byte byteValue = (byte) jsonEvent.getInt("value");
                            event = new CaptureEvent(eventId, 1, byteValue, null, null, null, null);
                        } else if (valueType == 2) {
                            Integer intValue = jsonEvent.getInt("value");
                            event = new CaptureEvent(eventId, 2, null, intValue, null, null, null);
                        } else if (valueType == 4) {
                            String stringValue = jsonEvent.getString("value");
                            event = new CaptureEvent(eventId, 4, null, null, stringValue, null, null);
                        } else if (valueType == 5) {
                            JSONObject value = jsonEvent.getJSONObject("value");
                            JSONArray data = value.getJSONArray("data");
                            // The array is sized to the JSON array. An element that is not an int
                            // is logged and left as 0, so [1, "x", 3] yields {1, 0, 3}.
                            byte[] bytes = new byte[data.length()];
                            for (int i = 0; i < data.length(); i++) {
                                try {
                                    bytes[i] = (byte) data.getInt(i);
                                } catch (JSONException e) {
                                    BarcodeBytes.LOGGER.warning("Skipping byte: " + e.getMessage());
                                }
                            }
                            int dataId = value.getInt("id");
                            BarcodeBytes decodedData = new BarcodeBytes(new BarcodeType(dataId, null), bytes);
                            event = new CaptureEvent(eventId, 5, null, null, null, decodedData, null);
                        } else if (valueType == 6) {
                            JSONObject value = jsonEvent.getJSONObject("value");
                            BarcodeEntry deviceInfo = new BarcodeEntry(value.getInt("type"),
                                    value.getString("guid"), value.getString("name"));
                            event = new CaptureEvent(eventId, 6, null, null, null, null, deviceInfo);
                        } else {
                            throw new IllegalArgumentException("Event contained a value with an unknown type. Expected value to be a string, a long, a byte, decoded data or a device");
                        }

                        // The Notification object is only logged; the switch below works directly
                        // on the event.
                        Notification notification = new Notification(handle, event);
                        CaptureClient deviceManager = (CaptureClient) sessionClient.listener;
                        CaptureClient.LOG.fine("onNotification() called with: notification = [" + notification + "]");
                        // Branches on event id: 1 adds a device, 2 removes one, 5 dispatches and
                        // publishes decoded data, 6 to 8 dispatch, 9 sets state 4, 10 updates a
                        // guid, and other ids are ignored.
                        switch (event.id) {
                            case 1: {
                                ConfirmationBuilder registry = deviceManager.sessionStore;
                                // The new device is added only to the devices list; neither handle
                                // map is updated in this case.
                                Device device = new Device(event.deviceInfo, deviceManager.transport, deviceManager, false);
                                ((List) registry.devices).add(device);
                                break;
                            }
                            case 2: {
                                ConfirmationBuilder registry = deviceManager.sessionStore;
                                BarcodeEntry deviceInfo = event.deviceInfo;
                                // The handle is looked up and removed using the event's device
                                // `name`. If nothing is found, the registry is left unchanged.
                                Integer removedHandle = (Integer) ((Map) registry.handlesByGuid).remove(deviceInfo.name);
                                if (removedHandle != null) {
                                    Device device = (Device) ((Map) registry.devicesByHandle).remove(removedHandle);
                                    ((List) registry.devices).remove(device);
                                    // The detached device has its guid and type reset and is
                                    // flagged as detached before refreshState runs; event 10 later
                                    // skips devices with this flag.
                                    device.guid = "00000000-0000-0000-0000-000000000000";
                                    device.type = 0;
                                    device.detached = true;
                                    device.refreshState();
                                } else {
                                    Device ignored = Device.NULL_DEVICE;
                                }
                                break;
                            }
                            case 5: {
                                // The handle must already be present in devicesByHandle, because a
                                // missing entry yields null and the dispatch call then throws.
                                Device device = deviceManager.sessionStore.devicesByHandle.get(handle);
                                device.dispatch(event);
                                DecodedDataEvent dataEvent = new DecodedDataEvent(device, event.data);
                                // Posted after the device's own dispatch, so the device has
                                // handled the event before subscribers of the shared bus receive
                                // it.
                                ScannerSession.events.post(dataEvent);
                                break;
                            }
                            case 6:
                            case 7:
                            case 8:
                                deviceManager.sessionStore.devicesByHandle.get(handle).dispatch(event);
                                break;
                            case 9:
                                deviceManager.updateState(4);
                                break;
                            case 10: {
                                Device device = deviceManager.sessionStore.devicesByHandle.get(handle);
                                String stringValue = event.stringValue;
                                if (device.detached) {
                                    break;
                                }
                                device.guid = stringValue;
                                device.refreshState();
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
            } catch (Throwable thrown) {
                // sneakyThrow always throws; the leading `throw` only tells the compiler that the
                // method ends here.
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows checked exceptions such as JSONException without declaring them.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }


    /**
     * Runnable that executes a prepared call on the calling thread and routes the outcome to a
     * NotificationHandler.
     */
    public static class RequestTask implements Runnable {
        public interface TaskCallback {
        }

        public final Call call;

        public final TaskCallback handler;
        public final String requestBody;

        /**
         * Captures the request body as text once, for logging. It reaches the request through
         * RealCall, so the call must be OkHttp's own implementation; a missing body or a write
         * error leaves the text empty.
         */
        public RequestTask(final Call call, final TaskCallback handler)
        {
            this.call = call;
            this.handler = handler;

            String requestBodyTemp;
            try {
                Buffer bufferTemp = new Buffer();
                Request req = ((RealCall) call)
                        .getOriginalRequest();
                RequestBody body = req.body();
                if (body != null) {
                    body.writeTo(bufferTemp);
                    requestBodyTemp = bufferTemp.readUtf8();
                } else requestBodyTemp = "";
            } catch (IOException e) {
                requestBodyTemp = "";
            }

            this.requestBody = requestBodyTemp;
        }

        @Override
        public void run() {
            try {
                LOGGER.finest(String.format("\u25b8 REQ: %s",
                        requestBody));

                // A call runs only once, so every run executes a copy of it.
                Response response = call.clone().execute();
                // Only a successful response with a non-empty body reaches the handler and
                // returns. An unsuccessful status, an unreadable or empty body, or an IOException
                // from execute all fall through to the failure report below.
                if (response.isSuccessful()) {
                    ResponseBody responseBody = response.body();

                    String notificationBody = "";
                    if (responseBody != null) {
                        try {
                            notificationBody = responseBody.string();
                        } catch (IOException e) {
                        }
                    }

                    LOGGER.finest(String.format("\u25c2 RES: %s",
                            notificationBody));

                    boolean hasData = !TextUtils.isEmpty(notificationBody);
                    if (hasData) {
                        ((NotificationHandler) this.handler).handleNotification(notificationBody);
                        return;
                    }
                } else {
                    response.close();
                }
            } catch (IOException e) {
            }

            // With no listener set, the failure is dropped without any report.
            TransportObserver listener = ((NotificationHandler) this.handler).listener;
            if (listener != null) {
                CaptureConnection sessionClient = (CaptureConnection) listener;
                CaptureConnection.LOG.fine("transportConnectionFailure() called");
                // The failure is reported as an RpcError with code -32500.
                sessionClient.onConnectionFailure(new RpcError(-32500));
            }
        }
    }

    /**
     * Posts the text asynchronously on the main client. A successful non-empty body calls
     * onMessage. An unreadable body, an unsuccessful status or a transport failure calls
     * onConnectionLost. A successful empty body triggers no callback at all.
     */
    @Override
    public void send(String requestBody, TransportListener responseCallback)
    {
        LOGGER.finer(String.format("\u25b6\ufe0e REQ: %s", requestBody));

        final OkHttpClient client = this.client;
        Request.Builder builder = new Request.Builder();
        builder.url(this.endpoint);
        RequestBody body = RequestBody.create(JSON_TYPE, requestBody);
        builder.method("POST", body);

        final Call call = client.newCall(builder.build());
        Callback callback = new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    String notificationBody = null;

                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        try {
                            notificationBody = responseBody.string();
                        } catch (IOException e) {
                            responseCallback.onConnectionLost();
                            return;
                        }
                    }

                    // A missing body is treated as empty text, which suppresses onMessage.
                    if (notificationBody == null) {
                        notificationBody = "";
                    }

                    LOGGER.finer(String.format("\u25c0\ufe0e RES: %s", notificationBody));

                    boolean hasData = !TextUtils.isEmpty(notificationBody);
                    if (hasData) {
                        responseCallback.onMessage(notificationBody);
                    }
                } else {
                    // The response is closed before the listener is told, which releases its
                    // connection whatever the listener does next.
                    response.close();
                    responseCallback.onConnectionLost();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                responseCallback.onConnectionLost();
            }
        };
        RealCall realCall = (RealCall) call;
        realCall.enqueue(callback);
    }
}
