/*
 * Drives a JSON-RPC connection to a capture service and reports its state. connect stores the
 * callback, reports state 2 and sends an openclient request. disconnect reports state 1 and sends
 * a close request, or goes straight to onDisconnected when the connection has no handle. Every
 * state change goes through notifyStateChanged, which records it in currentState and, when a
 * callback is set, posts it as a ScannerSession event. The sessionStore collections are shared
 * with Device: refreshState fills them, and onDisconnected empties them and detaches every device
 * that was listed.
 */
package belvomex.capture;

import app.capture.transport.CaptureConnection;
import app.capture.transport.Connection;
import app.capture.transport.OpenHandshakeListener;
import app.capture.transport.ResetTransportListener;
import dialog.ConfirmationBuilder;
import json.JsonParams;
import model.AppKey;
import model.CaptureError;
import scanner.ScannerSession;
import state.ConnectionState;
import app.transport.HttpTransport;
import app.transport.SessionClient;
import app.widget.ResponseParser;
import android.text.TextUtils;
import android.util.Pair;
import widget.TaskQueue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/** Capture Client */


public final class CaptureClient implements Connection.ConnectionListener, Device.DeviceManager {

    public static final Logger LOG = Logger.getLogger(CaptureClient.class.getName());

    /**
     * Snapshot taken once in the constructor; openClient reads its appKey on every attempt.
     */
    public final CaptureConfig.CaptureConfigSnapshot config;

    /**
     * Connection whose handle decides, in disconnect, whether a close request is sent.
     */
    public final Connection transport;

    /**
     * Holds devices, devicesByHandle and handlesByGuid; Device.refreshState fills the two maps and
     * onDisconnected clears all three.
     */
    public final ConfirmationBuilder sessionStore;

    public int maxRetries;

    /**
     * Reset to 0 by connect and increased by each openClient call, so the first attempt counts as
     * 1.
     */
    public int retryCount;

    /**
     * Reported with the disconnect states 1 and 0, then cleared at the end of onDisconnected.
     */
    public CaptureError connectionError;

    /**
     * When null, state changes are only recorded in currentState and are not posted anywhere.
     */
    public BindingHintSetter callback;

    public StateListener stateListener;

    /**
     * Holds the last state exactly as given, before any service-not-installed rewrite.
     */
    public ConnectionState currentState;

    public CaptureClient(CaptureConfig config) {
        LOG.fine("CaptureClient() called with: configuration = [" + config + "]");

        this.config = new CaptureConfig.CaptureConfigSnapshot(config);

        // The client passes itself as the connection listener, so connection callbacks come back
        // to this object.
        transport = new SessionClient(new HttpTransport(HttpTransport.DEFAULT_ENDPOINT, null), new TaskQueue(10), this, new ResponseParser());

        sessionStore = new ConfirmationBuilder(14);
        // Starts in state 0 with no error, the same state that onDisconnected reports.
        currentState = new ConnectionState(0, null);

        // Only when no levels are configured is the com.belvomex logger limited to SEVERE;
        // otherwise each configured level is applied as given.
        if (this.config.logLevels.isEmpty()) {
            Logger.getLogger("com.belvomex").setLevel(Level.SEVERE);
        }

        for (Map.Entry<String, Level> entry : this.config.logLevels.entrySet()) {
            Logger.getLogger(entry.getKey()).setLevel(entry.getValue());
        }
    }

    public void connect(int maxRetries, BindingHintSetter callback) {
        LOG.fine("connect() called with: maxRetries = [" + maxRetries + "], callback = [" + callback + "]");

        this.maxRetries = maxRetries;
        this.callback = callback;

        // State 2 is reported before the open request goes out, so listeners see it even when
        // openClient throws for a missing app key.
        updateState(2);

        retryCount = 0;
        openClient();
    }

