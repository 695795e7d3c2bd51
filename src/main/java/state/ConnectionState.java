/*
 * Immutable pair of a Capture connection state code and the CaptureError behind it, which may be
 * null; toString prints both.
 */
package state;

import model.CaptureError;

/**
 * Connection state of the Capture client (0 disconnected, 1 disconnecting, 2 connecting,
 * 3 connected) with the error that led to it, if any.
 */
public final class ConnectionState {

    public final int code;

    public final CaptureError error;

    public ConnectionState(int code, CaptureError error) {
        this.code = code;
        this.error = error;
    }

    @Override
    public String toString() {
        return "ConnectionState{code=" + code + ", error=" + error + "}";
    }
}
