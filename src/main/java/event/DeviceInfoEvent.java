package event;

import app.device.LanDevice;

/**
 * A LAN terminal found and resolved by network service discovery.
 */
public class DeviceInfoEvent {

    public final LanDevice device;

    public DeviceInfoEvent(LanDevice device) {
        this.device = device;
    }

    @Override
    public String toString() {
        return "DeviceInfoEvent{device=" + device + '}';
    }
}
