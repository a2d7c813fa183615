/* Server stand-in: the test centre (BusinessCenter4Test). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import static server.State.s;

/**
 * A learning report (analyse) is one class, one subject and one month in which the class's students
 * answered questions of that subject; its id is yyyyMM * 10000 + classId * 100 + subjectId. Its
 * page is ReportPages'.
 */
public class TestCentre {

    /**
     * eduTestAnalyse {analyseType "2" (a student: userId, subjectId) or "4" (a teacher: teacherId,
     * classId)}: the reports, newest first, with the status of their notice message.
     */
    public Object stat__getEduTestAnalyseList(Call c) {
        boolean teacher = "4".equals(c.str("eduTestAnalyse.analyseType"));
        JsonObject user = c.db.user(c.str(teacher ? "eduTestAnalyse.teacherId" : "eduTestAnalyse.userId", c.userId()));
        reportMessages(c.db, user);
        String filter = c.str(teacher ? "eduTestAnalyse.classId" : "eduTestAnalyse.subjectId");
        JsonArray list = new JsonArray();
        for (JsonObject r : reports(c.db, user)) {
            if (filter == null || State.eq(r, teacher ? "classId" : "subjectId", filter)) {
                JsonObject m = notice(c.db, user, s(r, "id"));
                r.addProperty("status", m == null ? "1" : s(m, "status"));
                r.addProperty("msgId", s(m, "id"));
                list.add(r);
            }
        }
        return Body.ok("eduTestAnalyseList", list);
    }

    /** The user's reports: a student's own class and answered subjects, a teacher's courses. */
    static List<JsonObject> reports(State db, JsonObject user) {
        boolean student = "00".equals(s(user, "userType"));
        TreeMap<Long, JsonObject> byId = new TreeMap<>();
        for (JsonObject a : db.table("answers")) {
            JsonObject who = db.user(s(a, "userId"));
            JsonObject q = db.get("questions", "questlibId", s(a, "questlibId"));
            String time = s(a, "time");
            if (who == null || q == null || time == null || time.length() < 7) {
                continue;
            }
            String classId = s(who, "classId");
            boolean mine = student ? State.eq(a, "userId", s(user, "userId"))
                    : !db.where("courses", co -> State.eq(co, "teacherId", s(user, "userId"))
                            && State.eq(co, "classId", classId) && State.eq(co, "subjectId", s(q, "subjectId"))).isEmpty();
            if (mine) {
                long id = Long.parseLong(time.substring(0, 4) + time.substring(5, 7)) * 10000
                        + Long.parseLong(classId) * 100 + Long.parseLong(s(q, "subjectId"));
                byId.put(id, report(db, id));
            }
        }
        return new ArrayList<>(byId.descendingMap().values());
    }

    /** {id, analyseName, subjectId, subjectName, classId, className, yearMonth} of a report id. */
    static JsonObject report(State db, long id) {
        long ym = id / 10000;
        String month = ym / 100 + "-" + String.format("%02d", ym % 100);
        JsonObject subject = db.get("subjects", "subjectId", id % 100);
        JsonObject cls = db.get("classes", "classId", id / 100 % 100);
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("analyseName", ym / 100 + "年" + ym % 100 + "月学情报告");
        r.addProperty("subjectId", id % 100);
        r.addProperty("subjectName", s(subject, "subjectName"));
        r.addProperty("stageId", s(subject, "stageId"));
        r.addProperty("classId", id / 100 % 100);
        r.addProperty("className", s(cls, "className"));
        r.addProperty("gradeId", s(cls, "gradeId"));
        r.addProperty("yearMonth", month);
        return r;
    }

