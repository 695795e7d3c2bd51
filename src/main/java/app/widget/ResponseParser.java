/*
 * Instance wrapper over RpcResponse.parse, returning its result for a message unchanged.
 */
package app.widget;

import rpc.RpcResponse;

/**
 * Reads the JSON-RPC responses the Capture service sends back over the transport.
 */
public class ResponseParser {
    public RpcResponse parse(String message) {
        return RpcResponse.parse(message);
    }
}
