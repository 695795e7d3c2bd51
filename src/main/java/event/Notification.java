package event;

import model.CaptureEvent;

/**
 * An event the Capture service reported for the client or device with the given handle.
 */
public class Notification {

    public final int handle;

    public final CaptureEvent event;

    public Notification(int handle, CaptureEvent event) {
        this.handle = handle;
        this.event = event;
    }

    @Override
    public String toString() {
        return "Notification{handle=" + handle + ", event=" + event + '}';
    }
}
