package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import static server.State.s;

/** Server stand-in: the homework extension centre (BusinessCenter4HomeworkExtend). */
public class HomeworkExtendCentre {

    // ---- wqsync: the wrong-question book (wqbook) and sync practice (syncpractice) ----

    /** The knowledge points of the subject's wrong questions, with how many each holds. */
    public Object task__getWrongListByKnowledge(Call c) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject w : Practice.wrongs(c.db, c.userId(), c.str("subjectId", ""))) {
            for (String id : Practice.splitIds(s(Practice.question(c.db, s(w, "questlibId")), "knowledgeIds"))) {
                counts.put(id, counts.getOrDefault(id, 0) + 1);
            }
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("knowledge", e.getKey());
            o.addProperty("knowledgeName", s(c.db.get("knowledges", "knowledgeId", e.getKey()), "knowledgeName"));
            o.addProperty("wrongTotal", String.valueOf(e.getValue()));
            data.add(o);
        }
        return Body.ok("data", data);
    }

    /** The report of an exercise: rate (%), counts and, by question number, right (1) or not (0). */
    public Object user__exerciseReport(Call c) {
        JsonObject ex = Practice.exerciseOf(c, c.str("testId"));
        JsonArray results = new JsonArray();
        int i = 0;
        for (JsonElement e : ex.getAsJsonArray("details")) {
            JsonObject r = new JsonObject();
            r.addProperty("key", String.valueOf(++i));
            r.addProperty("value", e.getAsJsonObject().get("right").getAsBoolean() ? 1 : 0);
            results.add(r);
        }
        JsonObject data = new JsonObject();
        data.addProperty("rate", ex.get("accuracy").getAsDouble());
        data.addProperty("allCount", State.n(ex, "questionNum"));
        data.addProperty("rightCount", State.n(ex, "rightNum"));
        data.add("questionResults", results);
        return Body.ok("data", data);
    }
}