    public void disconnect() {
        try {
            LOG.fine("disconnect() called");

            // A zero handle means no client was opened, so the disconnect finishes locally through
            // onDisconnected without a request.
            if (((CaptureConnection) transport).handle != 0) {
                // State 1 is reported with the stored error before the close request is built and
                // sent.
                updateStateWithError(1, connectionError);
                CaptureConnection captureConnection = (CaptureConnection) transport;
                CaptureConnection.LOG.fine("disconnect() called");
                if (captureConnection.handle != 0) {
                    // The close request carries the open client's handle (connectionState), while the checks
                    // above test handle.
                    JSONObject params = (JSONObject) new JsonParams(
                            new JSONObject("{\"handle\":" + captureConnection.connectionState + "}")).json;
                    String request;
                    try {
                        request = new JSONObject().put("id", "transport-close").put("jsonrpc", "2.0").put("method", "close")
                                .put("params", params).toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        request = null;
                    }
                    ((HttpTransport) captureConnection.transport).send(request, new ResetTransportListener(captureConnection));
                } else {
                    captureConnection.onTransportClosed();
                }
            } else {
                onDisconnected();
            }
        } catch (Throwable thrown) {
            // Any throwable, including the checked JSONException from building the params, leaves
            // this method unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    public final void openClient() {
        // Counted before validation, so a failed app key check still uses up an attempt.
        retryCount++;
        CaptureConnection captureConnection = (CaptureConnection) transport;
        AppKey appKey = config.appKey;
        Logger log = CaptureConnection.LOG;
        log.fine("connect() called with: appKey = [" + appKey + "]");
        // All three app key fields must be non-empty; otherwise a banner is logged at SEVERE and
        // IllegalArgumentException stops the attempt before any request is built.
        if (TextUtils.isEmpty(appKey.appId) || TextUtils.isEmpty(appKey.developerId)
                || TextUtils.isEmpty(appKey.key)) {
            log.severe("\ud83d\ude2f\n****************************************************************************\n******************       __  ____             __    __    ******************\n******************      / / / / /_     ____  / /_  / /    ******************\n******************     / / / / __ \\   / __ \\/ __ \\/ /     ******************\n******************    / /_/ / / / /  / /_/ / / / /_/      ******************\n******************    \\____/_/ /_/   \\____/_/ /_(_)       ******************\n****************************************************************************\n*                                                                          *\n* Action required!                                                         *\n*                                                                          *\n* The Capture client needs a valid appkey to connect to the service.       *\n* Please visit https://www.belvomex.com/appkey to generate an appkey   *\n* for your app.                                                            *\n*                                                                          *\n*                              End of message                              *\n****************************************************************************");
            throw new IllegalArgumentException("Missing appkey");
        }
        JSONObject params = appKey.toJson();
        String request;
        try {
            // Uses the fixed id "transport-open", whereas device open requests take a counter from
            // the connection.
            request = new JSONObject().put("id", "transport-open").put("jsonrpc", "2.0").put("method", "openclient")
                    .put("params", params).toString();
        } catch (JSONException e) {
            e.printStackTrace();
            request = null;
        }
        ((HttpTransport) captureConnection.transport).send(request, new OpenHandshakeListener(captureConnection, appKey));
    }

    public final void notifyStateChanged(ConnectionState state) {
        // Recorded before the error rewrite below, so currentState keeps the original -32500
        // error.
        currentState = state;

        if (callback != null) {
            // The callback must be a ScannerSession, because this cast throws ClassCastException
            // otherwise.
            ScannerSession session = (ScannerSession) callback;
            ScannerSession.LOG.fine("onConnectionStateChanged() called with: state = [" + state + "]");
            CaptureError error = (CaptureError) state.error;
            // Without the service, error -32500 is reported as "Service not installed".
            if (error != null && error.code == -32500 && !session.serviceInstalled) {
                CaptureError notInstalled = new CaptureError(-587, "Service not installed");
                // Keeps the state code and swaps only the error; for example, state 0 with -32500
                // becomes state 0 with -587.
                state = new ConnectionState(state.code, notInstalled);
            }
            ScannerSession.events.post(new Pair<>(session.owner, state));
        }
    }

    public void onDisconnected() {
        LOG.fine("onDisconnected() called");

        // Copies the list before the clears below, since clearing first would leave no devices to
        // detach.
        List<Device> removedDevices = new ArrayList<>((List<Device>) sessionStore.devices);
        ((Map) sessionStore.handlesByGuid).clear();
        ((Map) sessionStore.devicesByHandle).clear();
        ((List) sessionStore.devices).clear();
        for (Device device : removedDevices) {
            // Each device is reset to handle 0 and marked detached, so its refreshState computes
            // state 0 and, if it is the session's current device, releases it.
            device.guid = "00000000-0000-0000-0000-000000000000";
            device.handle = 0;
            device.detached = true;
            device.refreshState();
        }

        // The stored error is reported with state 0 and only then cleared, so the next connection
        // starts without it.
        updateStateWithError(0, connectionError);
        connectionError = null;
    }

    public final void updateState(int connectionState) {
        notifyStateChanged(new ConnectionState(connectionState, null));
    }

    public final void updateStateWithError(int connectionState, CaptureError error) {
        notifyStateChanged(new ConnectionState(connectionState, error));
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the throwable is thrown unchanged; the RuntimeException return
        // type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Empty; Device.refreshState casts the client's stateListener to ScannerSession, so any object
     * stored there has to be one.
     */
    public interface StateListener {
    }
}
