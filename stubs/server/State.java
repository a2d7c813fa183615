/* Server stand-in: the school's state in memory. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Tables of JSON objects (rows), loaded from the data file, where each top-level array of objects
 * is a table; the issued tokens; the bytes of uploaded files. Handlers run one at a time (the
 * dispatcher holds this object's lock), so they read and change rows directly; where takes the
 * same lock, so a test reading rows while a request runs sees them whole.
 */
public final class State {

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    /** token -> userId */
    private final Map<String, String> tokens = new HashMap<>();
    /** fileId -> content of an uploaded file */
    final Map<String, byte[]> bytes = new HashMap<>();

    static File defaultDataFile() {
        return new File(System.getProperty("server.data", "stubs/server/data.json"));
    }

    static State load(File dataFile) throws IOException {
        State s = new State();
        try (Reader in = new InputStreamReader(Files.newInputStream(dataFile.toPath()), StandardCharsets.UTF_8)) {
            JsonObject data = JsonParser.parseReader(in).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : data.entrySet()) {
                if (e.getValue().isJsonArray()) {
                    List<JsonObject> rows = s.table(e.getKey());
                    for (JsonElement row : e.getValue().getAsJsonArray()) {
                        rows.add(row.getAsJsonObject());
                    }
                }
            }
        }
        return s;
    }

    // ---- tables ----

    /** The rows of a table (created empty if absent); the list itself may be changed. */
    public List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The first row whose field equals value (compared as text), or null. */
    public JsonObject get(String table, String field, Object value) {
        for (JsonObject row : table(table)) {
            if (eq(row, field, value)) {
                return row;
            }
        }
        return null;
    }

    /** Like get, but a missing row answers RET_STATUS "F" with the given message. */
    public JsonObject need(String table, String field, Object value, String msg) {
        JsonObject row = get(table, field, value);
        if (row == null) {
            throw new Fail(msg);
        }
        return row;
    }

    public List<JsonObject> where(String table, String field, Object value) {
        return where(table, row -> eq(row, field, value));
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** Adds a row; gives it the next numeric id under idField unless it has one. */
    public JsonObject insert(String table, String idField, JsonObject row) {
        if (idField != null && !row.has(idField)) {
            row.addProperty(idField, nextId(table, idField));
        }
        table(table).add(row);
        return row;
    }

    /** One more than the largest numeric idField in the table (1 for an empty table). */
    public long nextId(String table, String idField) {
        long max = 0;
        for (JsonObject row : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(s(row, idField)));
            } catch (NumberFormatException e) {
                // a text id takes no part in numbering
            }
        }
        return max + 1;
    }

    /** Removes the rows whose field equals value; answers how many went. */
    public int delete(String table, String field, Object value) {
        List<JsonObject> rows = table(table);
        int before = rows.size();
        rows.removeIf(row -> eq(row, field, value));
        return before - rows.size();
    }

    // ---- users and tokens ----

    public JsonObject user(Object userId) {
        return get("users", "userId", userId);
    }

    String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(user, "userId"));
        return token;
    }

    JsonObject userOfToken(String token) {
        String userId = token == null ? null : tokens.get(token);
        return userId == null ? null : user(userId);
    }

    // ---- values of rows ----

    /** The field as text (a number as written, an array or object as JSON), or null. */
    public static String s(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The field as a number (0 when absent or not a number). */
    public static long n(JsonObject row, String field) {
        try {
            String v = s(row, field);
            return v == null ? 0 : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean eq(JsonObject row, String field, Object value) {
        String v = s(row, field);
        return v != null && value != null && v.equals(String.valueOf(value));
    }

    /** The field as a list of texts: a JSON array, or a comma-separated text. */
    public static List<String> list(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) {
            return out;
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
            }
            return out;
        }
        for (String x : e.getAsString().split(",")) {
            if (!x.trim().isEmpty()) {
                out.add(x.trim());
            }
        }
        return out;
    }

    /** A JSON array of the given texts, as numbers where they are numbers. */
    public static JsonArray array(List<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(v.matches("-?\\d{1,18}") ? new JsonPrimitive(Long.parseLong(v)) : new JsonPrimitive(v));
        }
        return a;
    }
}
