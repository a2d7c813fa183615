/* Server stand-in: homework tests as the teacher screens see them. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static server.State.n;
import static server.State.s;

/**
 * A homework is given to classes; testClasses {testClassId, testId, homeworkId, classId, startTime,
 * endTime} holds one test per class; userTests {userTestId, testId, homeworkId, userId, status "0"
 * to do / "1" submitted / "2" all marked, submitTime, useTime, score, accuracy} one attempt per
 * student; testDetails {testDetailId, userTestId, testId, userId, questlibId, type, studentAnswer,
 * studentAnswerImgs, testScore, studentScore, isRight, status "1" scored or marked / "2" waiting
 * for the teacher, postil, teacherCheckImgs, praiseScore} one answer per question.
 */
public final class Tests {

    private Tests() {
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static JsonObject testClass(State db, Object testId) {
        return db.need("testClasses", "testId", testId, "没有这个测试");
    }

    public static JsonObject homework(State db, Object homeworkId) {
        return db.need("homeworks", "homeworkId", homeworkId, "没有这个作业");
    }

    /** The students of a class, in user order. */
    public static List<JsonObject> students(State db, Object classId) {
        return db.where("users", u -> "00".equals(s(u, "userType")) && State.eq(u, "classId", classId));
    }

    /** The student's attempt at the test, or null. */
    public static JsonObject userTest(State db, Object testId, Object userId) {
        for (JsonObject t : db.where("userTests", "testId", testId)) {
            if (State.eq(t, "userId", userId)) {
                return t;
            }
        }
        return null;
    }

    public static List<JsonObject> details(State db, Object userTestId) {
        return db.where("testDetails", "userTestId", userTestId);
    }

    public static boolean submitted(JsonObject userTest) {
        return userTest != null && !"0".equals(s(userTest, "status")) && s(userTest, "status") != null;
    }

    /** Submitted with answers still waiting for the teacher. */
    public static boolean toMark(JsonObject userTest) {
        return "1".equals(s(userTest, "status"));
    }

    /** The attempts of the class test that were handed in. */
    public static List<JsonObject> submittedTests(State db, Object testId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : db.where("userTests", "testId", testId)) {
            if (submitted(t)) {
                out.add(t);
            }
        }
        return out;
    }

    /** Score and accuracy of an attempt from its answers; all marked makes it status "2". */
    public static void rescore(State db, JsonObject userTest) {
        double got = 0;
        double full = 0;
        boolean waiting = false;
        for (JsonObject d : details(db, s(userTest, "userTestId"))) {
            got += Double.parseDouble(s(d, "studentScore") == null ? "0" : s(d, "studentScore"));
            full += n(d, "testScore");
            waiting |= "2".equals(s(d, "status"));
        }
        userTest.addProperty("score", got);
        userTest.addProperty("accuracy", full > 0 ? Math.round(got * 100 / full) : 0);
        if (submitted(userTest)) {
            userTest.addProperty("status", waiting ? "1" : "2");
        }
    }

    /** The accuracy (0-100) of an attempt, as text. */
    public static String accuracy(JsonObject userTest) {
        return String.valueOf(n(userTest, "accuracy"));
    }

    /** The mean accuracy of the given attempts ("0" for none). */
    public static String avgAccuracy(List<JsonObject> userTests) {
        if (userTests.isEmpty()) {
            return "0";
        }
        long sum = 0;
        for (JsonObject t : userTests) {
            sum += n(t, "accuracy");
        }
        return String.valueOf(Math.round((double) sum / userTests.size()));
    }

    public static int uncorrected(State db, Object testId) {
        int count = 0;
        for (JsonObject t : db.where("userTests", "testId", testId)) {
            if (toMark(t)) {
                count++;
            }
        }
        return count;
    }

    /** "3" once the end time has passed, else "1". */
    public static String status(JsonObject testClass) {
        String end = s(testClass, "endTime");
        return end != null && end.compareTo(now()) < 0 ? "3" : "1";
    }

    public static String subjectName(State db, Object subjectId) {
        return s(db.get("subjects", "subjectId", subjectId), "subjectName");
    }

    public static String className(State db, Object classId) {
        return s(db.get("classes", "classId", classId), "className");
    }

    /** A question of the bank, or a small question of a cloze or reading one. */
    public static JsonObject question(State db, Object questlibId) {
        JsonObject q = db.get("questions", "questlibId", questlibId);
        if (q != null) {
            return q;
        }
        for (JsonObject parent : db.table("questions")) {
            for (JsonObject sub : smallQuestions(parent)) {
                if (State.eq(sub, "questlibId", questlibId)) {
                    return sub;
                }
            }
        }
        return null;
    }

