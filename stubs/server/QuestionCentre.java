/* Server stand-in: the question centre (BusinessCenter4Question). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.State.n;
import static server.State.s;

public class QuestionCentre {

    // ---- picture topics (a type 9 question of pictures with sub-questions) ----

    /**
     * Saves a picture topic the teacher made: questionLib (title, pictures), eduQuestionLibs (the
     * sub-questions) and questionItem (their options, joined by tempQuestlibId); each
     * sub-question's answer is worked out from its right options (choices: the option ids, true or
     * false: "1" or "2").
     */
    public Object qu__addOrUpdateQuestionsExtend2(Call c) {
        JsonObject lib = c.obj("questionLib");
        if (lib == null || Bank.given(lib, "contentFiles") == null) {
            throw new Fail("没有题目图片");
        }
        JsonObject topic = new JsonObject();
        topic.addProperty("type", "9");
        topic.addProperty("content", s(lib, "content"));
        topic.addProperty("contentFiles", s(lib, "contentFiles"));
        topic.addProperty("subjectId", n(lib, "subjectId"));
        topic.addProperty("stageId", n(lib, "stageId"));
        topic.addProperty("categoryId", "");
        topic.addProperty("createUser", n(c.user, "userId"));
        topic.addProperty("createTime", Tests.now());
        topic.addProperty("partId", n(c.user, "partId"));
        topic.add("itemList", new JsonArray());
        c.db.insert("questions", "questlibId", topic);
        JsonArray items = c.arr("questionItem");
        List<String> children = new ArrayList<>();
        for (JsonElement e : c.arr("eduQuestionLibs")) {
            JsonObject edu = e.getAsJsonObject();
            JsonObject sub = new JsonObject();
            sub.addProperty("type", s(edu, "type"));
            sub.addProperty("indexNo", n(edu, "indexNo"));
            sub.addProperty("parentQuestlibId", n(topic, "questlibId"));
            sub.addProperty("subjectId", n(lib, "subjectId"));
            sub.addProperty("createUser", n(c.user, "userId"));
            sub.addProperty("defaultScore", 5);
            c.db.insert("questions", "questlibId", sub);
            JsonArray itemList = new JsonArray();
            List<String> right = new ArrayList<>();
            for (JsonElement ie : items) {
                JsonObject item = ie.getAsJsonObject();
                if (!State.eq(item, "tempQuestlibId", s(edu, "tempQuestlibId"))) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("questionitemId", n(sub, "questlibId") * 100 + n(item, "itemIndex"));
                o.addProperty("questlibId", n(sub, "questlibId"));
                o.addProperty("itemIndex", n(item, "itemIndex"));
                o.addProperty("letter", s(item, "itemContent"));
                o.addProperty("itemContent", s(item, "itemContent"));
                itemList.add(o);
                if ("1".equals(s(item, "answer"))) {
                    right.add("3".equals(s(edu, "type")) ? s(item, "itemIndex") : s(o, "questionitemId"));
                }
            }
            sub.add("itemList", itemList);
            sub.addProperty("questlibAnswer", String.join(",", right));
            children.add(s(sub, "questlibId"));
        }
        topic.add("childIds", State.array(children));
        JsonObject b = Body.ok();
        b.addProperty("QUESTION_ID", s(topic, "questlibId"));
        return b;
    }

    /** The teacher's questions of a type (questionLib.type, here "9"), newest first, a page. */
    public Object queryQuestionByType(Call c) {
        String type = c.str("questionLib.type", "9");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : c.db.where("questions", q -> State.eq(q, "type", type)
                && State.eq(q, "createUser", c.userId()) && !q.has("parentQuestlibId"))) {
            JsonObject o = q.deepCopy();
            o.addProperty("contentFiles", Bank.fileUrls(c, s(q, "contentFiles")));
            long accuracy = Bank.accuracy(c.db, s(q, "questlibId"));
            o.addProperty("isCorrect", c.db.where("answers", "questlibId", s(q, "questlibId")).isEmpty() ? 0 : 1);
            o.addProperty("accuracy", String.valueOf(accuracy));
            rows.add(0, o);
        }
        return Body.ok("questionList", Body.page(rows, c.num("pageIndex", 1), c.num("pageSize", 10)));
    }

    /** Deletes the teacher's own questions (questionLib.questlibIds) with their sub-questions. */
    public Object delQuestionList(Call c) {
        for (String id : c.str("questionLib.questlibIds", "").split(",")) {
            JsonObject q = c.db.need("questions", "questlibId", id.trim(), "没有这道题");
            if (!State.eq(q, "createUser", c.userId()) || !q.has("categoryId")) {
                throw new Fail("只能删除自己出的题");
            }
            c.db.delete("questions", "parentQuestlibId", id.trim());
            c.db.delete("questions", "questlibId", id.trim());
        }
        return Body.ok();
    }

    /** A picture topic (questionLib.questlibId or questlibIds) with its sub-questions. */
    public Object questionListDetail(Call c) {
        String id = c.str("questionLib.questlibId", c.str("questionLib.questlibIds", ""));
        JsonObject q = c.db.need("questions", "questlibId", id, "没有这道题");
        JsonObject lib = q.deepCopy();
        lib.addProperty("contentFiles", Bank.fileUrls(c, s(q, "contentFiles")));
        JsonArray subs = new JsonArray();
        for (JsonObject sub : c.db.where("questions", "parentQuestlibId", id)) {
            JsonObject o = sub.deepCopy();
            List<String> answer = State.list(sub, "questlibAnswer");
            JsonArray items = new JsonArray();
            for (JsonElement e : sub.getAsJsonArray("itemList")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                boolean right = "3".equals(s(sub, "type")) ? answer.contains(s(item, "itemIndex"))
                        : answer.contains(s(item, "questionitemId"));
                item.addProperty("answer", right ? "1" : "0");
                items.add(item);
            }
            o.add("itemList", items);
            subs.add(o);
        }
        JsonObject b = Body.ok("questionLib", lib);
        b.add("eduQuestionLibs", subs);
        return b;
    }

    // ---- another question for a layered exercise ----

    /**
     * questionLib {subjectId, knowledges, type, difficuleLevel}, needNum: random questions of the
     * subject with one of the knowledge points, of that type and difficulty (data).
     */
    public Object qu__getTenRandomQuestion(Call c) {
        java.util.List<String> points = State.list(c.obj("questionLib"), "knowledges");
        java.util.List<JsonObject> found = c.db.where("questions", q -> State.eq(q, "subjectId", c.str("questionLib.subjectId"))
                && (c.str("questionLib.type") == null || State.eq(q, "type", c.str("questionLib.type")))
                && (c.str("questionLib.difficuleLevel") == null || State.eq(q, "difficuleLevel", c.str("questionLib.difficuleLevel")))
                && State.list(q, "knowledgeIds").stream().anyMatch(points::contains));
        java.util.Collections.shuffle(found);
        com.google.gson.JsonArray data = new com.google.gson.JsonArray();
        for (JsonObject q : found.subList(0, Math.min(c.num("needNum", 10), found.size()))) {
            data.add(q.deepCopy());
        }
        return data.size() == 0 ? Body.refused("没有可更换的题目") : Body.ok("data", data);
    }

    // ---- a question of the learning report, as the teacher's question detail reads it ----

    /** questionIds (comma-separated): the questions of the bank, answer2 holding a non-choice answer. */
    public Object qu__getQestionLibListById(Call c) {
        JsonArray list = new JsonArray();
        for (String id : State.list(c.json, "questionIds")) {
            JsonObject q = c.db.get("questions", "questlibId", id);
            if (q != null) {
                JsonObject o = q.deepCopy();
                o.addProperty("answer2", s(q, "questlibAnswer"));
                // the statistics of the scored answers: how many, the right share (%), the answer most given
                Map<String, Integer> given = new HashMap<>();
                int right = 0;
                List<JsonObject> answers = c.db.where("answers", "questlibId", id);
                for (JsonObject a : answers) {
                    right += Boolean.parseBoolean(s(a, "right")) ? 1 : 0;
                    given.merge(String.valueOf(s(a, "answer")), 1, Integer::sum);
                }
                JsonObject stats = new JsonObject();
                stats.addProperty("answerTotal", answers.size());
                stats.addProperty("rightRate", answers.isEmpty() ? 0 : right * 100 / answers.size());
                stats.addProperty("choice", given.isEmpty() ? "" : Collections.max(given.entrySet(), Map.Entry.comparingByValue()).getKey());
                o.add("extendMap", stats);
                list.add(o);
            }
        }
        return Body.ok("questionLib", list);
    }
}