    /** Announces each of the user's reports once (8020 student, 8021 teacher; table "reportNotices"). */
    static void reportMessages(State db, JsonObject user) {
        if (user == null) {
            return;
        }
        boolean student = "00".equals(s(user, "userType"));
        for (JsonObject r : reports(db, user)) {
            if (db.where("reportNotices", n -> State.eq(n, "userId", s(user, "userId")) && State.eq(n, "analyseId", s(r, "id"))).isEmpty()) {
                JsonObject announced = new JsonObject();
                announced.addProperty("userId", s(user, "userId"));
                announced.addProperty("analyseId", s(r, "id"));
                db.insert("reportNotices", null, announced);
                JsonObject content = new JsonObject();
                content.addProperty("analyseId", s(r, "id"));
                content.addProperty("analyseName", s(r, "analyseName"));
                content.addProperty("subjectId", s(r, "subjectId"));
                content.addProperty("subjectName", s(r, "subjectName"));
                content.addProperty("classId", s(r, "classId"));
                content.addProperty("stageId", s(r, "stageId"));
                MessageCentre.send(db, s(user, "userId"), null, student ? "8020" : "8021", "8", content.toString());
            }
        }
    }

    private static JsonObject notice(State db, JsonObject user, String analyseId) {
        for (JsonObject m : db.where("messages", "userId", s(user, "userId"))) {
            String t = s(m, "msgType");
            if (("8020".equals(t) || "8021".equals(t)) && s(m, "msgContent").contains("\"analyseId\":\"" + analyseId + "\"")) {
                return m;
            }
        }
        return null;
    }

    // ---- marks, by-question lists and praise of a class test ----

    /**
     * testDetail [{testId, userId, questlibId, testDetailId?, studentScore, postil,
     * teacherCheckImgs}]: the teacher's marks; a full score counts as right.
     */
    public Object test__updateDetailTest(Call c) {
        for (com.google.gson.JsonElement e : c.arr("testDetail")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject d = s(m, "testDetailId") == null ? null : c.db.get("testDetails", "testDetailId", s(m, "testDetailId"));
            if (d == null) {
                for (JsonObject x : c.db.where("testDetails", "testId", s(m, "testId"))) {
                    if (State.eq(x, "userId", s(m, "userId")) && State.eq(x, "questlibId", s(m, "questlibId"))) {
                        d = x;
                    }
                }
            }
            if (d == null) {
                throw new Fail("没有这道题的答案");
            }
            double score = Double.parseDouble(s(m, "studentScore") == null ? "0" : s(m, "studentScore"));
            boolean right = score >= State.n(d, "testScore");
            d.addProperty("studentScore", score);
            d.addProperty("isRight", right ? "1" : "0");
            d.addProperty("status", "1"); // reviewed, as the report screens read it
            d.addProperty("postil", s(m, "postil"));
            d.addProperty("teacherCheckImgs", s(m, "teacherCheckImgs"));
            KnowledgeMapCentre.answered(c.db, s(d, "userId"), s(d, "questlibId"), s(d, "studentAnswer"), right,
                    s(d, "testId"), "homework");
            Tests.rescore(c.db, c.db.get("userTests", "userTestId", s(d, "userTestId")));
        }
        return Body.ok();
    }

