package app.capture.transport;

import java.util.EventListener;

public interface Transport {

    /** Sends one request; the listener gets the reply text, or onConnectionLost when it fails. */
    void send(String requestBody, TransportListener listener);

    /**
     * Interface used to receive messages from the transport layer.
     */
    interface TransportListener {

        /**
         * Called when receiving a Capture JSON-RPC response.
         */
        void onMessage(final String message);

        /**
         * Implementations here turn this into error -32500 or close the transport.
         */
        void onConnectionLost();
    }

    /**
     * This interface should be used by the object that needs to subscribe to the transport for
     * receiving messages.
     */
    interface TransportObserver extends EventListener {
    }
}
