/*
 * Server stand-in: the wrong-question book and the practice exercises (wqbook and syncpractice
 * calls).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static server.State.n;
import static server.State.s;

/**
 * Tables: "wrongQuestions" {wrongId, userId, questlibId, subjectId, studentAnswer, testId,
 * createTime}, one row per user and question, kept by wrong answers and deleted by the student;
 * "exercises" {testId, userId, subjectId, textId, catalogId, knowledgeId, exerciseType, fromType,
 * useTime, createTime, details [{questlibId, type, studentAnswer, right}], questionNum, rightNum,
 * accuracy}, written by task__saveExercise and scored against the question bank;
 * "layeringExercises" {id, questlibIds} of the data file; "similarTests" {testId, userTestId,
 * testObjId (a homework test), userId, oriQuestlibId (a question answered wrong there), questlibIds
 * (like questions), isCorrect (1 once all answered right), ...}, made when first asked for.
 */
final class Practice {

    private Practice() {
    }

    static final String FILL_SEPARATOR = "\u0451";

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    // ---- the question bank ----

    static JsonObject question(State db, Object questlibId) {
        return db.get("questions", "questlibId", questlibId);
    }

    /** The question's options with their letters; a fill or answer question gets one per blank. */
    static JsonArray items(JsonObject q) {
        JsonArray items = new JsonArray();
        JsonElement given = q.get("itemList");
        if (given != null && given.isJsonArray() && given.getAsJsonArray().size() > 0) {
            for (JsonElement e : given.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                if (!item.has("letter")) {
                    item.addProperty("letter", String.valueOf((char) ('A' + n(item, "itemIndex") - 1)));
                }
                items.add(item);
            }
            return items;
        }
        String answer = s(q, "questlibAnswer");
        String[] blanks = (answer == null ? "" : answer).split(FILL_SEPARATOR);
        for (int i = 0; i < blanks.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("questionitemId", n(q, "questlibId") * 10 + i + 1);
            item.addProperty("questlibId", n(q, "questlibId"));
            item.addProperty("itemIndex", i + 1);
            item.addProperty("itemContent", "");
            item.addProperty("answer", blanks[i]);
            items.add(item);
        }
        return items;
    }

    static boolean isChoice(JsonObject q) {
        String type = s(q, "type");
        return "1".equals(type) || "2".equals(type) || "3".equals(type);
    }

    /** Item ids (comma-separated) as their letters, such as "50211,50213" -> "A,C". */
    static String letters(JsonObject q, String ids) {
        if (ids == null) {
            return "";
        }
        Set<String> chosen = new HashSet<>(Arrays.asList(ids.split(",")));
        StringBuilder out = new StringBuilder();
        for (JsonElement e : items(q)) {
            JsonObject item = e.getAsJsonObject();
            if (chosen.contains(s(item, "questionitemId"))) {
                out.append(out.length() > 0 ? "," : "").append(s(item, "letter"));
            }
        }
        return out.toString();
    }

    /** Scores one answer against the bank: choices as sets of item ids, blanks one by one. */
    static boolean isRight(JsonObject q, String answer) {
        String right = s(q, "questlibAnswer");
        if (right == null || answer == null || answer.trim().isEmpty()) {
            return false;
        }
        if ("2".equals(s(q, "type"))) {
            return new HashSet<>(Arrays.asList(right.replace(" ", "").split(",")))
                    .equals(new HashSet<>(Arrays.asList(answer.replace(" ", "").split(","))));
        }
        String[] rights = right.split(FILL_SEPARATOR, -1);
        String[] answers = answer.split(FILL_SEPARATOR, -1);
        if (rights.length != answers.length) {
            return false;
        }
        for (int i = 0; i < rights.length; i++) {
            if (!rights[i].trim().equalsIgnoreCase(answers[i].trim())) {
                return false;
            }
        }
        return true;
    }

    /** The knowledge codes of the question's knowledge ids, comma-separated. */
    static String knowledgeCodes(State db, String knowledgeIds) {
        StringBuilder out = new StringBuilder();
        for (String id : splitIds(knowledgeIds)) {
            JsonObject k = db.get("knowledges", "knowledgeId", id);
            if (k != null) {
                out.append(out.length() > 0 ? "," : "").append(s(k, "knowledgeCode"));
            }
        }
        return out.toString();
    }

    static List<String> splitIds(String ids) {
        List<String> out = new ArrayList<>();
        if (ids != null) {
            for (String id : ids.split(",")) {
                if (!id.trim().isEmpty()) {
                    out.add(id.trim());
                }
            }
        }
        return out;
    }