    /** How many questions the homework's paper asks, a cloze or reading question by its small ones. */
    public static int questionCount(State db, JsonObject homework) {
        int count = 0;
        for (String id : questlibIds(db, homework)) {
            JsonObject q = question(db, id);
            count += Math.max(1, smallQuestions(q).size());
        }
        return count;
    }

    /** The small questions of a cloze or reading question (its eduQuestionLibs), none for others. */
    public static List<JsonObject> smallQuestions(JsonObject q) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray given = q != null && q.has("eduQuestionLibs") ? q.getAsJsonArray("eduQuestionLibs") : new JsonArray();
        for (com.google.gson.JsonElement e : given) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The question ids of the homework's paper, in paper order. */
    public static List<String> questlibIds(State db, JsonObject homework) {
        return State.list(db.get("papers", "paperId", s(homework, "paperId")), "questlibIds");
    }

    /** A class test as TestClassEntity and the teacher lists read it. */
    public static JsonObject testClassJson(State db, JsonObject tc) {
        String testId = s(tc, "testId");
        JsonObject j = new JsonObject();
        j.addProperty("testClassId", n(tc, "testClassId"));
        j.addProperty("testId", n(tc, "testId"));
        j.addProperty("homeworkId", n(tc, "homeworkId"));
        j.addProperty("classId", n(tc, "classId"));
        j.addProperty("startTime", s(tc, "startTime"));
        j.addProperty("endTime", s(tc, "endTime"));
        j.addProperty("status", Long.parseLong(status(tc)));
        j.addProperty("noticeStatus", n(tc, "noticeStatus"));
        j.addProperty("classTotal", students(db, s(tc, "classId")).size());
        int submitted = submittedTests(db, testId).size();
        j.addProperty("submitNumber", submitted);
        j.addProperty("submitCount", submitted);
        j.addProperty("correctNumber", submitted - uncorrected(db, testId));
        return j;
    }

    /** A user as StudentEntity: userId, userName, userImgPath, testId, userTestId, isCorrect, accuracy. */
    public static JsonObject student(State db, JsonObject user, JsonObject userTest) {
        JsonObject j = new JsonObject();
        j.addProperty("userId", s(user, "userId"));
        j.addProperty("userName", s(user, "userName"));
        j.addProperty("userImgPath", s(user, "imgFileId"));
        if (userTest != null) {
            j.addProperty("testId", n(userTest, "testId"));
            j.addProperty("userTestId", n(userTest, "userTestId"));
            j.addProperty("isCorrect", "2".equals(s(userTest, "status")) ? 1 : 0);
            j.addProperty("accuracy", accuracy(userTest));
            j.addProperty("praiseLevel", s(userTest, "praiseLevel"));
        }
        return j;
    }

    /** Gives a homework to a class: its class test and a to-do attempt per student. */
    public static JsonObject giveToClass(State db, Object homeworkId, Object classId, String start, String end) {
        JsonObject tc = new JsonObject();
        tc.addProperty("testId", Math.max(db.nextId("testClasses", "testId"), db.nextId("userTests", "testId")));
        tc.addProperty("homeworkId", Long.parseLong(String.valueOf(homeworkId)));
        tc.addProperty("classId", Long.parseLong(String.valueOf(classId)));
        tc.addProperty("startTime", start == null || start.isEmpty() ? now() : start);
        tc.addProperty("endTime", end);
        db.insert("testClasses", "testClassId", tc);
        for (JsonObject student : students(db, classId)) {
            JsonObject t = new JsonObject();
            t.addProperty("testId", n(tc, "testId"));
            t.addProperty("homeworkId", n(tc, "homeworkId"));
            t.addProperty("userId", n(student, "userId"));
            t.addProperty("status", "0");
            db.insert("userTests", "userTestId", t);
        }
        return tc;
    }

    /** 1-based indexes of the chosen items ("50061,50063" -> "1,3"); other answers as they are. */
    public static String shown(JsonObject question, String answer) {
        String type = s(question, "type");
        if (answer == null || !("1".equals(type) || "2".equals(type))) {
            return answer;
        }
        StringBuilder out = new StringBuilder();
        for (String id : answer.split(",")) {
            JsonArray items = question.has("itemList") ? question.getAsJsonArray("itemList") : new JsonArray();
            for (int i = 0; i < items.size(); i++) {
                if (State.eq(items.get(i).getAsJsonObject(), "questionitemId", id.trim())) {
                    out.append(out.length() > 0 ? "," : "").append(i + 1);
                }
            }
        }
        return out.toString();
    }

