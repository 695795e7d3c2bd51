// Stand-in for the app's backend server (which can't be had): small helpers over Gson's JSON tree.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * Null-tolerant readers over Gson objects: a missing key or JSON null gives null for text and
 * whole numbers, zero for decimals, false for flags and a new, detached empty array.
 */
final class Json {
    private Json() {}

    static String str(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Long lng(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null || s.isEmpty()) return null;
        try {
            return new BigDecimal(s).longValue();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static BigDecimal dec(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null || s.isEmpty()) return BigDecimal.ZERO;
        try {
            return new BigDecimal(s);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static boolean bool(JsonObject o, String key) {
        String s = str(o, key);
        return s != null && (s.equals("true") || s.equals("1"));
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Copies every key of [from] into [to] except those named. */
    static void merge(JsonObject to, JsonObject from, String... except) {
        outer:
        for (String k : from.keySet()) {
            for (String x : except) if (x.equals(k)) continue outer;
            to.add(k, from.get(k).deepCopy());
        }
    }
}