    /** True when the question carries one of the knowledge ids (or knowledge codes). */
    static boolean hasKnowledge(State db, JsonObject q, String knowledgeIds) {
        List<String> mine = splitIds(s(q, "knowledgeIds"));
        mine.addAll(splitIds(knowledgeCodes(db, s(q, "knowledgeIds"))));
        for (String id : splitIds(knowledgeIds)) {
            if (mine.contains(id)) {
                return true;
            }
        }
        return false;
    }

    /** The whole question as the app's QuestionEntity reads it. */
    static JsonObject questionEntity(State db, JsonObject q) {
        JsonObject o = q.deepCopy();
        o.add("itemList", items(q));
        o.addProperty("knowledgecode", knowledgeCodes(db, s(q, "knowledgeIds")));
        o.addProperty("answer1", s(q, "questlibAnswer"));
        o.addProperty("answer2", s(q, "questlibAnswer"));
        return o;
    }

    /**
     * The question as an exercise (ExerciseEntity): answer and questlibAnswer are item ids (the
     * form a student's answer takes), questionlibAnswer as given (ids, or letters to show).
     */
    static JsonObject exercise(State db, JsonObject q, boolean letterAnswer) {
        JsonObject o = questionEntity(db, q);
        o.addProperty("answer", s(q, "questlibAnswer"));
        o.addProperty("questionlibAnswer", letterAnswer && isChoice(q) && !"3".equals(s(q, "type"))
                ? letters(q, s(q, "questlibAnswer")) : s(q, "questlibAnswer"));
        o.add("items", items(q));
        o.addProperty("knowledge", s(q, "knowledge_full_name"));
        o.addProperty("difficulty", n(q, "difficuleLevel"));
        o.add("extendMap", stuff(db, q));
        return o;
    }

    /**
     * Statistics of a question over every stored answer: {answerTotal, rightRate (%), choice (the
     * wrong option chosen most)}.
     */
    static JsonObject stuff(State db, JsonObject q) {
        String id = s(q, "questlibId");
        int total = 0, right = 0;
        Map<String, Integer> chosen = new LinkedHashMap<>();
        for (JsonObject ex : db.table("exercises")) {
            for (JsonElement e : ex.getAsJsonArray("details")) {
                JsonObject d = e.getAsJsonObject();
                if (id.equals(s(d, "questlibId"))) {
                    total++;
                    if (d.get("right").getAsBoolean()) {
                        right++;
                    } else {
                        String letter = letters(q, s(d, "studentAnswer"));
                        chosen.put(letter, chosen.getOrDefault(letter, 0) + 1);
                    }
                }
            }
        }
        String most = "";
        int best = 0;
        for (Map.Entry<String, Integer> e : chosen.entrySet()) {
            if (!e.getKey().isEmpty() && e.getValue() > best) {
                most = e.getKey();
                best = e.getValue();
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("answerTotal", String.valueOf(total));
        o.addProperty("rightRate", String.format(Locale.US, "%.2f", total == 0 ? 0.0 : right * 100.0 / total));
        o.addProperty("choice", isChoice(q) ? most : "");
        return o;
    }

    /** {questionCount, questionLists} of the questions as exercises. */
    static JsonObject exerciseList(State db, List<JsonObject> questions, boolean letterAnswer) {
        JsonArray lists = new JsonArray();
        for (JsonObject q : questions) {
            lists.add(exercise(db, q, letterAnswer));
        }
        JsonObject o = new JsonObject();
        o.addProperty("questionCount", String.valueOf(lists.size()));
        o.add("questionLists", lists);
        return o;
    }

    /** Choice questions (the ones the practice screens answer) that pass the test, up to num. */
    static List<JsonObject> pick(State db, java.util.function.Predicate<JsonObject> test, int num) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : db.table("questions")) {
            if (out.size() < num && isChoice(q) && test.test(q)) {
                out.add(q);
            }
        }
        return out;
    }

