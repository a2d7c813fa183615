/* Server stand-in: the offline package of a textbook, built from the state. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static server.State.n;
import static server.State.s;

/**
 * A zip with catalog.json ({data:[catalog rows]}) and, per catalog, CATALOG_ID/CATALOG_ID.json
 * ({questionList:{items:[questions with their itemList]}}), the files the app's ImportTestUtil
 * reads. Each question carries its answer statistics from the "answers" table. The bytes depend
 * only on the state, so the size that all__getTextbooks tells is the size that is downloaded.
 */
final class Packages {

    private Packages() {
    }

    static byte[] textbook(State db, Object textId) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            JsonArray catalogs = new JsonArray();
            for (JsonObject cat : db.where("catalogs", "textId", textId)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", n(cat, "catalogId"));
                o.addProperty("catalogId", s(cat, "catalogId"));
                o.addProperty("parentId", s(cat, "parentId"));
                o.addProperty("catalogName", s(cat, "catalogName"));
                o.addProperty("textId", n(cat, "textId"));
                o.addProperty("levelNum", n(cat, "levelNum"));
                o.addProperty("orderBy", n(cat, "orderBy"));
                o.addProperty("publicStatus", s(cat, "publicStatus"));
                catalogs.add(o);
            }
            JsonObject catalogFile = Body.ok("data", catalogs);
            put(zip, "catalog.json", catalogFile);
            for (JsonElement e : catalogs) {
                String catalogId = s(e.getAsJsonObject(), "catalogId");
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject q : db.where("questions", "catalogId", catalogId)) {
                    items.add(question(db, q));
                }
                put(zip, catalogId + "/" + catalogId + ".json",
                        Body.ok("questionList", Body.page(items, 1, Math.max(1, items.size()))));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** A bank question as the package holds it, with extendMap {answerTotal, rightRate, choice}. */
    private static JsonObject question(State db, JsonObject q) {
        JsonObject o = q.deepCopy();
        long total = 0;
        long right = 0;
        Map<String, Integer> chosen = new HashMap<>();
        String choice = "";
        for (JsonObject a : db.where("answers", "questlibId", s(q, "questlibId"))) {
            total++;
            right += State.eq(a, "right", true) ? 1 : 0;
            String answer = s(a, "answer");
            if (answer != null && !answer.isEmpty()) {
                chosen.merge(answer, 1, Integer::sum);
                if (chosen.get(answer) > chosen.getOrDefault(choice, 0)) {
                    choice = answer;
                }
            }
        }
        JsonObject extend = new JsonObject();
        extend.addProperty("answerTotal", total);
        extend.addProperty("rightRate", total == 0 ? 0f : (float) right / total);
        extend.addProperty("choice", choice);
        o.add("extendMap", extend);
        o.addProperty("deleteFlag", "0");
        return o;
    }

    private static void put(ZipOutputStream zip, String name, JsonObject json) throws IOException {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(0L);
        zip.putNextEntry(entry);
        zip.write(Server.GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }
}
