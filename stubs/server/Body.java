/* Server stand-in: builders of the BODY shapes that the app's entity classes read. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public final class Body {

    private Body() {
    }

    /** The flags most BODY types carry: {isSuccess:"true", resultMessage, resultMessageKey}. */
    public static JsonObject ok() {
        JsonObject b = new JsonObject();
        b.addProperty("isSuccess", "true");
        b.addProperty("resultMessage", "SUCCESS");
        b.addProperty("resultMessageKey", "SUCCESS");
        return b;
    }

    /** ok() with one more member, such as ok("data", rows) or ok("DATA", row). */
    public static JsonObject ok(String key, Object value) {
        JsonObject b = ok();
        b.add(key, tree(value));
        return b;
    }

    /** An answer that says isSuccess "false" with the message. */
    public static JsonObject refused(String msg) {
        JsonObject b = new JsonObject();
        b.addProperty("isSuccess", "false");
        b.addProperty("resultMessage", msg);
        b.addProperty("resultMessageKey", msg);
        return b;
    }

    /**
     * One page of rows (pageIndex from 1): {items, rowsCount, pageSize, pagesCount, curIndex,
     * firstIndex, lastIndex, preIndex, nextIndex}.
     */
    public static JsonObject page(List<JsonObject> rows, int pageIndex, int pageSize) {
        int size = Math.max(1, pageSize);
        int pages = Math.max(1, (rows.size() + size - 1) / size);
        int cur = Math.min(Math.max(1, pageIndex), pages);
        JsonArray items = new JsonArray();
        for (int i = (cur - 1) * size; i < Math.min(rows.size(), cur * size); i++) {
            items.add(rows.get(i));
        }
        JsonObject p = new JsonObject();
        p.add("items", items);
        p.addProperty("rowsCount", rows.size());
        p.addProperty("pageSize", size);
        p.addProperty("pagesCount", pages);
        p.addProperty("curIndex", cur);
        p.addProperty("firstIndex", 1);
        p.addProperty("lastIndex", pages);
        p.addProperty("preIndex", Math.max(1, cur - 1));
        p.addProperty("nextIndex", Math.min(pages, cur + 1));
        return p;
    }

    public static JsonElement tree(Object value) {
        return value instanceof JsonElement ? (JsonElement) value : Server.GSON.toJsonTree(value);
    }
}
