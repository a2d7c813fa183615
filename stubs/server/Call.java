/*
 * Server stand-in: one service call as a handler sees it: the request's JSON, the state, and the
 * user whose token came as CONSUMER_ID (null in a {@link Public} method).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class Call {

    public final Server server;
    public final State db;
    public final JsonObject json;
    public final JsonObject user;
    public final String token;

    Call(Server server, JsonObject json, JsonObject user, String token) {
        this.server = server;
        this.db = server.state;
        this.json = json;
        this.user = user;
        this.token = token;
    }

    /** The value at a path such as "textId" or "map.textId" (a nested object may come as text). */
    public JsonElement at(String path) {
        JsonElement e = json;
        for (String key : path.split("\\.")) {
            JsonObject o = asObject(e);
            e = o == null ? null : o.get(key);
        }
        return e == null || e.isJsonNull() ? null : e;
    }

    /** The value at the path as text, or null. */
    public String str(String path) {
        JsonElement e = at(path);
        return e == null ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public String str(String path, String def) {
        String v = str(path);
        return v == null || v.isEmpty() ? def : v;
    }

    public int num(String path, int def) {
        try {
            return (int) Double.parseDouble(str(path, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The object at the path, or null. */
    public JsonObject obj(String path) {
        return asObject(at(path));
    }

    /** The array at the path (it may come as the text of an array), or an empty array. */
    public JsonArray arr(String path) {
        JsonElement e = at(path);
        if (e != null && e.isJsonPrimitive()) {
            try {
                e = JsonParser.parseString(e.getAsString());
            } catch (RuntimeException ex) {
                e = null;
            }
        }
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The logged-in user's id. */
    public String userId() {
        return State.s(user, "userId");
    }

    /** "http://127.0.0.1:PORT" of this stand-in. */
    public String baseUrl() {
        return server.baseUrl();
    }

    private static JsonObject asObject(JsonElement e) {
        if (e == null) {
            return null;
        }
        if (e.isJsonObject()) {
            return e.getAsJsonObject();
        }
        if (e.isJsonPrimitive() && e.getAsString().trim().startsWith("{")) {
            try {
                return JsonParser.parseString(e.getAsString()).getAsJsonObject();
            } catch (RuntimeException ex) {
                return null;
            }
        }
        return null;
    }
}
