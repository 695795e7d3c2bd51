/*
 * Immutable event that names the discovery that ended by its type code; toString prints that code.
 */
package status;

/**
 * Network discovery of terminals has ended; type names the discovery that ended (1 = the app's
 * own search for terminals).
 */
public class DiscoveryFinishedEvent {

    public final int type;

    public DiscoveryFinishedEvent(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "DiscoveryFinishedEvent{type=" + type + '}';
    }
}
