package dialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belvomex.capture.Device;

/**
 * The Capture client's device store: the known devices, opened devices by handle, and handles by
 * device guid. The capacity is the expected number of devices.
 */
public final class ConfirmationBuilder {

    public final List<Device> devices;

    public final Map<String, Integer> handlesByGuid;

    public final Map<Integer, Device> devicesByHandle;

    public ConfirmationBuilder(int capacity) {
        devices = new ArrayList<>(capacity);
        handlesByGuid = new HashMap<>(capacity);
        devicesByHandle = new HashMap<>(capacity);
    }
}
