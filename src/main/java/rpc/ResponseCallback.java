package rpc;

import client.CaptureResponseHandler;

/**
 * Callback for the response to a device request.
 */
public interface ResponseCallback extends CaptureResponseHandler {
}
