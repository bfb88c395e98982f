package app.json;

import org.json.JSONObject;

public final class JsonUtils {

    /**
     * Two payloads are equal when both are null or both serialise to the same text.
     */
    public static boolean isEqual(JSONObject first, JSONObject second) {
        if (first == null || second == null) {
            return first == second;
        }
        // The comparison is on text, so equal content serialised in a different key order compares
        // unequal.
        return first.toString().equals(second.toString());
    }
}
