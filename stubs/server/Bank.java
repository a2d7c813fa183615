/* Server stand-in: the question bank as the assign screens read it. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.State.n;
import static server.State.s;

/**
 * A teacher builds one temporary paper at a time (papers row with temp true; questlibIds in order,
 * ratios questlibId -> weight); collectBags {collectId, collectName, collectType "" (collected
 * questions, questlibIds) or "00" (categories of the teacher's own questions), stageId, subjectId,
 * createUser}; own questions carry categoryId.
 */
public final class Bank {

    static final String UNKIND = "未分类";

    private Bank() {
    }

    /** The teacher's open temporary paper, or null. */
    static JsonObject tempPaper(State db, String userId) {
        for (JsonObject p : db.where("papers", "createUser", userId)) {
            if (p.has("temp") && p.get("temp").getAsBoolean()) {
                return p;
            }
        }
        return null;
    }

    /** The paper of a paperId the app sends (text, maybe empty). */
    static JsonObject paper(State db, String paperId) {
        return db.need("papers", "paperId", paperId, "没有这份试卷");
    }

    static List<String> ids(JsonObject paper) {
        return State.list(paper, "questlibIds");
    }

    static void setIds(JsonObject paper, List<String> ids) {
        paper.add("questlibIds", State.array(ids));
        paper.addProperty("questionCount", ids.size());
    }

    /** The user's bags of one type ("" collected, "00" own categories), the "未分类" one first made. */
    static List<JsonObject> bags(State db, String userId, String collectType) {
        final String type = collectType == null ? "" : collectType;
        List<JsonObject> mine = db.where("collectBags", b -> State.eq(b, "createUser", userId)
                && type.equals(s(b, "collectType") == null ? "" : s(b, "collectType")));
        boolean unkind = false;
        for (JsonObject b : mine) {
            unkind |= UNKIND.equals(s(b, "collectName"));
        }
        if (!unkind) {
            JsonObject b = new JsonObject();
            b.addProperty("collectName", UNKIND);
            b.addProperty("collectType", type);
            b.addProperty("createUser", Long.parseLong(userId));
            b.addProperty("createTime", Tests.now());
            b.add("questlibIds", new JsonArray());
            db.insert("collectBags", "collectId", b);
            mine.add(0, b);
        }
        return mine;
    }

    /** The teacher's own questions (made in the app) of a category bag. */
    static List<JsonObject> ownQuestions(State db, String userId, JsonObject bag) {
        final boolean unkind = UNKIND.equals(s(bag, "collectName"));
        return db.where("questions", q -> q.has("categoryId") && State.eq(q, "createUser", userId)
                && !q.has("parentQuestlibId")
                && (State.eq(q, "categoryId", s(bag, "collectId")) || unkind && "".equals(s(q, "categoryId"))));
    }

    /** The bag (of the user's collected ones) that holds the question, or null. */
    static JsonObject bagOf(State db, String userId, String questlibId) {
        for (JsonObject b : db.where("collectBags", b -> State.eq(b, "createUser", userId))) {
            if (State.list(b, "questlibIds").contains(questlibId)) {
                return b;
            }
        }
        return null;
    }

    /** The catalog and every catalog under it. */
    static Set<String> catalogTree(State db, String catalogId) {
        Set<String> out = new HashSet<>();
        List<String> todo = new ArrayList<>();
        todo.add(catalogId);
        while (!todo.isEmpty()) {
            String id = todo.remove(0);
            if (out.add(id)) {
                for (JsonObject c : db.where("catalogs", "parentId", id)) {
                    todo.add(s(c, "catalogId"));
                }
            }
        }
        return out;
    }

    /** The knowledge codes of a question's points. */
    static List<String> codes(State db, JsonObject q) {
        List<String> out = new ArrayList<>();
        for (String k : State.list(q, "knowledgeIds")) {
            String code = s(db.get("knowledges", "knowledgeId", k), "knowledgeCode");
            if (code != null) {
                out.add(code);
            }
        }
        return out;
    }

