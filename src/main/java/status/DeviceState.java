/*
 * Immutable value holding a Capture device's state code and kind; toString prints only the state.
 */
package status;

/**
 * State of one Capture device (0 gone, 2 available, 4 opened, 8 ready) and the device kind.
 */
public final class DeviceState {

    public final int state;

    public final int kind;

    public DeviceState(int state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "DeviceState{state=" + state + "}";
    }
}
