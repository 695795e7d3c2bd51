/*
 * Marker interface whose nested listener type only extends EventListener.
 */
package app.capture.transport;

import java.util.EventListener;

public interface Connection {

    interface ConnectionListener extends EventListener {
    }
}
