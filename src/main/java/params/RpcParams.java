/*
 * Holds the params JSONObject, stored typed as Object.
 */
package params;

import org.json.JSONObject;

/**
 * The "params" member of a transport request.
 */
public final class RpcParams {

    public final Object value;

    public RpcParams(JSONObject value) {
        this.value = value;
    }
}