    /**
     * Questions passing the condition of QuestionLibsSendEntity (only the fields given count):
     * subject, textbook, catalog (with its sub-catalogs), knowledge code (with its sub-points), type,
     * difficulty, collected bag, own category.
     */
    static List<JsonObject> select(State db, String userId, JsonObject cond) {
        String subjectId = given(cond, "subjectId");
        String textId = given(cond, "textId");
        String catalogIds = given(cond, "catalogIds");
        String code = given(cond, "knowledgecode");
        String type = given(cond, "type");
        String difficulty = given(cond, "difficuleLevel");
        String collectIds = given(cond, "collectIds");
        String categoryId = given(cond, "categoryId");
        List<JsonObject> pool;
        if (categoryId != null) {
            pool = ownQuestions(db, userId, db.need("collectBags", "collectId", categoryId, "没有这个分类"));
        } else if (collectIds != null) {
            pool = new ArrayList<>();
            for (String id : State.list(db.need("collectBags", "collectId", collectIds, "没有这个收藏夹"), "questlibIds")) {
                JsonObject q = Tests.question(db, id);
                if (q != null) {
                    pool.add(q);
                }
            }
        } else {
            pool = db.where("questions", q -> !q.has("categoryId") && !q.has("parentQuestlibId"));
        }
        Set<String> catalogs = catalogIds == null ? null : catalogTree(db, catalogIds);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : pool) {
            if (subjectId != null && !State.eq(q, "subjectId", subjectId)
                    || textId != null && !State.eq(q, "textId", textId)
                    || catalogs != null && !catalogs.contains(s(q, "catalogId"))
                    || type != null && !State.eq(q, "type", type)
                    || difficulty != null && !State.eq(q, "difficuleLevel", difficulty)) {
                continue;
            }
            if (code != null) {
                boolean hit = false;
                for (String c : codes(db, q)) {
                    hit |= c.startsWith(code);
                }
                if (!hit) {
                    continue;
                }
            }
            out.add(q);
        }
        return out;
    }

    /** A field of the condition, null when absent, empty or "-1". */
    static String given(JsonObject cond, String field) {
        String v = s(cond, field);
        return v == null || v.isEmpty() || "-1".equals(v) ? null : v;
    }

    /**
     * A question as the bank lists read it: its row, and isChoice (in the teacher's temporary
     * paper), isCollect and collectIds, useTimes and ifUsedByTeacher (papers of given homework),
     * extendMap {answerTotal, rightRate, choice (the commonest wrong answer, as letters for a
     * choice)} from the answers, each option's answer "1"/"0", answer2 (the answer text of other
     * types), questionNum.
     */
    static JsonObject json(State db, JsonObject q, String userId) {
        String id = s(q, "questlibId");
        JsonObject j = q.deepCopy();
        JsonObject temp = tempPaper(db, userId);
        j.addProperty("isChoice", temp != null && ids(temp).contains(id));
        JsonObject bag = bagOf(db, userId, id);
        j.addProperty("isCollect", bag != null);
        j.addProperty("collectIds", bag == null ? "" : s(bag, "collectId"));
        int uses = 0;
        boolean mine = false;
        for (JsonObject work : db.table("homeworks")) {
            if (Tests.questlibIds(db, work).contains(id)) {
                uses++;
                mine |= State.eq(work, "createUser", userId);
            }
        }
        j.addProperty("useTimes", uses);
        j.addProperty("ifUsedByTeacher", String.valueOf(mine));
        j.addProperty("questionNum", id);
        j.addProperty("knowledgecode", String.join(",", codes(db, q)));
        j.addProperty("comeFrom", s(db.get("textbooks", "textId", s(q, "textId")), "textName"));
        int total = 0;
        int right = 0;
        Map<String, Integer> wrong = new HashMap<>();
        for (JsonObject a : db.where("answers", "questlibId", id)) {
            total++;
            if ("true".equals(s(a, "right"))) {
                right++;
            } else {
                wrong.merge(Practice.isChoice(q) ? Practice.letters(q, s(a, "answer")) : String.valueOf(s(a, "answer")), 1, Integer::sum);
            }
        }
        String choice = "";
        for (Map.Entry<String, Integer> e : wrong.entrySet()) {
            if (choice.isEmpty() || e.getValue() > wrong.get(choice)) {
                choice = e.getKey();
            }
        }
        JsonObject extendMap = new JsonObject();
        extendMap.addProperty("answerTotal", total);
        extendMap.addProperty("rightRate", total == 0 ? 0f : (float) right / total);
        extendMap.addProperty("choice", choice);
        j.add("extendMap", extendMap);
        List<String> answer = State.list(q, "questlibAnswer");
        JsonArray items = new JsonArray();
        if (q.has("itemList")) {
            for (JsonElement e : q.getAsJsonArray("itemList")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.addProperty("answer", answer.contains(s(item, "questionitemId")) ? "1" : "0");
                items.add(item);
            }
        }
        j.add("itemList", items);
        String type = s(q, "type");
        if (!"1".equals(type) && !"2".equals(type) && !"3".equals(type)) {
            j.addProperty("answer2", s(q, "questlibAnswer"));
        }
        return j;
    }

    static JsonArray jsonList(State db, List<JsonObject> questions, String userId) {
        JsonArray a = new JsonArray();
        for (JsonObject q : questions) {
            a.add(json(db, q, userId));
        }
        return a;
    }

    /** A page of questions in the questionList shape. */
    static JsonObject page(State db, List<JsonObject> questions, String userId, int pageIndex, int pageSize) {
        JsonObject page = Body.page(questions, pageIndex, pageSize);
        List<JsonObject> shown = new ArrayList<>();
        for (JsonElement e : page.getAsJsonArray("items")) {
            shown.add(e.getAsJsonObject());
        }
        page.add("items", jsonList(db, shown, userId));
        return Body.ok("questionList", page);
    }

    /** The url a file id is downloaded from. */
    static String fileUrl(Call c, String fileId) {
        return c.baseUrl() + "/fUpload/FastDownloadServlet?fileId=" + fileId;
    }

    /** A picture topic's pictures (file ids, comma-separated) as download urls. */
    static String fileUrls(Call c, String fileIds) {
        List<String> urls = new ArrayList<>();
        for (String id : (fileIds == null ? "" : fileIds).split(",")) {
            if (!id.trim().isEmpty()) {
                urls.add(id.startsWith("http") ? id.trim() : fileUrl(c, id.trim()));
            }
        }
        return String.join(",", urls);
    }

    /** The percentage of right answers to a question (0 with none). */
    static long accuracy(State db, String questlibId) {
        int total = 0;
        int right = 0;
        for (JsonObject a : db.where("answers", "questlibId", questlibId)) {
            total++;
            right += "true".equals(s(a, "right")) ? 1 : 0;
        }
        return total == 0 ? 0 : Math.round(right * 100.0 / total);
    }

    /** The testClasses array of a publishing call, which must name a class. */
    static JsonArray classes(Call c) {
        JsonArray testClasses = c.arr("testClasses");
        if (testClasses.size() == 0) {
            throw new Fail("请选择班级");
        }
        return testClasses;
    }

    /** Gives a homework to the classes of a testClasses array. */
    static void giveToClasses(State db, JsonObject work, JsonArray testClasses) {
        JsonArray classIds = new JsonArray();
        for (JsonElement e : testClasses) {
            JsonObject tc = e.getAsJsonObject();
            String start = s(tc, "startTimeStr");
            String end = s(tc, "endTimeStr");
            if ((end == null || end.isEmpty()) && n(tc, "duringMinutes") > 0) {
                end = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
                        new java.util.Date(System.currentTimeMillis() + n(tc, "duringMinutes") * 60000L));
            }
            JsonObject given = Tests.giveToClass(db, s(work, "homeworkId"), s(tc, "classId"), start, end);
            classIds.add(n(tc, "classId"));
            for (JsonObject student : Tests.students(db, s(tc, "classId"))) {
                // the new homework's message (8004), which an attachment homework opens from
                JsonObject content = new JsonObject();
                content.addProperty("homeworkId", s(work, "homeworkId"));
                content.addProperty("homeworkName", s(work, "homeworkName"));
                content.addProperty("homeworkType", s(work, "homeworkType"));
                content.addProperty("testId", s(given, "testId"));
                content.addProperty("subjectName", Tests.subjectName(db, s(work, "subjectId")));
                content.addProperty("picQuestionNum", n(work, "isQuestionsPhone") == 1 ? Tests.questlibIds(db, work).size() : 0);
                MessageCentre.send(db, s(student, "userId"), s(work, "createUser"), "8004", "8", content.toString());
            }
        }
        work.add("classIds", classIds);
    }

    /** A new homework row of the teacher from a homework object the app sends. */
    static JsonObject newHomework(Call c, JsonObject h, String homeworkType) {
        JsonObject text = c.db.get("textbooks", "textId", s(h, "textId"));
        JsonObject work = new JsonObject();
        work.addProperty("homeworkName", s(h, "homeworkName"));
        work.addProperty("homeworkType", homeworkType);
        work.addProperty("subjectId", n(text, "subjectId"));
        work.addProperty("courseId", n(h, "courseId"));
        work.addProperty("textId", n(text, "textId"));
        work.addProperty("catalogId", n(h, "catalogId"));
        String termyearId = Bank.given(h, "termyearId");
        work.addProperty("termyearId", termyearId != null ? n(h, "termyearId")
                : n(UserCentre.termyear(c.db, c.user), "termyearId"));
        work.addProperty("partId", n(c.user, "partId"));
        work.addProperty("gradeId", n(text, "gradeId"));
        work.addProperty("createUser", n(c.user, "userId"));
        work.addProperty("createTime", Tests.now());
        work.addProperty("isQuestionsPhone", 0);
        return work;
    }
}
