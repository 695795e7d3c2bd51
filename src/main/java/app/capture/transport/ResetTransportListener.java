package app.capture.transport;

/**
 * Closes the connection's transport on any message or lost connection.
 */
public class ResetTransportListener implements Transport.TransportListener {
    public final CaptureConnection owner;

    public ResetTransportListener(CaptureConnection owner) {
        this.owner = owner;
    }

    /**
     * The message content is ignored; any message closes the transport the same way a lost
     * connection does.
     */
    @Override
    public void onMessage(String message) {
        owner.onTransportClosed();
    }

    @Override
    public void onConnectionLost() {
        owner.onTransportClosed();
    }
}
