/*
 * Parses each message with the owner's parser. It rebuilds the response as a JSON object with
 * jsonrpc, id and result, plus error when one is present, only to log it at FINER. It then passes
 * the parsed response to the target, which must be a CaptureResponseHandler.
 */
package app.capture.transport;

import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import client.CaptureResponseHandler;

import rpc.RpcError;
import rpc.ResponseHandler;
import rpc.RpcResponse;

/**
 * Logs each Capture JSON-RPC response and forwards it to the response handler.
 */
public class ResponseForwarder implements Transport.TransportListener {
    public final CaptureConnection owner;
    public final ResponseHandler target;

    public ResponseForwarder(CaptureConnection owner, ResponseHandler target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onMessage(String message) {
        RpcResponse response = owner.client.parse(message);
        Logger log = CaptureConnection.LOG;
        String json;
        try {
            JSONObject object = new JSONObject().put("jsonrpc", response.jsonrpc).put("id", response.id).put("result", response.result);
            RpcError error = response.error;
            if (error != null) {
                // The error key is added only when the response carries an error.
                object.put("error", error.toJson());
            }
            json = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // If building the JSON fails, null is logged, but the response is still forwarded.
            json = null;
        }
        log.finer(json);
        ((CaptureResponseHandler) target).onResponse(response);
    }

    @Override
    public void onConnectionLost() {
        new RpcError(-32500);
        CaptureResponseHandler handler = (CaptureResponseHandler) target;
    }
}
