package client;

import rpc.ResponseHandler;
import rpc.RpcResponse;

/**
 * Receives the response to one Capture request.
 */
public interface CaptureResponseHandler extends ResponseHandler {

    void onResponse(RpcResponse response);
}
