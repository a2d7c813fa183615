package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static server.State.s;

/** Server stand-in: the homework centre (BusinessCenter4Homework). */
public class HomeworkCentre {

    /** The user of USER_ID (else the caller) with school, class, grade and term. */
    public Object open__getUserInfo(Call c) {
        JsonObject user = c.db.user(c.str("USER_ID"));
        if (user == null) {
            user = c.user;
        }
        JsonObject part = UserCentre.part(c.db, user);
        JsonObject term = UserCentre.termyear(c.db, user);
        List<JsonObject> classes = UserCentre.classes(c.db, user);
        JsonArray array = new JsonArray();
        for (JsonObject cls : classes) {
            JsonObject a = new JsonObject();
            a.addProperty("CLASS_ID", s(cls, "classId"));
            a.addProperty("CLASS_NAME", s(cls, "className"));
            a.addProperty("CLASS_NUMBER", s(cls, "classNumber"));
            a.addProperty("GRADE_ID", s(cls, "gradeId"));
            a.addProperty("GRADE_NAME", s(c.db.get("grades", "gradeId", s(cls, "gradeId")), "gradeName"));
            array.add(a);
        }
        JsonObject first = array.size() > 0 ? array.get(0).getAsJsonObject() : new JsonObject();
        JsonObject course = c.db.get("courses", "teacherId", s(user, "userId"));

        JsonObject b = Body.ok();
        b.addProperty("USER_ID", s(user, "userId"));
        b.addProperty("USER_NAME", s(user, "userName"));
        b.addProperty("NICKNAME", s(user, "nickname"));
        b.addProperty("USER_TYPE", s(user, "userType"));
        b.addProperty("USER_IMG_PATH", s(user, "imgFileId"));
        b.addProperty("SEX", s(user, "sex"));
        b.addProperty("PHONE", s(user, "phone"));
        b.addProperty("EMAIL", s(user, "email"));
        b.addProperty("BIRTH_DATE", s(user, "birthDate"));
        b.addProperty("MOTTO", s(user, "motto"));
        b.addProperty("PART_ID", s(part, "partId"));
        b.addProperty("SCHOOL_ID", s(part, "partId"));
        b.addProperty("SCHOOL_NAME", s(part, "partName"));
        b.addProperty("LOGO", s(part, "logo"));
        b.addProperty("TELEPHONE", s(part, "telephone"));
        b.addProperty("PROVINCE_ID", s(part, "provinceId"));
        b.addProperty("PROVINCE_NAME", s(part, "provinceName"));
        b.addProperty("CITY_ID", s(part, "cityId"));
        b.addProperty("CITY_NAME", s(part, "cityName"));
        b.addProperty("AREAL_ID", s(part, "arealId"));
        b.addProperty("AREAL_NAME", s(part, "arealName"));
        b.addProperty("TERM_ID", s(term, "termId"));
        b.addProperty("COURSE_ID", s(course, "subjectId"));
        b.addProperty("CLASS_ID", s(first, "CLASS_ID"));
        b.addProperty("CLASS_NAME", s(first, "CLASS_NAME"));
        b.addProperty("GRADE_ID", s(first, "GRADE_ID"));
        b.addProperty("GRADE_NAME", s(first, "GRADE_NAME"));
        b.add("CLASS_ARRAY", array);
        return b;
    }

    // server: offline work

