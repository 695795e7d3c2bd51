/*
 * Carries the outcome of resolving one service name: either a resolved LanDevice with error code
 * zero, or a failure code with no device.
 */
package nsd;

public class DeviceEvent {
    public String name;
    public LanDevice device;
    public int errorCode;

    public DeviceEvent(String name, int error) {
        this.name = name;
        this.device = null;
        this.errorCode = error;
    }
    public DeviceEvent(String name, LanDevice device) {
        this.name = name;
        this.device = device;
        errorCode = 0;
    }

}
