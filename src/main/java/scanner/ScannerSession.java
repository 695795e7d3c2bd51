/*
 * Registers itself on the default EventBus when built. For each device that reaches state 8, it
 * installs a data listener that republishes scans as BarcodeEvent posts on that same bus. device
 * is volatile, so a value written on one thread is seen by others, and events is a single bus for
 * the whole process.
 */
package scanner;

import android.util.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import belvomex.capture.BindingHintSetter;
import belvomex.capture.CaptureClient;
import belvomex.capture.Device;
import events.BarcodeEvent;
import status.DeviceState;

/**
 * The app's session with the Capture client: it follows the client's connection state, keeps the
 * scanner device in use, and posts every scan of that device as a BarcodeEvent.
 */
public final class ScannerSession implements CaptureClient.StateListener, BindingHintSetter {

    public static final Logger LOG = Logger.getLogger(ScannerSession.class.getName());

    /** Connection states (owner, ConnectionState) and device states (Device, DeviceState) go here. */
    public static final EventBus events = EventBus.getDefault();

    public final Object owner;

    /** Whether the Capture companion service is installed on this device. */
    public final boolean serviceInstalled;

    /** The scanner in use; set while it is opened, cleared when it goes away. */
    public volatile Device device;

    public ScannerSession(Object owner, boolean serviceInstalled) {
        this.owner = owner;
        this.serviceInstalled = serviceInstalled;
        // Checked first because EventBus throws when the same subscriber is registered twice.
        if (!events.isRegistered(this)) {
            events.register(this);
        }
    }

    /** A device that reached state 8 (ready) gets the listener that turns its scans into BarcodeEvents. */
    @Subscribe
    public void onDeviceState(Pair<?, ?> message) {
        // Pair's type arguments are erased at runtime, so every Pair posted on the bus arrives
        // here; the instanceof checks drop connection-state pairs and any other pairs.
        if (!(message.first instanceof Device) || !(message.second instanceof DeviceState)) {
            return;
        }
        Device scanner = (Device) message.first;
        if (((DeviceState) message.second).state != 8) {
            return;
        }
        // The device keeps listener lists by key in its listeners map, and the list under key 5 is
        // created on first use.
        List<Device.EventListener2> listeners = scanner.listeners.get(5);
        if (listeners == null) {
            listeners = new ArrayList<>();
            scanner.listeners.put(5, listeners);
        }
        // Adding only to an empty list keeps a single data listener per device even when state 8
        // is reported again, so a scan is not posted twice.
        if (listeners.isEmpty()) {
            // The lambda posts to the shared bus, so BarcodeEvent subscribers get the scan data
            // without holding the device.
            listeners.add((Device.DataEventListener) data -> events.post(new BarcodeEvent(data)));
        }
    }
}