    /** One answer as StuTestListEntity (and the per-type entities) read it. */
    public static JsonObject detailJson(State db, JsonObject d) {
        JsonObject q = question(db, s(d, "questlibId"));
        JsonObject user = db.user(s(d, "userId"));
        JsonObject j = new JsonObject();
        j.addProperty("testDetailId", s(d, "testDetailId"));
        j.addProperty("userTestId", n(d, "userTestId"));
        j.addProperty("testId", s(d, "testId"));
        j.addProperty("userId", n(d, "userId"));
        j.addProperty("studentId", s(d, "userId"));
        j.addProperty("studentName", s(user, "userName"));
        j.addProperty("studentImg", s(user, "imgFileId"));
        j.addProperty("questlibId", s(d, "questlibId"));
        j.addProperty("parentQuestlibId", 0);
        j.addProperty("type", s(q, "type"));
        j.addProperty("status", s(d, "status"));
        j.addProperty("content", s(q, "content"));
        j.addProperty("answer", s(q, "questlibAnswer"));
        j.addProperty("detailAnalysis", s(q, "detailAnalysis"));
        j.addProperty("knowledge", s(q, "knowledge_full_name"));
        j.addProperty("knowledgeIds", s(q, "knowledgeIds"));
        j.addProperty("difficulty", n(q, "difficuleLevel"));
        j.addProperty("studentAnswer", s(d, "studentAnswer"));
        j.addProperty("studentAnswerImgs", s(d, "studentAnswerImgs"));
        j.addProperty("showRightAnswer", shown(q, s(q, "questlibAnswer")));
        j.addProperty("showStudentAnswer", shown(q, s(d, "studentAnswer")));
        j.addProperty("studentAnswerIsRight", "1".equals(s(d, "isRight")));
        j.addProperty("testScore", n(d, "testScore"));
        j.addProperty("studentScore", s(d, "studentScore") == null ? 0 : Double.parseDouble(s(d, "studentScore")));
        j.addProperty("testOrder", n(d, "testOrder"));
        j.addProperty("quesNum", String.valueOf(n(d, "testOrder")));
        j.addProperty("postil", s(d, "postil"));
        j.addProperty("teacherCheckImgs", s(d, "teacherCheckImgs"));
        j.addProperty("praiseScore", n(d, "praiseScore"));
        j.add("items", q != null && q.has("itemList") ? q.get("itemList").deepCopy() : new JsonArray());
        j.add("itemList", q != null && q.has("itemList") ? q.get("itemList").deepCopy() : new JsonArray());
        return j;
    }

    /**
     * The students of a class test with their accuracy (0-100) on the scored answers to questions
     * of the knowledge point, in class order; students with no such answer are left out.
     */
    public static java.util.LinkedHashMap<JsonObject, Long> knowledgeAccuracy(State db, JsonObject tc, String knowledgeId) {
        java.util.LinkedHashMap<JsonObject, Long> out = new java.util.LinkedHashMap<>();
        for (JsonObject u : students(db, s(tc, "classId"))) {
            JsonObject t = userTest(db, s(tc, "testId"), s(u, "userId"));
            if (!submitted(t)) {
                continue;
            }
            double got = 0;
            double full = 0;
            for (JsonObject d : details(db, s(t, "userTestId"))) {
                if (!"2".equals(s(d, "status")) && State.list(question(db, s(d, "questlibId")), "knowledgeIds").contains(knowledgeId)) {
                    got += s(d, "studentScore") == null ? 0 : Double.parseDouble(s(d, "studentScore"));
                    full += n(d, "testScore");
                }
            }
            if (full > 0) {
                out.put(u, Math.round(got * 100 / full));
            }
        }
        return out;
    }

    /** The level of an accuracy: 1 weak (below 60), 2 common (below 80), 3 skilled. */
    public static int level(long accuracy) {
        return accuracy < 60 ? 1 : accuracy < 80 ? 2 : 3;
    }

    // the start of an attempt from its hand-in time and the seconds it took
    public static String timeBefore(String time, long seconds) {
        long at = StudentWork.TimeText.millis(time) - seconds * 1000;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(at));
    }
}
