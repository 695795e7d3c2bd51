/*
 * Holds the values of a JSON-RPC error, and toJson builds the object with code and message.
 */
package rpc;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "error" member of a JSON-RPC 2.0 response: a code and a message.
 */
public class RpcError {

    public final int code;

    public final String message;

    public RpcError(int code) {
        this(code, "");
    }

    public RpcError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public JSONObject toJson() {
        try {
            return new JSONObject().put("code", code).put("message", message);
        } catch (JSONException e) {
            // put declares the checked JSONException, so it is rewrapped as an unchecked exception
            // and callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
