package rpc;

/**
 * Target of a JSON-RPC request's response (see client.CaptureResponseHandler).
 */
public interface ResponseHandler {
}
