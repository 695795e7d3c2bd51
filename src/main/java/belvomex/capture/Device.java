/*
 * Represents one capture device and reports its state to the managing CaptureClient. refreshState
 * derives a state from detached, handle and guid, and registers the device in the client's
 * sessionStore at state 4. When the session has no device and this one reaches state 2,
 * refreshState also opens it. The reply to that open request goes through DeviceHandleCallback,
 * which sets the handle and calls refreshState again. dispatch sends incoming events to listeners
 * kept per event id, choosing the callback method by that id. CaptureClient.onDisconnected resets
 * handle, guid and detached directly and then calls refreshState.
 */
package belvomex.capture;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import app.barcode.BarcodeBytes;
import app.barcode.BarcodeEntry;
import app.capture.transport.CaptureConnection;
import app.capture.transport.Connection;
import app.capture.transport.ResponseForwarder;
import dialog.ConfirmationBuilder;
import json.JsonParams;
import model.CaptureEvent;
import scanner.ScannerSession;
import status.DeviceState;
import app.transport.HttpTransport;
import android.util.Pair;

public final class Device {

    public static final Logger LOG = Logger.getLogger(Device.class.getName());

    /**
     * Special device equivalent to {@code null}
     */
    public static final Device NULL_DEVICE = new Device(BarcodeEntry.EMPTY, null, null, true);

    public final BarcodeEntry deviceInfo;

    public final Connection client;

    public final DeviceManager manager;

    /**
     * Listeners per event id; dispatch reads this map and casts each entry to the interface that
     * matches the id.
     */
    public final Map<Integer, List<EventListener2>> listeners;


    /**
     * Stays 0 until the opendevice reply arrives through DeviceHandleCallback; refreshState treats
     * 0 as state 2.
     */
    public volatile int handle = 0;

    /**
     * While the guid keeps this initial value and a handle is set, refreshState reports state 4.
     */
    public volatile String guid = "00000000-0000-0000-0000-000000000000";

    /** The device type; 0 once the device is removed. */
    public volatile int type;

    /**
     * When true, refreshState reports state 0 whatever the handle, and DeviceHandleCallback no
     * longer stores a handle.
     */
    public volatile boolean detached = false;

    /**
     * Marker interface for the owner that is told about this device's state.
     */
    public interface DeviceManager {
    }

    /**
     * Listener for raw data events.
     */
    public interface DataEventListener extends EventListener2 {

        /**
         * Notifies when a raw data event is dispatched.
         */
        void onData(BarcodeBytes eventData);

    }

    /**
     * Listener for integer events.
     */
    public interface IntegerEventListener extends EventListener2 {

        /**
         * Notifies when an integer event is dispatched.
         */
        void onInteger(int eventData);

    }

    /**
     * Listener for byte events.
     */
    public interface ByteEventListener extends EventListener2 {

        /**
         * Notifies when a byte event is dispatched.
         */
        void onByte(int eventData);

    }

    /**
     * Marker interface for event listeners.
     */
    public interface EventListener2 {
    }

    public Device(
            BarcodeEntry info, Connection client, DeviceManager manager, boolean detached) {

        this.detached = detached;
        this.deviceInfo = info;
        this.type = info.type;
        this.client = client;
        this.manager = manager;
        this.listeners = new HashMap<>();

        // Runs after every field is set, since refreshState reads manager, detached, handle and
        // deviceInfo.
        refreshState();
    }

    /**
     * Dispatches an event to its listeners
     *
     * @param event event the event to dispatch
     */
    public void dispatch(CaptureEvent event) {
        LOG.fine("dispatch() called with: event = [" + event + "]");

        List<EventListener2> listeners = this.listeners.get(event.id);
        // No list for this id means no listeners, so the event is dropped.
        if (listeners == null) {
            return;
        }

        for (EventListener2 l : listeners) {
            // A listener stored under an id whose interface it does not implement throws
            // ClassCastException, which is ignored so the remaining listeners still run.
            try {
                // Ids 5 to 8 pick the callback, and any other id reaches no listener; missing int
                // or byte values are passed as 0.
                switch (event.id) {
                    case 5:
                        ((DataEventListener) l).onData(event.data);
                        break;
                    case 6:
                        ((IntegerEventListener) l).onInteger(
                                event.intValue != null ? event.intValue : 0);
                        break;
                    case 7:
                        ((ByteEventListener) l).onByte(
                                event.byteValue != null ? event.byteValue : 0);
                        break;
                    case 8:
                        ((IntEventListener) l).onInt(
                                event.intValue != null ? event.intValue : 0);
                        break;
                    default:
                        break;
                }
            } catch (ClassCastException ignored) {
            }
        }
    }