    /**
     * testDetail {testId, questlibIds, testStatus ("0": waiting for marks), praiseLevel (levels
     * of praised answers)}: without questlibIds the questions that have such answers
     * (questUniqueList, questLibList); with them those answers and their students.
     */
    public Object test__getTestDetailList(Call c) {
        String testId = c.str("testDetail.testId");
        List<String> questlibIds = State.list(c.obj("testDetail"), "questlibIds");
        boolean waiting = "0".equals(c.str("testDetail.testStatus"));
        List<String> levels = State.list(c.obj("testDetail"), "praiseLevel");
        JsonArray unique = new JsonArray();
        JsonArray libs = new JsonArray();
        JsonArray details = new JsonArray();
        JsonArray users = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonObject d : c.db.where("testDetails", "testId", testId)) {
            if (waiting && !"2".equals(s(d, "status"))
                    || !levels.isEmpty() && !levels.contains(String.valueOf(State.n(d, "praiseScore")))) {
                continue;
            }
            if (questlibIds.isEmpty()) {
                if (seen.add(s(d, "questlibId"))) {
                    unique.add(Tests.detailJson(c.db, d));
                    libs.add(Tests.question(c.db, s(d, "questlibId")).deepCopy());
                }
            } else if (questlibIds.contains(s(d, "questlibId"))) {
                details.add(Tests.detailJson(c.db, d));
                JsonObject u = c.db.user(s(d, "userId"));
                JsonObject user = new JsonObject();
                user.addProperty("userId", s(u, "userId"));
                user.addProperty("userName", s(u, "userName"));
                user.addProperty("userImgPath", s(u, "imgFileId"));
                users.add(user);
            }
        }
        JsonObject b = Body.ok();
        b.add("questUniqueList", unique);
        b.add("questLibList", libs);
        b.add("testDetailList", details);
        b.add("userList", users);
        return b;
    }

    /**
     * testId, questionlibId: the question as the marking screens' drawer shows it (eduQuestionLib,
     * its answer as answer2); for an attachment homework its requirement and files.
     */
    public Object open__getQuestionlibInLocal(Call c) {
        JsonObject work = Tests.homework(c.db, s(Tests.testClass(c.db, c.str("testId")), "homeworkId"));
        JsonObject data = new JsonObject();
        JsonObject q = Tests.question(c.db, c.str("questionlibId"));
        if (q != null) {
            JsonObject lib = q.deepCopy();
            lib.addProperty("answer2", Tests.shown(q, s(q, "questlibAnswer")));
            data.add("eduQuestionLib", lib);
            data.addProperty("type", s(q, "type"));
        }
        data.addProperty("content", s(work, "content"));
        JsonArray files = HomeworkCentre.files(work.has("attachments") ? work.getAsJsonArray("attachments") : null);
        data.add("attachments", files);
        data.add("fileRelList", files.deepCopy());
        return Body.ok("data", data);
    }

    /** Praises the first three students who handed the test in (message 8010 to each). */
    public Object test__praiseSubmitTop3(Call c) {
        List<JsonObject> tests = Tests.submittedTests(c.db, c.str("testId"));
        tests.sort((a, b) -> String.valueOf(s(a, "submitTime")).compareTo(String.valueOf(s(b, "submitTime"))));
        return praiseTop3(c, tests, "praisedSubmitTop3");
    }

    /** Praises the three best accuracies of the test (message 8010 to each). */
    public Object test__praiseScoreTop3(Call c) {
        List<JsonObject> tests = Tests.submittedTests(c.db, c.str("testId"));
        tests.sort((a, b) -> Long.compare(State.n(b, "accuracy"), State.n(a, "accuracy")));
        return praiseTop3(c, tests, "praisedScoreTop3");
    }

    private static Object praiseTop3(Call c, List<JsonObject> ranked, String flag) {
        JsonObject tc = Tests.testClass(c.db, c.str("testId"));
        for (int i = 0; i < Math.min(3, ranked.size()); i++) {
            MessageHomeworkSubmitCentre.notice(c, s(ranked.get(i), "userId"), "8010", tc, null);
        }
        tc.addProperty(flag, "true");
        return Body.ok();
    }

    public Object test__isPraiseTop3(Call c) {
        JsonObject tc = Tests.testClass(c.db, c.str("testId"));
        JsonObject b = Body.ok();
        b.addProperty("isPraisedScoreTop3", s(tc, "praisedScoreTop3") == null ? "false" : "true");
        b.addProperty("isPraisedSubmitTop3", s(tc, "praisedSubmitTop3") == null ? "false" : "true");
        return b;
    }

    // ---- tests of like questions after a homework (syncpractice) ----

    /**
     * userId, testObjId (a homework test): the student's like-question tests of it (userTestList)
     * and, in the same order, their questions (questionLibList[i].itemLists).
     */
    public Object test__getUserListByTestObjId(Call c) {
        JsonArray tests = new JsonArray();
        JsonArray libs = new JsonArray();
        for (JsonObject t : Practice.similarTests(c.db, c.str("userId", c.userId()), c.str("testObjId"))) {
            tests.add(t);
            JsonArray items = new JsonArray();
            for (String id : Practice.splitIds(s(t, "questlibIds"))) {
                items.add(Practice.questionEntity(c.db, Practice.question(c.db, id)));
            }
            JsonObject lib = new JsonObject();
            lib.add("itemLists", items);
            libs.add(lib);
        }
        JsonObject b = Body.ok("userTestList", tests);
        b.add("questionLibList", libs);
        return b;
    }
}
