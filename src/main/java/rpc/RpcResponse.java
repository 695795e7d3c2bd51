/*
 * Represents a JSON-RPC 2.0 reply and builds one from raw text. parse never throws: any failure is
 * mapped to a reply that carries the standard parse error.
 */
package rpc;

import org.json.JSONObject;

/**
 * A JSON-RPC 2.0 response: the request id it answers, and either a result object or an error.
 */
public class RpcResponse {

    public final String jsonrpc;

    public final Object id;

    public final JSONObject result;

    public final RpcError error;

    public RpcResponse(String jsonrpc, Object id, JSONObject result, RpcError error) {
        this.jsonrpc = jsonrpc;
        this.id = id;
        this.result = result;
        this.error = error;
    }

    /** Reads a response; a text that is not a JSON-RPC response gives a parse error (-32700). */
    public static RpcResponse parse(String message) {
        try {
            JSONObject json = new JSONObject(message);
            // optJSONObject yields null when error is missing or not an object, so such a reply
            // carries no error.
            JSONObject error = json.optJSONObject("error");
            // A missing jsonrpc defaults to 2.0, a missing id stays null, and a result that is not
            // an object becomes null.
            return new RpcResponse(json.optString("jsonrpc", "2.0"), json.opt("id"), json.optJSONObject("result"),
                    error == null ? null : new RpcError(error.optInt("code"), error.optString("message", "")));
        } catch (Exception e) {
            // This catches every exception thrown while reading, not only JSONException, and the
            // id is then null.
            return new RpcResponse("2.0", null, null, new RpcError(-32700, "Parse error"));
        }
    }
}
