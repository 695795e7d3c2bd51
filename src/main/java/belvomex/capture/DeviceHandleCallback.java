/*
 * Handles the opendevice reply: the handle from a non-null result is stored on the device and
 * refreshState is called, which moves the device to state 4. Detached devices don't take the
 * handle, and null results are ignored. A result without a handle throws JSONException, which is
 * rethrown unchecked.
 */
package belvomex.capture;

import org.json.JSONObject;

import rpc.ResponseCallback;
import rpc.RpcResponse;

public class DeviceHandleCallback implements ResponseCallback {

    public final Device device;

    public DeviceHandleCallback(Device device) {
        this.device = device;
    }

    public void onResponse(RpcResponse response) {

        JSONObject data = response.result;
        if (data == null) {
            return;
        }

        try {
            int handle = data.getInt("handle");
            if (!device.detached) {
                device.handle = handle;
                device.refreshState();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
