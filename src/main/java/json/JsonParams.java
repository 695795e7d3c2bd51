/*
 * Holds a JSONObject typed as Object, and build hands it back as a JSONObject.
 */
package json;

import org.json.JSONObject;

/**
 * The "params" member of a JSON-RPC request.
 */
public final class JsonParams {

    public final Object json;

    public JsonParams(JSONObject json) {
        this.json = json;
    }

    public JSONObject build() {
        return (JSONObject) json;
    }
}
