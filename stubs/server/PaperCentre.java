package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static server.State.n;
import static server.State.s;

/** Server stand-in: the paper centre (BusinessCenter4Paper). */
public class PaperCentre {

    // ---- teacher: question order of a homework, similar questions ----

    /** The homework's questions in paper order: data [{questlibId, questlibOrder}]. */
    public Object paper__getQestionLibOrder(Call c) {
        JsonObject work = c.db.get("homeworks", "homeworkId", c.str("homeworkId"));
        if (work == null) {
            work = Tests.homework(c.db, s(Tests.testClass(c.db, c.str("testId")), "homeworkId"));
        }
        JsonArray data = new JsonArray();
        List<String> ids = Tests.questlibIds(c.db, work);
        for (int i = 0; i < ids.size(); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("questlibId", Long.parseLong(ids.get(i)));
            o.addProperty("questlibOrder", i + 1);
            data.add(o);
        }
        return Body.ok("data", data);
    }

    /**
     * Up to num questions of the subject that share a knowledge point with questionId (or with
     * knowledgeIds), in random order, the question itself left out: data {questionLists}.
     */
    public Object paper__sameExercise(Call c) {
        String questionId = c.str("questionId", "");
        JsonObject original = Tests.question(c.db, questionId);
        List<String> points = State.list(original != null ? original : c.json, "knowledgeIds");
        String subjectId = original != null ? s(original, "subjectId") : c.str("subjectId");
        int num = c.num("num", 3);
        List<JsonObject> questions = new java.util.ArrayList<>(c.db.table("questions"));
        java.util.Collections.shuffle(questions);
        JsonArray lists = new JsonArray();
        for (JsonObject q : questions) {
            if (lists.size() >= num || State.eq(q, "questlibId", questionId) || !State.eq(q, "subjectId", subjectId)) {
                continue;
            }
            boolean shared = false;
            for (String k : State.list(q, "knowledgeIds")) {
                shared |= points.contains(k);
            }
            if (shared) {
                JsonObject one = new JsonObject();
                one.addProperty("questlibId", n(q, "questlibId"));
                one.addProperty("type", s(q, "type"));
                one.addProperty("content", s(q, "content"));
                one.add("eduQuestionLib", q.deepCopy());
                one.add("itemList", q.has("itemList") ? q.get("itemList").deepCopy() : new JsonArray());
                lists.add(one);
            }
        }
        JsonObject data = new JsonObject();
        data.add("questionLists", lists);
        return Body.ok("data", data);
    }
}
