/*
 * Connection to the Capture service over HttpTransport; its constructor passes the transport,
 * response parser and listener to CaptureConnection.
 */
package app.transport;

import app.capture.transport.CaptureConnection;
import app.capture.transport.Connection;
import app.widget.ResponseParser;
import widget.TaskQueue;

/**
 * The Capture client's connection over the HTTP transport.
 */
public final class SessionClient extends CaptureConnection {
    public SessionClient(HttpTransport transport, TaskQueue queue, Connection.ConnectionListener listener, ResponseParser parser)
    {
        super(transport, parser, listener);
    }
}
