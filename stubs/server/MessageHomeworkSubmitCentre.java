/* Server stand-in: the homework message centre (BusinessCenter4MessageHomeworkSubmit). */
package server;

import com.google.gson.JsonObject;

import static server.State.s;

/**
 * Each call leaves messages in MessageCentre's table that the students' message centre lists; the
 * content carries the homework, the teacher and the student as QueryMessageContent reads them.
 */
public class MessageHomeworkSubmitCentre {

    // ---- reminders, praise, redo and similar questions ----

    /** Reminds the students of the class test who have not handed it in (8005). */
    public Object user__oneKeyNotice(Call c) {
        JsonObject tc = Tests.testClass(c.db, c.str("testId"));
        for (JsonObject u : Tests.students(c.db, s(tc, "classId"))) {
            if (!Tests.submitted(Tests.userTest(c.db, s(tc, "testId"), s(u, "userId")))) {
                notice(c, s(u, "userId"), "8005", tc, null);
            }
        }
        return Body.ok();
    }

    /** Asks the students with a wrong answer in the test to redo their wrong questions (8009). */
    public Object user__sendRedoWrongQuestMessage(Call c) {
        JsonObject tc = Tests.testClass(c.db, c.str("testId"));
        for (JsonObject u : Tests.students(c.db, s(tc, "classId"))) {
            JsonObject t = Tests.userTest(c.db, s(tc, "testId"), s(u, "userId"));
            boolean wrong = false;
            for (JsonObject d : t == null ? new java.util.ArrayList<JsonObject>() : Tests.details(c.db, s(t, "userTestId"))) {
                wrong |= "0".equals(s(d, "isRight"));
            }
            if (wrong) {
                notice(c, s(u, "userId"), "8009", tc, null);
            }
        }
        return Body.ok();
    }

    /** Shows the class one student's answers as a model (8008); praiseScore is kept on them. */
    public Object user__setPraiseQuestAnswerMessage(Call c) {
        JsonObject tc = Tests.testClass(c.db, c.str("testId"));
        String userId = c.str("userId");
        for (String questlibId : State.list(c.json, "questlibIds")) {
            for (JsonObject d : c.db.where("testDetails", "testId", s(tc, "testId"))) {
                if (State.eq(d, "userId", userId) && State.eq(d, "questlibId", questlibId)) {
                    d.addProperty("praiseScore", c.num("praiseScore", 0));
                }
            }
        }
        JsonObject student = c.db.user(userId);
        for (JsonObject u : Tests.students(c.db, s(tc, "classId"))) {
            JsonObject extra = new JsonObject();
            extra.addProperty("studentId", userId);
            extra.addProperty("studentName", s(student, "userName"));
            extra.addProperty("questlibId", c.str("questlibIds"));
            notice(c, s(u, "userId"), "8008", tc, extra);
        }
        return Body.ok();
    }

    /**
     * Recommends similar questions to the chosen students (8012): they go out as an exercise
     * (a layeringExercises row) that the message opens for practice.
     */
    public Object user__sendSameExerciseMessage(Call c) {
        JsonObject tc = Tests.testClass(c.db, c.str("testId"));
        JsonObject original = Tests.question(c.db, c.str("oriQuestionId"));
        JsonObject practice = new JsonObject();
        practice.addProperty("layeringName", s(original, "knowledge_full_name") + " 相似题");
        practice.add("questlibIds", State.array(State.list(c.json, "questionIds")));
        practice.add("userIds", State.array(State.list(c.json, "userIds")));
        practice.addProperty("testId", s(tc, "testId"));
        practice.addProperty("createUser", c.userId());
        practice.addProperty("createTime", Tests.now());
        c.db.insert("layeringExercises", "id", practice);
        for (String userId : State.list(c.json, "userIds")) {
            JsonObject extra = new JsonObject();
            extra.addProperty("questlibId", c.str("questionIds"));
            extra.addProperty("knowledgeId", State.list(original, "knowledgeIds").isEmpty() ? null
                    : State.list(original, "knowledgeIds").get(0));
            extra.addProperty("knowledgeName", s(original, "knowledge_full_name"));
            extra.addProperty("exercisesId", s(practice, "id"));
            notice(c, userId, "8012", tc, extra);
        }
        return Body.ok();
    }

    /** The students of a new class test are told (the test's noticeStatus becomes 1). */
    public Object task_addHomeworkNoticeStudents(Call c) {
        Tests.testClass(c.db, c.str("testId")).addProperty("noticeStatus", 1);
        return Body.ok();
    }

    /** The students of new pre-class previews (testIds) are told (noticeStatus 1). */
    public Object task_addPreClassHomeworkNoticeStudents(Call c) {
        for (String testId : State.list(c.json, "testIds")) {
            Tests.testClass(c.db, testId).addProperty("noticeStatus", 1);
        }
        return Body.ok();
    }

    /** Ends a class test now: it stops taking answers (the students' screens hand theirs in). */
    public Object user_forceToSubmitExercise(Call c) {
        JsonObject tc = Tests.testClass(c.db, c.str("testId"));
        tc.addProperty("stopped", true);
        tc.addProperty("endTime", Tests.now());
        return Body.ok();
    }

    /** One message about a class test from the calling teacher to a student. */
    static void notice(Call c, String to, String msgType, JsonObject tc, JsonObject extra) {
        JsonObject work = Tests.homework(c.db, s(tc, "homeworkId"));
        JsonObject content = new JsonObject();
        content.addProperty("homeworkId", s(work, "homeworkId"));
        content.addProperty("homeworkName", s(work, "homeworkName"));
        content.addProperty("homeworkType", s(work, "homeworkType"));
        content.addProperty("testId", s(tc, "testId"));
        content.addProperty("classId", s(tc, "classId"));
        content.addProperty("subjectId", s(work, "subjectId"));
        content.addProperty("subjectName", Tests.subjectName(c.db, s(work, "subjectId")));
        content.addProperty("teacherName", s(c.user, "userName"));
        if (!content.has("studentId") && (extra == null || !extra.has("studentId"))) {
            content.addProperty("studentId", to);
            content.addProperty("studentName", s(c.db.user(to), "userName"));
        }
        if (extra != null) {
            for (String key : extra.keySet()) {
                content.add(key, extra.get(key));
            }
        }
        MessageCentre.send(c.db, to, c.userId(), msgType, "8", content.toString());
    }

    // ---- a student tells the teacher a class test is handed in ----

    /** testId: message 8013 (a student handed a class test in) to the teacher who gave the test. */
    public Object user_submitHomeworkNoticeTeacher(Call c) {
        JsonObject tc = Tests.testClass(c.db, c.str("testId"));
        JsonObject work = Tests.homework(c.db, s(tc, "homeworkId"));
        JsonObject extra = new JsonObject();
        extra.addProperty("studentId", c.userId());
        extra.addProperty("studentName", s(c.user, "userName"));
        notice(c, s(work, "createUser"), "8013", tc, extra);
        return Body.ok();
    }
}
