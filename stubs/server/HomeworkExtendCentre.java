/* Server stand-in: the homework extension centre (BusinessCenter4HomeworkExtend). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import static server.State.s;

public class HomeworkExtendCentre {

    // ---- the wrong-question book (wqbook) and sync practice (syncpractice) ----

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

    // ---- knowledge points of a class test and layered exercises ----

    /** For each knowledge point of the test's questions: weak, common and skilled counts. */
    public Object task__statHomeworkByKnowlege(Call c) {
        JsonObject tc = Tests.testClass(c.db, c.str("testId"));
        JsonObject work = Tests.homework(c.db, s(tc, "homeworkId"));
        java.util.Set<String> points = new java.util.LinkedHashSet<>();
        for (String q : Tests.questlibIds(c.db, work)) {
            points.addAll(State.list(Tests.question(c.db, q), "knowledgeIds"));
        }
        JsonArray stats = new JsonArray();
        for (String k : points) {
            Map<JsonObject, Long> acc = Tests.knowledgeAccuracy(c.db, tc, k);
            int[] count = new int[4];
            long sum = 0;
            for (long a : acc.values()) {
                count[Tests.level(a)]++;
                sum += a;
            }
            JsonObject o = new JsonObject();
            o.addProperty("knowledgeId", k);
            o.addProperty("knowledgeName", s(c.db.get("knowledges", "knowledgeId", k), "knowledgeName"));
            o.addProperty("weakNum", String.valueOf(count[1]));
            o.addProperty("commonNum", String.valueOf(count[2]));
            o.addProperty("goodNum", String.valueOf(count[3]));
            o.addProperty("classAvgAccuracy", String.valueOf(acc.isEmpty() ? 0 : Math.round((double) sum / acc.size())));
            o.addProperty("layeringExercises", c.db.where("layeringExercises", r -> State.eq(r, "testId", s(tc, "testId"))
                    && State.eq(r, "knowledgeId", k)).isEmpty() ? "0" : "1");
            stats.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("homeworkId", State.n(work, "homeworkId"));
        data.addProperty("homeworkName", s(work, "homeworkName"));
        data.add("statList", stats);
        return Body.ok("data", data);
    }

    /**
     * eduLayeringExercis {knowledgeId, userTestId (the class test)}: the students by level with
     * questions of the point for each: weak ones get easy questions (simple), common ones medium
     * (medium), skilled ones hard (difficulty).
     */
    public Object task__querylayeringExercises(Call c) {
        String knowledgeId = c.str("eduLayeringExercis.knowledgeId");
        JsonObject tc = Tests.testClass(c.db, c.str("eduLayeringExercis.userTestId"));
        Map<JsonObject, Long> acc = Tests.knowledgeAccuracy(c.db, tc, knowledgeId);
        JsonObject b = Body.ok();
        String[] names = {null, "simple", "medium", "difficulty"};
        for (int level = 1; level <= 3; level++) {
            JsonArray students = new JsonArray();
            for (Map.Entry<JsonObject, Long> e : acc.entrySet()) {
                if (Tests.level(e.getValue()) == level) {
                    JsonObject st = new JsonObject();
                    st.addProperty("userId", State.n(e.getKey(), "userId"));
                    st.addProperty("userName", s(e.getKey(), "userName"));
                    st.addProperty("userImgPath", s(e.getKey(), "imgFileId"));
                    students.add(st);
                }
            }
            JsonArray questions = new JsonArray();
            for (JsonObject q : layeringQuestions(c.db, knowledgeId, level)) {
                questions.add(q.deepCopy());
            }
            JsonObject one = new JsonObject();
            one.add("student", students);
            one.add("eduQuestion", questions);
            b.add(names[level], one);
        }
        return b;
    }

    /** Questions of the knowledge point at the difficulty, else any of the point, at most three. */
    static java.util.List<JsonObject> layeringQuestions(State db, String knowledgeId, int level) {
        java.util.List<JsonObject> at = db.where("questions", q -> State.list(q, "knowledgeIds").contains(knowledgeId)
                && State.n(q, "difficuleLevel") == level);
        if (at.isEmpty()) {
            at = db.where("questions", q -> State.list(q, "knowledgeIds").contains(knowledgeId));
        }
        return at.subList(0, Math.min(3, at.size()));
    }

    /** The week of the term (1 = the week the current term year starts) at this moment. */
    static int currentWeek(State db, JsonObject user) {
        JsonObject term = UserCentre.termyear(db, user);
        try {
            long start = new java.text.SimpleDateFormat("yyyy-MM-dd").parse(s(term, "startDateStr")).getTime();
            return (int) Math.max(1, (System.currentTimeMillis() - start) / (7L * 24 * 3600 * 1000) + 1);
        } catch (java.text.ParseException | NullPointerException e) {
            return 1;
        }
    }

    /**
     * subjectId, gradeId, classId: the weekly tests of the subject and grade (homeworks with
     * weekNum and no parent) as the class sees them: flag 4 not open yet, 3 open and not given,
     * 2 given with answers still to mark or to come, 1 all handed in answers marked. With none,
     * listHomeWork is left out (the teacher's screen then shows its empty view).
     */
    public Object task__getHomeWorkList(Call c) {
        String classId = c.str("classId");
        int week = currentWeek(c.db, c.user);
        JsonArray list = new JsonArray();
        for (JsonObject base : c.db.where("homeworks", w -> w.has("weekNum") && !w.has("parentHomeworkId")
                && State.eq(w, "subjectId", c.str("subjectId")) && State.eq(w, "gradeId", c.str("gradeId")))) {
            JsonObject o = new JsonObject();
            String baseId = s(base, "homeworkId");
            int weekNum = (int) State.n(base, "weekNum");
            o.addProperty("base_homework_id", baseId);
            o.addProperty("week_num", weekNum);
            o.addProperty("homework_name", s(base, "homeworkName"));
            o.addProperty("paper_id", s(base, "paperId"));
            o.addProperty("text_id", s(base, "textId"));
            o.addProperty("catalog_id", s(base, "catalogId"));
            o.addProperty("course_id", s(base, "subjectId"));
            o.addProperty("question_count", Tests.questlibIds(c.db, base).size());
            JsonObject mine = null;
            java.util.List<Long> classAverages = new java.util.ArrayList<>();
            for (JsonObject given : c.db.where("homeworks", "parentHomeworkId", baseId)) {
                for (JsonObject tc : c.db.where("testClasses", "homeworkId", s(given, "homeworkId"))) {
                    long avg = Long.parseLong(Tests.avgAccuracy(Tests.submittedTests(c.db, s(tc, "testId"))));
                    classAverages.add(avg);
                    if (State.eq(tc, "classId", classId)) {
                        mine = tc;
                    }
                }
            }
            o.addProperty("usedCount", classAverages.size());
            if (mine == null) {
                o.addProperty("homework_id", baseId);
                o.addProperty("parent_homeworkid", "");
                o.addProperty("flag", weekNum > week ? "4" : "3");
            } else {
                java.util.List<JsonObject> handedIn = Tests.submittedTests(c.db, s(mine, "testId"));
                long avg = Long.parseLong(Tests.avgAccuracy(handedIn));
                int unCorrect = Tests.uncorrected(c.db, s(mine, "testId"));
                int total = Tests.students(c.db, classId).size();
                int beaten = 0;
                for (long a : classAverages) {
                    beaten += a < avg ? 1 : 0;
                }
                o.addProperty("homework_id", s(mine, "homeworkId"));
                o.addProperty("parent_homeworkid", baseId);
                o.addProperty("test_id", s(mine, "testId"));
                o.addProperty("end_time", s(mine, "endTime"));
                o.addProperty("class_total", total);
                o.addProperty("submit_number", handedIn.size());
                o.addProperty("participationNum", handedIn.size());
                o.addProperty("un_correct", unCorrect);
                o.addProperty("avg_accuracy", String.valueOf(avg));
                o.addProperty("rank", beaten);
                o.addProperty("flag", !handedIn.isEmpty() && unCorrect == 0 ? "1" : "2");
            }
            list.add(o);
        }
        JsonObject b = list.size() == 0 ? Body.ok() : Body.ok("listHomeWork", list);
        b.addProperty("current_week_num", week);
        return b;
    }

    // ---- the student app's message centre ----

    /**
     * userId, userType, testId: isDone "1" while there is work left (a student's test not yet
     * submitted; for a teacher, submitted tests not yet marked), else "2".
     */
    public Object user__isDone(Call c) {
        String me = c.str("userId", c.userId());
        boolean student = "00".equals(c.str("userType", State.s(c.user, "userType")));
        boolean open = false;
        for (JsonObject test : c.db.where("userTests", "testId", c.str("testId"))) {
            open |= student ? State.eq(test, "userId", me) && "0".equals(State.s(test, "status"))
                    : "1".equals(State.s(test, "status"));
        }
        JsonObject b = Body.ok();
        b.addProperty("isDone", open ? "1" : "2");
        return b;
    }

    // ---- where a review homework from a learning report goes ----

    /** subjectId, classId, teacherId: the course, its term, the class's textbook and its first catalog. */
    public Object task__getCourseInfoByTeacherId(Call c) {
        JsonObject course = null;
        for (JsonObject co : c.db.where("courses", "teacherId", c.str("teacherId", c.userId()))) {
            if (State.eq(co, "classId", c.str("classId")) && State.eq(co, "subjectId", c.str("subjectId"))) {
                course = co;
            }
        }
        if (course == null) {
            throw new Fail("没有这门课程");
        }
        JsonObject cls = c.db.get("classes", "classId", s(course, "classId"));
        JsonObject text = null;
        for (JsonObject t : c.db.where("textbooks", "subjectId", s(course, "subjectId"))) {
            if (text == null || State.eq(t, "gradeId", s(cls, "gradeId"))) {
                text = t;
            }
        }
        JsonObject catalog = c.db.get("catalogs", "textId", s(text, "textId"));
        JsonObject b = Body.ok();
        b.addProperty("courseId", State.n(course, "courseId"));
        b.addProperty("termyearId", State.n(course, "termyearId"));
        b.addProperty("textbookId", State.n(text, "textId"));
        b.addProperty("catalogId", s(catalog, "catalogId"));
        return b;
    }

    // ---- the student's weekly tests ----

    /**
     * subjectId, classId: the weekly tests of the subject for the student's grade as the student
     * sees them: isParticipation 2 not given to the class yet, 0 given and not handed in, 1 handed
     * in (is_correct 1 once marked), with the student's accuracy, stars and how many classmates did
     * worse.
     */
    public Object task__getStuHomeWorkList(Call c) {
        String classId = c.str("classId", s(c.user, "classId"));
        JsonObject klass = c.db.get("classes", "classId", classId);
        JsonArray list = new JsonArray();
        for (JsonObject base : c.db.where("homeworks", w -> w.has("weekNum") && !w.has("parentHomeworkId")
                && State.eq(w, "subjectId", c.str("subjectId")) && State.eq(w, "gradeId", s(klass, "gradeId")))) {
            JsonObject o = new JsonObject();
            o.addProperty("week_num", State.n(base, "weekNum"));
            o.addProperty("homework_name", s(base, "homeworkName"));
            o.addProperty("homework_type", s(base, "homeworkType"));
            o.addProperty("paper_id", State.n(base, "paperId"));
            o.addProperty("text_id", State.n(base, "textId"));
            o.addProperty("catalog_id", s(base, "catalogId"));
            o.addProperty("course_id", State.n(base, "subjectId"));
            o.addProperty("grade_id", State.n(base, "gradeId"));
            o.addProperty("question_count", Tests.questlibIds(c.db, base).size());
            o.addProperty("homework_id", State.n(base, "homeworkId"));
            o.addProperty("isParticipation", "2");
            for (JsonObject given : c.db.where("homeworks", "parentHomeworkId", s(base, "homeworkId"))) {
                for (JsonObject tc : c.db.where("testClasses", "homeworkId", s(given, "homeworkId"))) {
                    JsonObject t = Tests.userTest(c.db, s(tc, "testId"), c.userId());
                    if (!State.eq(tc, "classId", classId) || t == null) {
                        continue;
                    }
                    java.util.List<JsonObject> handedIn = Tests.submittedTests(c.db, s(tc, "testId"));
                    long mine = State.n(t, "accuracy");
                    int beaten = 0;
                    for (JsonObject other : handedIn) {
                        beaten += State.n(other, "accuracy") < mine ? 1 : 0;
                    }
                    o.addProperty("homework_id", State.n(given, "homeworkId"));
                    o.addProperty("test_id", State.n(tc, "testId"));
                    o.addProperty("end_time", s(tc, "endTime"));
                    o.addProperty("participationNum", handedIn.size());
                    o.addProperty("isParticipation", Tests.submitted(t) ? "1" : "0");
                    o.addProperty("is_correct", "2".equals(s(t, "status")) ? 1 : 0);
                    o.addProperty("user_accuracy", mine);
                    o.addProperty("star_num", String.valueOf(Tests.submitted(t) ? mine >= 90 ? 3 : mine >= 60 ? 2 : 1 : 0));
                    o.addProperty("beatNum", Tests.submitted(t) ? beaten : 0);
                    o.addProperty("submitTime", s(t, "submitTime"));
                }
            }
            list.add(o);
        }
        JsonObject b = Body.ok("listHomeWork", list);
        b.addProperty("current_week_num", currentWeek(c.db, c.user));
        return b;
    }
}
