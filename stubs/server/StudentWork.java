/*
 * Server stand-in: a student's homework as the student screens see it, built on
 * the rows Tests describes (testClasses, userTests, testDetails).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.State.n;
import static server.State.s;

/**
 * The homework of a class shows in each student's lists; what a student hands in is scored against
 * the bank (objective questions at once, others wait for the teacher).
 */
final class StudentWork {

    private StudentWork() {
    }

    /** The class tests of the student's class, each with the student's attempt, latest first. */
    static List<JsonObject[]> tests(State db, JsonObject user) {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonObject tc : db.where("testClasses", "classId", s(user, "classId"))) {
            JsonObject work = db.get("homeworks", "homeworkId", s(tc, "homeworkId"));
            JsonObject t = Tests.userTest(db, s(tc, "testId"), s(user, "userId"));
            if (work != null && t != null) {
                out.add(new JsonObject[]{tc, work, t});
            }
        }
        out.sort((a, b) -> String.valueOf(s(b[0], "startTime")).compareTo(String.valueOf(s(a[0], "startTime"))));
        return out;
    }

    /** One homework of a list (PendingWork, CommitedWork and AllWorkEntity items). */
    static JsonObject item(State db, JsonObject tc, JsonObject work, JsonObject t) {
        JsonObject i = HomeworkCentre.teacherHomework(db, work);
        i.remove("ratios");
        i.remove("attachments");
        String subject = Tests.subjectName(db, s(work, "subjectId"));
        i.addProperty("testId", s(tc, "testId"));
        i.addProperty("startTime", s(tc, "startTime"));
        i.addProperty("endTime", s(tc, "endTime"));
        i.addProperty("status", Tests.status(tc));
        i.addProperty("courseName", subject);
        i.addProperty("isQuestionsPhone", n(work, "isQuestionsPhone"));
        i.addProperty("countQuestionsPhone", n(work, "isQuestionsPhone") == 1 ? Tests.questlibIds(db, work).size() : 0);
        i.addProperty("type", s(work, "type") == null ? "1" : s(work, "type"));
        boolean marked = "2".equals(s(t, "status"));
        i.addProperty("stuStatus", Tests.submitted(t) ? "0" : "1");
        i.addProperty("ids", s(t, "userTestId") + "," + (marked ? "1" : "0"));
        i.addProperty("submitTime", s(t, "submitTime"));
        i.addProperty("isCorrect", marked ? 1 : 0);
        i.addProperty("myAccuracy", n(t, "accuracy"));
        i.addProperty("avgAccuracy", Long.parseLong(Tests.avgAccuracy(Tests.submittedTests(db, s(tc, "testId")))));
        i.addProperty("questionCount1", Tests.details(db, s(t, "userTestId")).size());
        i.addProperty("reviewCount", "0");
        return i;
    }

    /** The question as QuestionEntity: its options, and the student's saved answer. */
    static JsonObject question(State db, String questlibId, JsonObject t) {
        JsonObject q = Tests.question(db, questlibId);
        JsonObject j = new JsonObject();
        j.addProperty("questlibId", questlibId);
        j.addProperty("type", s(q, "type"));
        j.addProperty("content", s(q, "content"));
        j.addProperty("contentFiles", s(q, "contentFiles"));
        j.add("itemList", q != null && q.has("itemList") ? q.get("itemList").deepCopy() : new JsonArray());
        j.add("subQuestions", q != null && q.has("eduQuestionLibs") ? q.get("eduQuestionLibs").deepCopy() : new JsonArray());
        JsonObject d = detail(db, t, questlibId);
        j.addProperty("stuAnswer", s(d, "studentAnswer"));
        return j;
    }

    static JsonObject detail(State db, JsonObject t, String questlibId) {
        for (JsonObject d : Tests.details(db, s(t, "userTestId"))) {
            if (State.eq(d, "questlibId", questlibId)) {
                return d;
            }
        }
        return null;
    }

    /**
     * Keeps the student's answers to the test and hands it in: choice, judgement and blank
     * questions are scored against the bank, the others wait for the teacher, as does a blank
     * answered in pictures (the pen board's studentAnswerImgs, or photos as <img> in the answer).
     */
    static void handIn(State db, JsonObject t, JsonObject work, JsonArray answers, String start) {
        List<String> order = Tests.questlibIds(db, work);
        String first = null;
        String last = null;
        for (JsonElement e : answers) {
            JsonObject a = e.getAsJsonObject();
            String questlibId = s(a, "questlibId");
            JsonObject q = Tests.question(db, questlibId);
            if (q == null) {
                if ("2".equals(s(work, "homeworkType"))) {
                    // an attachment homework's answer (the board, the photos): kept on the userTest
                    // row, where the teacher's task__getCorrectInfo reads and marks it
                    t.addProperty("studentAnswer", s(a, "studentAnswer"));
                    t.addProperty("studentAnswerImgs", s(a, "studentAnswerImgs"));
                    first = min(first, s(a, "createTime"));
                    last = max(last, s(a, "updateTime"));
                }
                continue;
            }
            if (q.has("childIds") || q.has("eduQuestionLibs")) {
                // a picture topic's own row ("9"), or a cloze or reading question's ("7", "8"):
                // its sub-questions carry the answers
                continue;
            }
            JsonObject d = detail(db, t, questlibId);
            if (d == null) {
                d = new JsonObject();
                d.addProperty("userTestId", n(t, "userTestId"));
                d.addProperty("testId", n(t, "testId"));
                d.addProperty("homeworkId", n(t, "homeworkId"));
                d.addProperty("userId", n(t, "userId"));
                d.addProperty("questlibId", Long.parseLong(questlibId));
                d.addProperty("testOrder", order.indexOf(questlibId) + 1);
                db.insert("testDetails", "testDetailId", d);
            }
            String type = s(q, "type");
            String answer = s(a, "studentAnswer");
            long full = n(q, "defaultScore");
            d.addProperty("type", type);
            d.addProperty("studentAnswer", answer);
            d.addProperty("studentAnswerImgs", s(a, "studentAnswerImgs"));
            d.addProperty("testScore", full);
            String imgs = s(a, "studentAnswerImgs");
            boolean pictures = imgs != null && !imgs.isEmpty() || answer != null && answer.contains("<img");
            if ("1".equals(type) || "2".equals(type) || "3".equals(type) || "4".equals(type) && !pictures) {
                boolean right = Practice.isRight(q, answer);
                d.addProperty("isRight", right ? "1" : "0");
                d.addProperty("studentScore", right ? full : 0);
                d.addProperty("status", "1");
                KnowledgeMapCentre.answered(db, s(t, "userId"), questlibId, answer, right, s(t, "testId"), "homework");
            } else {
                d.addProperty("status", "2");
                d.remove("studentScore");
            }
            first = min(first, s(a, "createTime"));
            last = max(last, s(a, "updateTime"));
        }
        String now = Tests.now();
        t.addProperty("status", "1");
        t.addProperty("submitTime", now);
        long used = Math.max(0, TimeText.millis(last == null ? now : last) - TimeText.millis(first == null ? start : first)) / 1000;
        t.addProperty("useTime", used);
        Tests.rescore(db, t);
        if ("2".equals(s(work, "homeworkType"))) {
            t.addProperty("status", "1"); // an attachment homework waits for the teacher's mark
        }
    }

    private static String min(String a, String b) {
        return b == null || b.isEmpty() ? a : a == null || b.compareTo(a) < 0 ? b : a;
    }

    private static String max(String a, String b) {
        return b == null || b.isEmpty() ? a : a == null || b.compareTo(a) > 0 ? b : a;
    }

    /** Times as the app writes them, "yyyy-MM-dd HH:mm:ss". */
    static final class TimeText {
        static long millis(String time) {
            try {
                return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
            } catch (java.text.ParseException | NullPointerException e) {
                return 0;
            }
        }
    }

    /**
     * task__viewExercise for a homework test (testId, studentId else the caller): each question of
     * the paper as ExerciseEntity, with the student's answer and the teacher's marks (stuTestList),
     * and its picture topics with their sub-questions (phoneHomework).
     */
    static Object exercises(Call c) {
        JsonObject tc = Tests.testClass(c.db, c.str("testId"));
        JsonObject work = Tests.homework(c.db, s(tc, "homeworkId"));
        String studentId = c.str("studentId", "");
        JsonObject t = Tests.userTest(c.db, s(tc, "testId"), studentId.isEmpty() ? c.userId() : studentId);
        JsonArray list = new JsonArray();
        JsonArray photos = new JsonArray();
        int order = 0;
        for (String id : Tests.questlibIds(c.db, work)) {
            JsonObject q = Tests.question(c.db, id);
            if (q == null) {
                continue;
            }
            JsonObject o = answered(c.db, q, tc, t);
            o.addProperty("testOrder", ++order);
            if (q.has("childIds")) {
                // a picture topic (ClassTestPhotoAnalysisActivity): its sub-questions as answered
                JsonArray subs = new JsonArray();
                for (String child : State.list(q, "childIds")) {
                    subs.add(answered(c.db, Tests.question(c.db, child), tc, t));
                }
                o.add("subEduTestDetails", subs);
                photos.add(o);
            }
            if (q.has("eduQuestionLibs")) {
                // a cloze or reading question (ClozeReadExerciseDetailFragment): its small
                // questions as answered
                JsonArray subs = new JsonArray();
                for (JsonObject sub : Tests.smallQuestions(q)) {
                    subs.add(answered(c.db, sub, tc, t));
                }
                o.add("subEduTestDetails", subs);
            }
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("stuTestList", list);
        data.add("phoneHomework", photos);
        data.addProperty("startTime", s(tc, "startTime"));
        data.addProperty("endTime", s(t, "submitTime"));
        data.addProperty("stuAccuracy", s(t, "accuracy"));
        return Body.ok("data", data);
    }

    /** The question as ExerciseEntity, with the student's answer and the teacher's marks. */
    private static JsonObject answered(State db, JsonObject q, JsonObject tc, JsonObject t) {
        JsonObject o = Practice.exercise(db, q, false);
        JsonObject d = detail(db, t, s(q, "questlibId"));
        o.addProperty("testId", n(tc, "testId"));
        o.addProperty("userTestId", n(t, "userTestId"));
        o.addProperty("userId", n(t, "userId"));
        o.addProperty("testScore", String.valueOf(n(q, "defaultScore")));
        if (d != null) {
            o.addProperty("testDetailId", n(d, "testDetailId"));
            o.addProperty("status", s(d, "status"));
            for (String f : new String[]{"studentAnswer", "studentAnswerImgs", "studentScore", "postil", "teacherCheckImgs", "praiseLevel"}) {
                o.addProperty(f, s(d, f));
            }
        }
        return o;
    }
}