    /** The catalog and every catalog under it. */
    static Set<String> catalogAndChildren(State db, String catalogId) {
        Set<String> out = new HashSet<>();
        out.add(catalogId);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonObject c : db.table("catalogs")) {
                if (out.contains(s(c, "parentId")) && out.add(s(c, "catalogId"))) {
                    grew = true;
                }
            }
        }
        return out;
    }

    // ---- the wrong-question book ----

    /** Puts the question in the user's wrong-question book (or refreshes its answer there). */
    static void recordWrong(State db, String userId, JsonObject q, String studentAnswer, Object testId) {
        JsonObject row = null;
        for (JsonObject w : db.where("wrongQuestions", "userId", userId)) {
            if (State.eq(w, "questlibId", s(q, "questlibId"))) {
                row = w;
            }
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("userId", Long.parseLong(userId));
            row.addProperty("questlibId", n(q, "questlibId"));
            row.addProperty("subjectId", n(q, "subjectId"));
            db.insert("wrongQuestions", "wrongId", row);
        }
        row.addProperty("studentAnswer", studentAnswer);
        row.addProperty("testId", String.valueOf(testId));
        row.addProperty("createTime", now());
    }

    /** The user's wrong questions, newest first, of the subject (all when empty). */
    static List<JsonObject> wrongs(State db, String userId, String subjectId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : db.where("wrongQuestions", "userId", userId)) {
            if ((subjectId == null || subjectId.isEmpty() || State.eq(w, "subjectId", subjectId))
                    && question(db, s(w, "questlibId")) != null) {
                out.add(0, w);
            }
        }
        return out;
    }

    /** A wrong question as the app's QuestionInfoEntity reads it. */
    static JsonObject questionInfo(State db, JsonObject q, String studentAnswer) {
        JsonObject o = questionEntity(db, q);
        o.addProperty("answer", s(q, "questlibAnswer"));
        o.addProperty("studentAnswer", studentAnswer);
        o.add("items", items(q));
        o.add("question", questionEntity(db, q));
        o.add("questionLib", questionEntity(db, q));
        return o;
    }

    // ---- exercises ----

    /** A test id no homework test or exercise has. */
    static long newTestId(State db) {
        long id = db.nextId("similarTests", "testId");
        for (String[] t : new String[][]{{"exercises", "testId"}, {"testClasses", "testId"}, {"userTests", "userTestId"}}) {
            id = Math.max(id, db.nextId(t[0], t[1]));
        }
        return id;
    }

    /** Stores and scores a submitted exercise; wrong answers go to the wrong-question book. */
    static JsonObject save(Call c) {
        return save(c, newTestId(c.db), c.str("exerciseType", ""), c.arr("testDetailList"));
    }

    /** Stores (or stores again) the answers of the exercise testId, scored against the bank. */
    static JsonObject save(Call c, long testId, String exerciseType, JsonArray answers) {
        String userId = c.userId();
        c.db.delete("exercises", "testId", testId);
        JsonObject ex = new JsonObject();
        ex.addProperty("testId", testId);
        ex.addProperty("userId", Long.parseLong(userId));
        for (String key : new String[]{"subjectId", "textId", "catalogId", "knowledgeId", "fromType", "useTime"}) {
            ex.addProperty(key, c.str(key, ""));
        }
        ex.addProperty("exerciseType", exerciseType);
        ex.addProperty("createTime", now());
        JsonArray details = new JsonArray();
        int right = 0;
        for (JsonElement e : answers) {
            JsonObject d = e.getAsJsonObject();
            JsonObject q = question(c.db, s(d, "questlibId"));
            if (q == null) {
                continue;
            }
            boolean ok = isRight(q, s(d, "studentAnswer"));
            JsonObject detail = new JsonObject();
            detail.addProperty("questlibId", n(q, "questlibId"));
            detail.addProperty("type", s(q, "type"));
            detail.addProperty("studentAnswer", s(d, "studentAnswer"));
            detail.addProperty("right", ok);
            details.add(detail);
            if (ok) {
                right++;
            }
            // a wrong answer goes to the wrong-question book there too
            KnowledgeMapCentre.answered(c.db, userId, s(q, "questlibId"), s(d, "studentAnswer"), ok,
                    String.valueOf(testId), "exercise");
            if (ex.get("subjectId").getAsString().isEmpty()) {
                ex.addProperty("subjectId", s(q, "subjectId"));
            }
        }
        ex.add("details", details);
        ex.addProperty("questionNum", details.size());
        ex.addProperty("rightNum", right);
        ex.addProperty("accuracy", details.size() == 0 ? 0.0 : Math.round(right * 10000.0 / details.size()) / 100.0);
        c.db.insert("exercises", "testId", ex);
        return ex;
    }

    static JsonObject exerciseOf(Call c, String testId) {
        JsonObject ex = c.db.get("exercises", "testId", testId);
        if (ex == null) {
            throw new Fail("没有这次练习: " + testId);
        }
        return ex;
    }

    /** One page of rows (pageIndex from 1); past the last page the items are empty. */
    static JsonObject page(List<JsonObject> rows, int pageIndex, int pageSize) {
        int size = Math.max(1, pageSize);
        int cur = Math.max(1, pageIndex);
        JsonArray items = new JsonArray();
        for (int i = (cur - 1) * size; i < Math.min(rows.size(), cur * size); i++) {
            items.add(rows.get(i));
        }
        JsonObject p = new JsonObject();
        p.add("items", items);
        p.addProperty("rowsCount", rows.size());
        p.addProperty("pageSize", size);
        p.addProperty("pagesCount", Math.max(1, (rows.size() + size - 1) / size));
        p.addProperty("curIndex", cur);
        p.addProperty("preIndex", Math.max(1, cur - 1));
        p.addProperty("nextIndex", cur + 1);
        return p;
    }

    /** The user's exercises (newest first) as the recent lists read them. */
    static List<JsonObject> myExercises(Call c, String textId, String catalogId, String subjectId, String userTestType) {
        Set<String> catalogs = catalogId == null || catalogId.isEmpty() ? null : catalogAndChildren(c.db, catalogId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ex : c.db.where("exercises", "userId", c.userId())) {
            if ((textId == null || textId.isEmpty() || State.eq(ex, "textId", textId))
                    && (catalogs == null || catalogs.contains(s(ex, "catalogId")))
                    && (subjectId == null || subjectId.isEmpty() || State.eq(ex, "subjectId", subjectId))
                    && (userTestType == null || userTestType.isEmpty() || State.eq(ex, "exerciseType", userTestType))) {
                JsonObject item = new JsonObject();
                item.addProperty("testId", n(ex, "testId"));
                item.addProperty("userId", n(ex, "userId"));
                item.addProperty("subjectId", n(ex, "subjectId"));
                item.addProperty("useTime", s(ex, "useTime"));
                item.addProperty("updateTime", s(ex, "createTime"));
                item.addProperty("questionNum", n(ex, "questionNum"));
                item.addProperty("rightNum", n(ex, "rightNum"));
                item.addProperty("accuracy", ex.get("accuracy").getAsDouble());
                item.addProperty("userTestType", n(ex, "exerciseType"));
                item.addProperty("fromType", n(ex, "fromType"));
                out.add(0, item);
            }
        }
        return out;
    }

    // ---- tests of like questions recommended after a homework ----

    /**
     * The student's like-question tests of a homework test: one for each question answered wrong
     * there that has like questions in the bank (up to 5 choice questions on its knowledge points).
     */
    static List<JsonObject> similarTests(State db, String userId, String testObjId) {
        JsonObject userTest = Tests.userTest(db, testObjId, userId);
        if (userTest != null) {
            for (JsonObject d : Tests.details(db, s(userTest, "userTestId"))) {
                if (!"0".equals(s(d, "isRight")) || hasSimilarTest(db, userId, testObjId, s(d, "questlibId"))) {
                    continue;
                }
                final JsonObject original = question(db, s(d, "questlibId"));
                List<JsonObject> like = pick(db, q -> !State.eq(q, "questlibId", s(original, "questlibId"))
                        && State.eq(q, "subjectId", s(original, "subjectId"))
                        && hasKnowledge(db, q, s(original, "knowledgeIds")), 5);
                if (original == null || like.isEmpty()) {
                    continue;
                }
                JsonArray ids = new JsonArray();
                for (JsonObject q : like) {
                    ids.add(n(q, "questlibId"));
                }
                long testId = newTestId(db);
                JsonObject row = new JsonObject();
                row.addProperty("testId", testId);
                row.addProperty("userTestId", testId);
                row.addProperty("testObjId", Long.parseLong(testObjId));
                row.addProperty("userId", Long.parseLong(userId));
                row.addProperty("oriQuestlibId", s(original, "questlibId"));
                row.addProperty("questlibIds", ids.toString().replaceAll("[\\[\\]]", ""));
                row.addProperty("questionNum", ids.size());
                row.addProperty("userTestType", 2);
                row.addProperty("isCorrect", 0);
                row.addProperty("createTime", now());
                db.insert("similarTests", "testId", row);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : db.where("similarTests", "userId", userId)) {
            if (State.eq(t, "testObjId", testObjId)) {
                out.add(t);
            }
        }
        return out;
    }

    private static boolean hasSimilarTest(State db, String userId, String testObjId, String questlibId) {
        for (JsonObject t : db.where("similarTests", "userId", userId)) {
            if (State.eq(t, "testObjId", testObjId) && State.eq(t, "oriQuestlibId", questlibId)) {
                return true;
            }
        }
        return false;
    }
}
