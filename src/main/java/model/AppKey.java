/*
 * Holds the three immutable identifiers. toJson turns them into request params, and toString
 * prints only the two ids, leaving the key out of logs and messages.
 */
package model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Identifies the app to the Capture service: application id ("android:" + package), developer id and
 * the key issued for that pair. The service checks the key; the client only sends it.
 */
public class AppKey {

    /** No key: the client refuses to open a session with it. */
    public static final AppKey DEFAULT = new AppKey("", "", "");

    public final String appId;

    public final String developerId;

    public final String key;

    public AppKey(String appId, String developerId, String key) {
        this.appId = appId;
        this.developerId = developerId;
        this.key = key;
    }

    /** The params of the "openclient" request. */
    public JSONObject toJson() {
        try {
            // The key is sent under the name "appKey".
            return new JSONObject().put("appId", appId).put("developerId", developerId).put("appKey", key);
        } catch (JSONException e) {
            // The names are non-null literals and the values are strings, so the checked exception
            // is rethrown as unchecked instead of being declared.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return "AppKey{appId=" + appId + ", developerId=" + developerId + "}";
    }
}