    /**
     * Reports this device's state to its manager and opens the device when it becomes available.
     */
    public final void refreshState() {
        // Devices without a manager, such as NULL_DEVICE, report nothing.
        if (manager == null) {
            return;
        }

        // Checks run in order: detached gives 0, a zero handle gives 2, a handle with the initial
        // guid gives 4, and anything else gives 8. For example, a new attached device is 2, and
        // after the reply sets handle 7 it becomes 4.
        int state = detached ? 0 : handle == 0 ? 2 : "00000000-0000-0000-0000-000000000000".equals(guid)
                ? 4 : 8;
        DeviceState connectionState = new DeviceState(state, 2);
        CaptureClient client = (CaptureClient) manager;

        // At state 4 the device is indexed by its handle and its name is mapped to that handle, so
        // a later refresh with the same handle overwrites the same entries.
        if (connectionState.state == 4) {
            ConfirmationBuilder store = client.sessionStore;
            ((Map) store.devicesByHandle).put(handle, this);
            ((Map) store.handlesByGuid).put(deviceInfo.name, handle);
        }

        CaptureClient.StateListener listener = client.stateListener;
        Pair<Device, DeviceState> msg = new Pair<>(this, connectionState);
        // The client's stateListener must be a ScannerSession for this cast to succeed.
        ScannerSession session = (ScannerSession) listener;
        // Only the first device to reach state 2 while the session has none is taken and opened;
        // other devices are only reported.
        if (session.device == null && ((DeviceState) msg.second).state == 2) {
            Device openedDevice = (Device) msg.first;
            session.device = openedDevice;
            Connection deviceConnection = openedDevice.client;
            String deviceGuid = openedDevice.deviceInfo.name;
            DeviceHandleCallback handleCallback = new DeviceHandleCallback(openedDevice);
            CaptureConnection captureConnection = (CaptureConnection) deviceConnection;
            CaptureConnection.LOG.fine("openDevice() called with: guid = [" + deviceGuid + "], callback = ["
                    + handleCallback + "]");
            // Pre-incremented so that each opendevice request gets a new id.
            int requestId = ++captureConnection.requestId;
            JSONObject params = new JSONObject();
            try {
                // The request carries the client connection's handle and uses the device name as
                // the guid.
                params.put("handle", captureConnection.handle);
                params.put("guid", deviceGuid);
            } catch (JSONException ignored) {
            }
            JSONObject requestParams = new JsonParams(params).build();
            String request;
            try {
                request = new JSONObject().put("id", requestId).put("jsonrpc", "2.0").put("method", "opendevice")
                        .put("params", requestParams).toString();
            } catch (JSONException e) {
                e.printStackTrace();
                request = null;
            }
            ((HttpTransport) captureConnection.transport).send(request,
                    new ResponseForwarder(captureConnection, handleCallback));
        }
        Device current = session.device;
        // Only messages about the session's current device are posted, matched by name; a device
        // opened just above is posted here with its state 2.
        if (current != null && ((Device) msg.first).deviceInfo.name.equals(current.deviceInfo.name)) {
            if (((DeviceState) msg.second).state == 0) {
                // State 0 releases the session's device so that another device can be opened at
                // state 2.
                session.device = null;
            }
            ScannerSession.events.post(msg);
        }

    }

    /**
     * Listener for event id 8, which receives the event's int value.
     */
    public interface IntEventListener extends EventListener2 {

        void onInt(int data);
    }
}