    /** The textbooks of the user's grades, each with its offline package (file id, name, size). */
    public Object all__getTextbooks(Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject t : c.db.table("textbooks")) {
            boolean mine = false;
            for (JsonObject cls : UserCentre.classes(c.db, c.user)) {
                mine |= State.eq(t, "gradeId", s(cls, "gradeId"));
            }
            JsonObject file = c.db.get("files", "fileId", s(t, "packageFileId"));
            if (!mine || file == null) {
                continue;
            }
            long size = Packages.textbook(c.db, s(t, "textId")).length;
            JsonObject o = new JsonObject();
            o.addProperty("TEXT_ID", s(t, "textId"));
            o.addProperty("TEXT_NAME", s(t, "textName"));
            o.addProperty("TEXT_SN", s(t, "textSn"));
            o.addProperty("SUBJECTID", s(t, "subjectId"));
            o.addProperty("COURSE_ID", s(t, "subjectId"));
            o.addProperty("COURSE_NAME", s(c.db.get("subjects", "subjectId", s(t, "subjectId")), "subjectName"));
            o.addProperty("GRADE_ID", s(t, "gradeId"));
            o.addProperty("STAGE", s(t, "stageId"));
            o.addProperty("SCHOOL_LENGTH_ID", s(t, "stageId"));
            o.addProperty("TERM_ID", s(t, "termId"));
            o.addProperty("TERM_NAME", s(t, "termName"));
            o.addProperty("TEXTVERSION_ID", s(t, "versionId"));
            o.addProperty("VERSION_NAME", s(t, "versionName"));
            o.addProperty("ISBN", s(t, "isbn"));
            o.addProperty("COVER_PIC", s(t, "coverFileId"));
            o.addProperty("PUBLISH_STATE", "1");
            o.addProperty("IS_SYNC", "1");
            o.addProperty("CREATE_TIME", s(t, "createTime"));
            o.addProperty("UPDATE_TIME", s(t, "updateTime"));
            o.addProperty("VERSIONTIME", s(t, "updateTime"));
            o.addProperty("FILEID", s(file, "fileId"));
            o.addProperty("FILENAME", s(file, "fileName"));
            o.addProperty("FILESIZE", String.valueOf(size));
            o.addProperty("TEXTBOOKSSIZE", String.valueOf(size));
            o.addProperty("FILETYPE", "zip");
            list.add(o);
        }
        return Body.ok("list", list);
    }

    // ---- wqsync: the wrong-question book (wqbook) and sync practice (syncpractice) ----

    /** The subjects of the user's courses, in subject order. */
    static List<JsonObject> mySubjects(State db, JsonObject user) {
        java.util.Set<String> ids = new java.util.TreeSet<>();
        for (JsonObject course : db.table("courses")) {
            if (State.eq(course, "classId", s(user, "classId")) || State.eq(course, "teacherId", s(user, "userId"))) {
                ids.add(s(course, "subjectId"));
            }
        }
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject subject : db.table("subjects")) {
            if (ids.contains(s(subject, "subjectId"))) {
                out.add(subject);
            }
        }
        return out;
    }

    /** The student's subjects with how many wrong questions each holds. */
    public Object task__getWrongList(Call c) {
        JsonArray data = new JsonArray();
        for (JsonObject subject : mySubjects(c.db, c.user)) {
            JsonObject o = new JsonObject();
            o.addProperty("subjectId", State.n(subject, "subjectId"));
            o.addProperty("subjectName", s(subject, "subjectName"));
            o.addProperty("wrongCount", Practice.wrongs(c.db, c.userId(), s(subject, "subjectId")).size());
            data.add(o);
        }
        return Body.ok("data", data);
    }

    /** One page of the subject's wrong questions, of the knowledge points when given. */
    public Object task__viewMyWrong(Call c) {
        String knowledgeIds = c.str("wrongQuestion.knowledgeIds", "");
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject w : Practice.wrongs(c.db, c.userId(), c.str("wrongQuestion.subjectIds", ""))) {
            JsonObject q = Practice.question(c.db, s(w, "questlibId"));
            if (knowledgeIds.isEmpty() || Practice.hasKnowledge(c.db, q, knowledgeIds)) {
                rows.add(Practice.questionInfo(c.db, q, s(w, "studentAnswer")));
            }
        }
        JsonObject page = Practice.page(rows, c.num("pageIndex", 1), c.num("pageSize", 10));
        JsonObject data = new JsonObject();
        data.add("stuTestList", page.get("items"));
        data.add("curIndex", page.get("curIndex"));
        data.add("pagesCount", page.get("pagesCount"));
        data.add("rowsCount", page.get("rowsCount"));
        return Body.ok("data", data);
    }

    /** Removes questions (ids: questlibIds, comma-separated) from the student's book. */
    public Object task__deleteMyWrong(Call c) {
        int count = 0;
        for (String id : Practice.splitIds(c.str("ids"))) {
            for (JsonObject w : Practice.wrongs(c.db, c.userId(), null)) {
                if (State.eq(w, "questlibId", id)) {
                    count += c.db.delete("wrongQuestions", "wrongId", s(w, "wrongId"));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        return Body.ok("data", data);
    }

    /** A question with its answer, analysis and the statistics of every stored answer. */
    public Object task__questionDetail(Call c) {
        JsonObject q = c.db.need("questions", "questlibId", c.str("questionId"), "没有这道题");
        JsonObject wrong = null;
        for (JsonObject w : Practice.wrongs(c.db, c.userId(), null)) {
            if (State.eq(w, "questlibId", s(q, "questlibId"))) {
                wrong = w;
            }
        }
        JsonObject data = new JsonObject();
        data.add("questionInfo", Practice.questionInfo(c.db, q, s(wrong, "studentAnswer")));
        data.add("questionStuff", Body.ok("data", Practice.stuff(c.db, q)));
        return Body.ok("data", data);
    }

    /** Wrong questions to eliminate: up to next of the subject or knowledge points (and dates). */
    public Object task__showMyWrong(Call c) {
        String knowledgeIds = c.str("knowledgeIds", "");
        String begin = c.str("begiTimeStr", "");
        String end = c.str("endTimeStr", "");
        List<JsonObject> questions = new java.util.ArrayList<>();
        for (JsonObject w : Practice.wrongs(c.db, c.userId(), c.str("subjectId", ""))) {
            JsonObject q = Practice.question(c.db, s(w, "questlibId"));
            String time = s(w, "createTime");
            if (questions.size() < c.num("next", 10)
                    && (knowledgeIds.isEmpty() || Practice.hasKnowledge(c.db, q, knowledgeIds))
                    && (begin.isEmpty() || time.compareTo(begin) >= 0)
                    && (end.isEmpty() || time.compareTo(end + " 23:59:59") <= 0)) {
                questions.add(q);
            }
        }
        return Body.ok("data", Practice.exerciseList(c.db, questions, true));
    }

    /** The wrong questions that one test (homework or exercise) put in the book. */
    public Object task__showMyWrongByTestId(Call c) {
        List<JsonObject> questions = new java.util.ArrayList<>();
        for (JsonObject w : Practice.wrongs(c.db, c.userId(), c.str("subjectId", ""))) {
            if (State.eq(w, "testId", c.str("testId"))) {
                questions.add(Practice.question(c.db, s(w, "questlibId")));
            }
        }
        return Body.ok("data", Practice.exerciseList(c.db, questions, true));
    }

    /** Answers to wrong questions: the right ones leave the book, the wrong ones stay. */
    public Object task__subMitMyWrong(Call c) {
        int right = 0;
        for (com.google.gson.JsonElement e : c.arr("testDetailList")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject q = Practice.question(c.db, s(d, "questlibId"));
            if (q != null && Practice.isRight(q, s(d, "studentAnswer"))) {
                right++;
                for (JsonObject w : Practice.wrongs(c.db, c.userId(), null)) {
                    if (State.eq(w, "questlibId", s(q, "questlibId"))) {
                        c.db.delete("wrongQuestions", "wrongId", s(w, "wrongId"));
                    }
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("rightCount", right);
        return Body.ok("data", data);
    }

    /** Questions like one wrong question: the subject's others on the same knowledge points. */
    public Object task__sameExercise(Call c) {
        final String knowledgeIds = c.str("knowledgeIds", "");
        final String subjectId = c.str("subjectId", "");
        final String questionId = c.str("questionId", "");
        List<JsonObject> questions = Practice.pick(c.db, q -> !State.eq(q, "questlibId", questionId)
                && (subjectId.isEmpty() || State.eq(q, "subjectId", subjectId))
                && Practice.hasKnowledge(c.db, q, knowledgeIds), c.num("num", 10));
        return Body.ok("data", Practice.exerciseList(c.db, questions, false));
    }

    /** Stores and scores an exercise's answers; answers {isSuccess, testId}. */
    public Object task__saveExercise(Call c) {
        JsonObject ex = Practice.save(c);
        JsonObject b = Body.ok();
        b.addProperty("testId", s(ex, "testId"));
        return b;
    }

    /** An exercise's questions with the student's answers. */
    public Object task__viewExercise(Call c) {
        JsonObject ex = Practice.exerciseOf(c, c.str("testId"));
        JsonArray list = new JsonArray();
        int order = 0;
        for (com.google.gson.JsonElement e : ex.getAsJsonArray("details")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject o = Practice.exercise(c.db, Practice.question(c.db, s(d, "questlibId")), false);
            o.addProperty("studentAnswer", s(d, "studentAnswer"));
            o.addProperty("testId", State.n(ex, "testId"));
            o.addProperty("userId", State.n(ex, "userId"));
            o.addProperty("testOrder", ++order);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("stuTestList", list);
        return Body.ok("data", data);
    }

    /** The textbooks of the user's grade and subjects, each with its course. */
    public Object task__getTextList(Call c) {
        JsonObject cls = c.db.get("classes", "classId", s(c.user, "classId"));
        JsonArray list = new JsonArray();
        for (JsonObject subject : mySubjects(c.db, c.user)) {
            for (JsonObject t : c.db.where("textbooks", "subjectId", s(subject, "subjectId"))) {
                if (cls != null && !State.eq(t, "gradeId", s(cls, "gradeId"))) {
                    continue;
                }
                JsonObject course = new JsonObject();
                course.addProperty("subjectId", State.n(subject, "subjectId"));
                course.addProperty("subjectName", s(subject, "subjectName"));
                course.addProperty("courseName", s(subject, "subjectName"));
                course.addProperty("gradeId", State.n(t, "gradeId"));
                course.addProperty("gradeName", s(c.db.get("grades", "gradeId", s(t, "gradeId")), "gradeName"));
                course.addProperty("textbookId", State.n(t, "textId"));
                course.addProperty("termId", State.n(t, "termId"));
                course.addProperty("partId", State.n(c.user, "partId"));
                JsonObject extendMap = new JsonObject();
                extendMap.add("schoolcourse", course);
                JsonObject o = t.deepCopy();
                o.addProperty("stage", s(t, "stageId"));
                o.addProperty("textversionId", s(t, "versionId"));
                o.addProperty("coverPic", s(t, "coverFileId"));
                o.addProperty("isSync", "1");
                o.addProperty("publicStatus", "1");
                o.add("extendMap", extendMap);
                list.add(o);
            }
        }
        JsonObject b = Body.ok("textbookList", list);
        b.addProperty("treeNums", String.valueOf(list.size()));
        b.add("termyear", UserCentre.termyear(c.db, c.user));
        return b;
    }

    /** Questions of a catalog (and the catalogs under it) of the given types, up to num. */
    public Object task__toExercise(Call c) {
        final String textId = c.str("map.textId", "");
        final String catalogId = c.str("map.catalogId", "");
        final java.util.Set<String> catalogs = Practice.catalogAndChildren(c.db, catalogId);
        final List<String> types = Practice.splitIds(c.str("map.types", "1,2,3"));
        List<JsonObject> questions = Practice.pick(c.db, q -> (textId.isEmpty() || State.eq(q, "textId", textId))
                && (catalogId.isEmpty() || catalogs.contains(s(q, "catalogId")))
                && types.contains(s(q, "type")), c.num("map.num", 10));
        return Body.ok("data", Practice.exerciseList(c.db, questions, false));
    }

    /** The subjects of the user's stage. */
    public Object map__querySubjectListByStage(Call c) {
        JsonObject part = UserCentre.part(c.db, c.user);
        JsonObject stage = c.db.get("stages", "stageId", s(part, "stageId"));
        JsonArray subjects = new JsonArray();
        for (JsonObject subject : c.db.where("subjects", "stageId", s(part, "stageId"))) {
            JsonObject o = subject.deepCopy();
            o.addProperty("subjectIdStr", s(subject, "subjectId"));
            o.addProperty("orderBy", State.n(subject, "subjectId"));
            subjects.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("stageId", s(stage, "stageId"));
        data.addProperty("stageName", s(stage, "stageName"));
        data.add("subjects", subjects);
        return Body.ok("data", data);
    }

    /** The questions of a layered exercise (eduLayeringExercis.id). */
    public Object task__queryExercisesQuestionLib(Call c) {
        JsonObject layering = c.db.need("layeringExercises", "id", c.str("eduLayeringExercis.id"), "没有这个分层练习");
        JsonArray data = new JsonArray();
        for (String id : State.list(layering, "questlibIds")) {
            JsonObject q = Practice.question(c.db, id);
            if (q != null) {
                data.add(Practice.questionEntity(c.db, q));
            }
        }
        return Body.ok("data", data);
    }
}
