/*
 * Server stand-in: the knowledge-map centres (BusinessCenter4KnowlegeMap, BusinessCenter4EduKnowledge).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import static server.State.n;
import static server.State.s;

/**
 * Mastery of a knowledge point is the share of right answers among the scored answers (table
 * "answers") on questions of that point: below 60 weak, below 90 normal, else skilled; no answer
 * yet is unlearned.
 */
public class KnowledgeMapCentre {

    /** The "control" codes of the lists: 1 weak, 2 normal, 3 skilled, 4 unlearned. */
    static final int WEAK = 1, NORMAL = 2, SKILLED = 3, UNLEARNED = 4;

    /**
     * Records one scored answer; maps and reports follow from these rows, and a wrong one goes
     * into the student's wrong-question book.
     */
    public static void answered(State db, String userId, String questlibId, String answer, boolean right,
                                String testId, String source) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("questlibId", questlibId);
        row.addProperty("answer", answer);
        row.addProperty("right", right);
        row.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        row.addProperty("testId", testId);
        row.addProperty("source", source);
        db.insert("answers", null, row);
        JsonObject q = Practice.question(db, questlibId);
        if (!right && q != null) {
            Practice.recordWrong(db, userId, q, answer, testId);
        }
    }

    // ---- knowledge-point practice (syncpractice) ----

    /** Questions of a knowledge point (or the points under it) in the subject, up to num. */
    public Object map__MySelfExercise(Call c) {
        Set<String> points = new java.util.HashSet<>();
        points.add(c.str("knowledgeId", ""));
        for (JsonObject k : c.db.table("knowledges")) {
            if (points.contains(s(k, "parentId"))) {
                points.add(s(k, "knowledgeId"));
            }
        }
        final String subjectId = c.str("subjectId", "");
        final String ids = String.join(",", points);
        List<JsonObject> questions = Practice.pick(c.db, q -> (subjectId.isEmpty() || State.eq(q, "subjectId", subjectId))
                && Practice.hasKnowledge(c.db, q, ids), c.num("num", 10));
        return Body.ok("data", Practice.exerciseList(c.db, questions, false));
    }

    // ---- the maps, the point details and the class ranking ----

    /** Counts of the subject's points per group, for a class (teacher) or for one student. */
    public Object map__queryPointInfo(Call c) {
        String type = c.str("map.userType", "");
        boolean student = "00".equals(type) || "02".equals(type);
        List<String> users = student ? Collections.singletonList(c.str("map.userId", c.userId()))
                : ids(students(c.db, c.str("map.classId")));
        int[] count = new int[5];
        List<JsonObject> points = points(c.db, c.str("map.subjectId"));
        for (JsonObject point : points) {
            count[group(score(tally(c.db, users, point, null)))]++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalPoint", points.size());
        data.addProperty("weakPoint", count[WEAK]);
        data.addProperty("normalPoint", count[NORMAL]);
        data.addProperty("skilledPoint", count[SKILLED]);
        data.addProperty("nowTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return Body.ok("data", data);
    }

    /** The class's points of one group (control), a page of them, each with its students. */
    public Object map_teacherKnowledgeDetail(Call c) {
        String classId = c.str("classId");
        List<JsonObject> students = students(c.db, classId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject point : points(c.db, c.str("subjectId"))) {
            JsonObject d = classDetails(c.db, point, classId);
            if (group(score(d)) == c.num("control", 0)) {
                rows.add(d);
            }
        }
        return list(c, rows, students.size());
    }

    /** The student's points of one group (control), a page of them. */
    public Object map_queryMyKnowledgeDetail(Call c) {
        JsonObject user = c.db.user(c.str("userId", c.userId()));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject point : points(c.db, c.str("subjectId"))) {
            JsonObject d = studentDetails(c.db, point, user);
            if (group(score(d)) == c.num("control", 0)) {
                rows.add(d);
            }
        }
        return list(c, rows, students(c.db, s(user, "classId")).size());
    }

    /** One point: the caller's (a student's) detail, the class's and the grade's. */
    public Object user__queryKnowledgeById(Call c) {
        JsonObject point = c.db.need("knowledges", "knowledgeId", c.str("map.knowledgeId"), "没有这个知识点");
        boolean student = "00".equals(s(c.user, "userType"));
        String classId = student ? s(c.user, "classId") : c.str("map.classId");
        JsonObject cls = c.db.get("classes", "classId", classId);
        JsonObject b = Body.ok();
        b.addProperty("subjectId", s(point, "subjectId"));
        b.addProperty("stageId", s(c.db.get("subjects", "subjectId", s(point, "subjectId")), "stageId"));
        b.addProperty("knowledgeId", s(point, "knowledgeId"));
        b.addProperty("knowledgeCode", s(point, "knowledgeCode"));
        b.addProperty("className", s(cls, "className"));
        JsonObject teacher = classDetails(c.db, point, classId);
        b.add("teacherDetail", teacher);
        b.add("classDetail", teacher.get("classDetail"));
        b.add("gradeDetail", teacher.get("gradeDetail"));
        if (student) {
            JsonObject me = detail(tally(c.db, Collections.singletonList(c.userId()), point, null), point);
            me.addProperty("imp", imp(me, teacher.getAsJsonObject("classDetail")));
            b.add("stuDetail", me);
        }
        return b;
    }

    /** The caller's class ranked on one point: key "score,headImage,userName,userId", best ten. */
    public Object map__getClassAllRates(Call c) {
        JsonObject point = c.db.need("knowledges", "knowledgeId", c.str("map.knowledges"), "没有这个知识点");
        List<JsonObject> students = students(c.db, s(c.user, "classId"));
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonObject st : students) {
            JsonObject d = detail(tally(c.db, Collections.singletonList(s(st, "userId")), point, null), point);
            if (d.has("score")) {
                JsonObject r = new JsonObject();
                r.addProperty("score", d.get("score").getAsFloat());
                r.addProperty("key", d.get("score").getAsFloat() + "," + str(st, "imgFileId") + ","
                        + s(st, "userName") + "," + s(st, "userId"));
                ranked.add(r);
            }
        }
        ranked.sort((a, b) -> Float.compare(b.get("score").getAsFloat(), a.get("score").getAsFloat()));
        JsonArray list = new JsonArray();
        for (JsonObject r : ranked.subList(0, Math.min(10, ranked.size()))) {
            list.add(r);
        }
        JsonObject data = new JsonObject();
        data.addProperty("flag", true);
        data.addProperty("overNum", students.size());
        data.add("list", list);
        return Body.ok("data", data);
    }

    // ---- mastery ----

    /** {right, all} answers of the users on questions of the point, within the month (yyyy-MM) if given. */
    static long[] tally(State db, List<String> userIds, JsonObject point, String month) {
        long[] t = new long[2];
        for (JsonObject a : db.table("answers")) {
            if (!userIds.contains(s(a, "userId")) || (month != null && !str(a, "time").startsWith(month))) {
                continue;
            }
            JsonObject q = db.get("questions", "questlibId", s(a, "questlibId"));
            if (q != null && State.list(q, "knowledgeIds").contains(s(point, "knowledgeId"))) {
                t[0] += Boolean.parseBoolean(s(a, "right")) ? 1 : 0;
                t[1]++;
            }
        }
        return t;
    }

    /** {knowledgeId, knowledgeName, correct, total} and score (percent, one decimal) when answered. */
    static JsonObject detail(long[] t, JsonObject point) {
        JsonObject d = new JsonObject();
        d.addProperty("knowledgeId", s(point, "knowledgeId"));
        d.addProperty("knowledgeName", s(point, "knowledgeName"));
        d.addProperty("correct", t[0]);
        d.addProperty("total", t[1]);
        if (t[1] > 0) {
            d.addProperty("score", Math.round(1000.0 * t[0] / t[1]) / 10.0);
        }
        return d;
    }

    static Double score(JsonObject d) {
        return d.has("score") ? d.get("score").getAsDouble() : null;
    }

    static Double score(long[] t) {
        return t[1] == 0 ? null : 100.0 * t[0] / t[1];
    }

    static int group(Double score) {
        return score == null ? UNLEARNED : score < 60 ? WEAK : score < 90 ? NORMAL : SKILLED;
    }

    /** How far a is above b, in points (0 when either is unanswered). */
    static double imp(JsonObject a, JsonObject b) {
        return a.has("score") && b.has("score")
                ? Math.round(10 * (score(a) - score(b))) / 10.0 : 0;
    }

    /** A student's detail of a point, with the class's and the grade's. */
    static JsonObject studentDetails(State db, JsonObject point, JsonObject user) {
        JsonObject cls = classDetail(db, point, s(user, "classId"));
        JsonObject d = detail(tally(db, Collections.singletonList(s(user, "userId")), point, null), point);
        d.addProperty("pointId", n(point, "knowledgeId"));
        d.addProperty("imp", imp(d, cls));
        d.add("classDetail", cls);
        d.add("gradeDetail", gradeDetail(db, point, s(db.get("classes", "classId", s(user, "classId")), "gradeId")));
        return d;
    }

    /** A class's detail of a point: its students by group and the grade's detail beside. */
    static JsonObject classDetails(State db, JsonObject point, String classId) {
        JsonObject cls = classDetail(db, point, classId);
        JsonObject grade = gradeDetail(db, point, s(db.get("classes", "classId", classId), "gradeId"));
        JsonObject d = detail(new long[]{n(cls, "correct"), n(cls, "total")}, point);
        d.addProperty("pointId", n(point, "knowledgeId"));
        d.addProperty("imp", imp(cls, grade));
        d.add("classDetail", cls);
        d.add("gradeDetail", grade);
        JsonArray[] lists = {null, new JsonArray(), new JsonArray(), new JsonArray(), new JsonArray()};
        List<JsonObject> students = students(db, classId);
        for (JsonObject st : students) {
            JsonObject one = detail(tally(db, Collections.singletonList(s(st, "userId")), point, null), point);
            int g = group(score(one));
            JsonObject row = new JsonObject();
            if (g == UNLEARNED) {
                row.addProperty("userId", n(st, "userId"));
            } else {
                row.addProperty("studentId", s(st, "userId"));
                row.addProperty("score", score(one));
                row.addProperty("correct", n(one, "correct"));
                row.addProperty("total", n(one, "total"));
                row.addProperty("imp", imp(one, cls));
            }
            row.addProperty("userName", s(st, "userName"));
            row.addProperty("userImgPath", s(st, "imgFileId"));
            lists[g].add(row);
        }
        d.add("weakList", lists[WEAK]);
        d.add("normalList", lists[NORMAL]);
        d.add("skilledList", lists[SKILLED]);
        d.add("noStudUinginfo", lists[UNLEARNED]);
        d.addProperty("weakCount", lists[WEAK].size());
        d.addProperty("normalCount", lists[NORMAL].size());
        d.addProperty("skilledCount", lists[SKILLED].size());
        d.addProperty("noStudyingCount", lists[UNLEARNED].size());
        d.addProperty("students", students.size());
        return d;
    }

    static JsonObject classDetail(State db, JsonObject point, String classId) {
        return withStudents(db, point, students(db, classId));
    }

    static JsonObject gradeDetail(State db, JsonObject point, String gradeId) {
        List<JsonObject> students = new ArrayList<>();
        for (JsonObject cls : db.where("classes", "gradeId", gradeId)) {
            students.addAll(students(db, s(cls, "classId")));
        }
        return withStudents(db, point, students);
    }

    private static JsonObject withStudents(State db, JsonObject point, List<JsonObject> students) {
        JsonObject d = detail(tally(db, ids(students), point, null), point);
        d.addProperty("students", students.size());
        return d;
    }

    /** One page (pageIndex from 1) of detail rows as {data:{list:{details, stuTotal, ...}}}. */
    private static JsonObject list(Call c, List<JsonObject> rows, int stuTotal) {
        int size = Math.max(1, c.num("pageSize", 14));
        int index = Math.max(1, c.num("pageIndex", 1));
        JsonArray details = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) {
            details.add(rows.get(i));
        }
        JsonObject list = new JsonObject();
        list.add("details", details);
        list.addProperty("stuTotal", stuTotal);
        list.addProperty("pageNo", index);
        list.addProperty("pageSize", size);
        list.addProperty("recordsTotal", rows.size());
        list.addProperty("pageCount", (rows.size() + size - 1) / size);
        list.addProperty("subjectId", c.str("subjectId"));
        list.addProperty("classId", c.str("classId"));
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Body.ok("data", data);
    }

    // ---- lookups ----

    /** The subject's knowledge points that have no sub-points, in data order. */
    static List<JsonObject> points(State db, String subjectId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : db.where("knowledges", "subjectId", subjectId)) {
            if (db.get("knowledges", "parentId", s(k, "knowledgeId")) == null) {
                out.add(k);
            }
        }
        return out;
    }

    static List<JsonObject> students(State db, String classId) {
        return db.where("users", u -> "00".equals(s(u, "userType")) && State.eq(u, "classId", classId));
    }

    static List<String> ids(List<JsonObject> users) {
        List<String> out = new ArrayList<>();
        for (JsonObject u : users) {
            out.add(s(u, "userId"));
        }
        return out;
    }

    static String str(JsonObject row, String field) {
        String v = s(row, field);
        return v == null ? "" : v;
    }

    // ---- the knowledge tree of the question bank ----

    /** The knowledge points of a subject: data [{knowledgeId, knowledgeName, knowledgeCode, parentId, level, isLeaf}]. */
    public Object open__queryKnowledgeList(Call c) {
        JsonArray data = new JsonArray();
        for (JsonObject k : c.db.where("knowledges", "subjectId", c.str("subjectId"))) {
            JsonObject o = k.deepCopy();
            o.addProperty("level", State.n(k, "levelNum"));
            o.addProperty("stageId", c.str("stageId"));
            o.addProperty("isLeaf", c.db.where("knowledges", "parentId", State.s(k, "knowledgeId")).isEmpty() ? 1 : 0);
            data.add(o);
        }
        return Body.ok("data", data);
    }

    // ---- the student app's message centre ----

    /**
     * map {subjectId, stageId, classId, knowledgeId}: isStudy "2" when the point has been
     * practised (by the caller; for a teacher, by a student of the class), else "1".
     */
    public Object user__isStudy(Call c) {
        JsonObject point = c.db.get("knowledges", "knowledgeId", c.str("map.knowledgeId"));
        List<String> who = new ArrayList<>();
        if ("00".equals(s(c.user, "userType"))) {
            who.add(c.userId());
        } else {
            for (JsonObject u : c.db.where("users", "classId", c.str("map.classId"))) {
                who.add(s(u, "userId"));
            }
        }
        JsonObject b = Body.ok();
        b.addProperty("isStudy", point != null && tally(c.db, who, point, null)[1] > 0 ? "2" : "1");
        return b;
    }
}
