/* Server stand-in: the homework centre (BusinessCenter4Homework). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.State.n;
import static server.State.s;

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

    // ---- homework lists, marking and reports (Tests holds the rows they read) ----

    /** The teacher's class tests of the term; homework.status "2" to be marked, "3" all marked. */
    public Object user__queryHomeworkList(Call c) {
        String wanted = c.str("homework.status", "2");
        String termyearId = c.str("homework.termyearId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject work : c.db.where("homeworks", "createUser", c.userId())) {
            if (termyearId != null && !termyearId.isEmpty() && !State.eq(work, "termyearId", termyearId)) {
                continue;
            }
            for (JsonObject tc : c.db.where("testClasses", "homeworkId", s(work, "homeworkId"))) {
                int submitted = Tests.submittedTests(c.db, s(tc, "testId")).size();
                int uncorrected = Tests.uncorrected(c.db, s(tc, "testId"));
                boolean marked = submitted > 0 && uncorrected == 0;
                if (marked != "3".equals(wanted)) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.add("homework", teacherHomework(c.db, work));
                item.add("testClass", Tests.testClassJson(c.db, tc));
                JsonObject statistics = new JsonObject();
                statistics.addProperty("avgAccuracy", Tests.avgAccuracy(Tests.submittedTests(c.db, s(tc, "testId"))));
                statistics.addProperty("uncorrectCount", String.valueOf(uncorrected));
                statistics.addProperty("correct", String.valueOf(submitted - uncorrected));
                JsonObject group = new JsonObject();
                group.add("statistics", statistics);
                group.addProperty("id", n(tc, "classId"));
                group.addProperty("deptName", Tests.className(c.db, s(tc, "classId")));
                group.addProperty("classTotal", Tests.students(c.db, s(tc, "classId")).size());
                item.add("xyGroup", group);
                JsonObject countType = new JsonObject();
                countType.addProperty("isQuestionsPhone", n(work, "isQuestionsPhone"));
                countType.addProperty("countQuestionsPhone", n(work, "isQuestionsPhone") == 1 ? Tests.questlibIds(c.db, work).size() : 0);
                item.add("countType", countType);
                item.addProperty("sortTime", s(tc, "startTime"));
                rows.add(item);
            }
        }
        rows.sort((a, b) -> String.valueOf(s(b, "sortTime")).compareTo(String.valueOf(s(a, "sortTime"))));
        return Body.ok("data", Body.page(rows, c.num("pageIndex", 1), c.num("pageSize", 10)));
    }

    static JsonObject teacherHomework(State db, JsonObject work) {
        JsonObject h = work.deepCopy();
        h.remove("classIds");
        JsonObject text = db.get("textbooks", "textId", s(work, "textId"));
        JsonObject catalog = db.get("catalogs", "catalogId", s(work, "catalogId"));
        h.addProperty("textName", s(text, "textName"));
        h.addProperty("catalogName", s(catalog, "catalogName"));
        h.addProperty("parentCatalogName", s(db.get("catalogs", "catalogId", s(catalog, "parentId")), "catalogName"));
        h.addProperty("objectName", Tests.subjectName(db, s(work, "subjectId")));
        h.addProperty("questionCount", Tests.questlibIds(db, work).size());
        return h;
    }

    /** The teacher's homework of a textbook (and catalog), with each class's figures. */
    public Object task__query(Call c) {
        String textId = c.str("homework.textId");
        String catalogId = c.str("homework.catalogId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject work : c.db.where("homeworks", "createUser", c.userId())) {
            if (textId != null && !textId.isEmpty() && !State.eq(work, "textId", textId)
                    || catalogId != null && !catalogId.isEmpty() && !State.eq(work, "catalogId", catalogId)) {
                continue;
            }
            JsonObject item = teacherHomework(c.db, work);
            item.addProperty("type", s(work, "homeworkType"));
            JsonArray classList = new JsonArray();
            for (JsonObject tc : c.db.where("testClasses", "homeworkId", s(work, "homeworkId"))) {
                JsonObject cls = new JsonObject();
                cls.addProperty("id", n(tc, "classId"));
                cls.addProperty("deptName", Tests.className(c.db, s(tc, "classId")));
                cls.addProperty("classTotal", Tests.students(c.db, s(tc, "classId")).size());
                JsonObject statistics = new JsonObject();
                statistics.addProperty("uncorrectCount", Tests.uncorrected(c.db, s(tc, "testId")));
                statistics.add("testClass", Tests.testClassJson(c.db, tc));
                cls.add("statistics", statistics);
                classList.add(cls);
            }
            JsonObject extendMap = new JsonObject();
            extendMap.add("classList", classList);
            item.add("extendMap", extendMap);
            rows.add(item);
        }
        rows.sort((a, b) -> String.valueOf(s(b, "createTime")).compareTo(String.valueOf(s(a, "createTime"))));
        JsonObject page = Body.page(rows, c.num("pageIndex", 1), c.num("pageSize", 10));
        return Body.ok("DATA", page);
    }

    /** Deletes a homework with its class tests, attempts and answers. */
    public Object task__deleteTaskById(Call c) {
        String homeworkId = c.str("homeworkId");
        Tests.homework(c.db, homeworkId);
        for (JsonObject t : c.db.where("userTests", "homeworkId", homeworkId)) {
            c.db.delete("testDetails", "userTestId", s(t, "userTestId"));
        }
        c.db.delete("userTests", "homeworkId", homeworkId);
        c.db.delete("testClasses", "homeworkId", homeworkId);
        c.db.delete("homeworks", "homeworkId", homeworkId);
        return Body.ok();
    }

    /** Gives a homework to one more class: a class test and an attempt per student. */
    public Object task__addTestClass(Call c) {
        String homeworkId = c.str("testClass.homeworkId");
        Tests.homework(c.db, homeworkId);
        JsonObject tc = Tests.giveToClass(c.db, homeworkId, c.str("testClass.classId"),
                c.str("testClass.startTimeStr"), c.str("testClass.endTimeStr"));
        JsonObject b = Body.ok();
        b.addProperty("testClassId", s(tc, "testClassId"));
        return b;
    }

    /** Takes a homework back from one class. */
    public Object task__deletetTestClass(Call c) {
        JsonObject tc = c.db.need("testClasses", "testClassId", c.str("testClassId"), "没有这个班级测试");
        for (JsonObject t : c.db.where("userTests", "testId", s(tc, "testId"))) {
            c.db.delete("testDetails", "userTestId", s(t, "userTestId"));
        }
        c.db.delete("userTests", "testId", s(tc, "testId"));
        c.db.delete("testClasses", "testClassId", s(tc, "testClassId"));
        return Body.ok();
    }

    /** The class test's base figures (TaskBaseInfoEntity). */
    static JsonObject taskBaseInfo(State db, JsonObject tc) {
        JsonObject work = Tests.homework(db, s(tc, "homeworkId"));
        JsonObject catalog = db.get("catalogs", "catalogId", s(work, "catalogId"));
        JsonArray unsubmitted = new JsonArray();
        int students = 0;
        for (JsonObject u : Tests.students(db, s(tc, "classId"))) {
            students++;
            JsonObject t = Tests.userTest(db, s(tc, "testId"), s(u, "userId"));
            if (!Tests.submitted(t)) {
                unsubmitted.add(Tests.student(db, u, t));
            }
        }
        JsonObject b = new JsonObject();
        b.addProperty("startTime", s(tc, "startTime"));
        b.addProperty("endTime", s(tc, "endTime"));
        b.addProperty("status", Tests.status(tc));
        b.addProperty("homeWorkName", s(work, "homeworkName"));
        b.addProperty("homeworkType", s(work, "homeworkType"));
        b.addProperty("textCatalogName", s(catalog, "catalogName"));
        b.addProperty("parentCatalogName", s(db.get("catalogs", "catalogId", s(catalog, "parentId")), "catalogName"));
        b.addProperty("calssName", Tests.className(db, s(tc, "classId")));
        b.addProperty("stuCount", students);
        b.addProperty("alredyStu", students - unsubmitted.size());
        b.add("unSubmitUsersList", unsubmitted);
        b.add("noneStuList", unsubmitted.deepCopy());
        return b;
    }

    /** The class test's students (TaskStudentEntity) whose attempts pass the filter; the average as "65%". */
    static JsonObject taskStudent(State db, JsonObject tc, java.util.function.Predicate<JsonObject> which) {
        JsonArray list = new JsonArray();
        List<JsonObject> handedIn = Tests.submittedTests(db, s(tc, "testId"));
        long max = -1;
        long min = -1;
        for (JsonObject u : Tests.students(db, s(tc, "classId"))) {
            JsonObject t = Tests.userTest(db, s(tc, "testId"), s(u, "userId"));
            if (t != null && which.test(t)) {
                list.add(Tests.student(db, u, t));
            }
            if (Tests.submitted(t)) {
                max = Math.max(max, n(t, "accuracy"));
                min = min < 0 ? n(t, "accuracy") : Math.min(min, n(t, "accuracy"));
            }
        }
        int uncorrected = Tests.uncorrected(db, s(tc, "testId"));
        JsonObject b = new JsonObject();
        b.add("taskStudentList", list);
        b.addProperty("pepleCount", handedIn.size());
        b.addProperty("noCorrectCount", uncorrected);
        b.addProperty("correctCount", handedIn.size() - uncorrected);
        b.addProperty("avgAccuracy", Tests.avgAccuracy(handedIn) + "%");
        b.addProperty("maxScore", String.valueOf(Math.max(max, 0)));
        b.addProperty("minScore", String.valueOf(Math.max(min, 0)));
        return b;
    }

    /** The students of a class test whose answers wait for marking (taskId is the test id). */
    public Object task__noCorrectList(Call c) {
        JsonObject tc = Tests.testClass(c.db, c.str("taskId"));
        JsonObject data = new JsonObject();
        data.add("taskStudent", taskStudent(c.db, tc, Tests::toMark));
        data.add("taskBaseInfo", taskBaseInfo(c.db, tc));
        return Body.ok("data", data);
    }

    /** One student's answers to a class test, with the homework and the class figures. */
    public Object task__viewHomeworkR(Call c) {
        JsonObject tc = Tests.testClass(c.db, c.str("testId"));
        String studentId = c.str("studentId", c.userId());
        JsonObject work = Tests.homework(c.db, s(tc, "homeworkId"));
        JsonObject t = Tests.userTest(c.db, s(tc, "testId"), studentId);
        JsonObject data = new JsonObject();
        data.addProperty("homeworkId", n(work, "homeworkId"));
        data.addProperty("homeworkName", s(work, "homeworkName"));
        data.addProperty("endTime", s(tc, "endTime"));
        data.addProperty("subjectId", n(work, "subjectId"));
        data.addProperty("subjectName", Tests.subjectName(c.db, s(work, "subjectId")));
        data.addProperty("userName", s(c.db.user(studentId), "userName"));
        data.addProperty("avgAccuracy", Tests.avgAccuracy(Tests.submittedTests(c.db, s(tc, "testId"))));
        data.addProperty("myAccuracy", t == null ? "0" : Tests.accuracy(t));
        data.addProperty("isCorrect", "2".equals(s(t, "status")) ? 1 : 0);
        data.add("testClass", Tests.testClassJson(c.db, tc));
        JsonArray all = new JsonArray();
        JsonArray single = new JsonArray();
        JsonArray judge = new JsonArray();
        JsonArray fill = new JsonArray();
        JsonArray answerText = new JsonArray();
        JsonArray quLibs = new JsonArray();
        if (t != null) {
            for (JsonObject d : Tests.details(c.db, s(t, "userTestId"))) {
                JsonObject j = Tests.detailJson(c.db, d);
                all.add(j);
                String type = s(j, "type");
                ("1".equals(type) || "2".equals(type) ? single : "3".equals(type) ? judge : "4".equals(type) ? fill : answerText).add(j);
                JsonObject q = Tests.question(c.db, s(d, "questlibId"));
                if (q != null) {
                    quLibs.add(q.deepCopy());
                }
            }
        }
        // each picture topic with its pictures and its sub-questions' details under it, as the
        // picture report screens read it (ViewReportPicWorkFragment, TeacherViewReportPhotoFragment)
        JsonArray photos = new JsonArray();
        for (String id : Tests.questlibIds(c.db, work)) {
            JsonObject topic = Tests.question(c.db, id);
            if (topic != null && topic.has("childIds")) {
                JsonObject p = new JsonObject();
                p.addProperty("questlibId", id);
                p.addProperty("type", s(topic, "type"));
                p.addProperty("content", s(topic, "content"));
                p.addProperty("contentFiles", Bank.fileUrls(c, s(topic, "contentFiles")));
                p.addProperty("testId", s(tc, "testId"));
                JsonArray subs = new JsonArray();
                for (com.google.gson.JsonElement e : all) {
                    if (State.list(topic, "childIds").contains(s(e.getAsJsonObject(), "questlibId"))) {
                        subs.add(e.deepCopy());
                    }
                }
                p.add("subEduTestDetails", subs);
                photos.add(p);
            }
        }
        // each cloze or reading question as one entry with its small questions' details under it,
        // which the report list (ViewReportRightViewFragment) puts in the paper's order
        for (String id : Tests.questlibIds(c.db, work)) {
            JsonObject block = Tests.question(c.db, id);
            List<String> smalls = new ArrayList<>();
            for (JsonObject sub : Tests.smallQuestions(block)) {
                smalls.add(s(sub, "questlibId"));
            }
            if (!smalls.isEmpty()) {
                JsonObject p = new JsonObject();
                p.addProperty("questlibId", id);
                p.addProperty("type", s(block, "type"));
                p.addProperty("content", s(block, "content"));
                p.addProperty("testId", s(tc, "testId"));
                JsonArray subs = new JsonArray();
                for (java.util.Iterator<com.google.gson.JsonElement> it = all.iterator(); it.hasNext(); ) {
                    JsonObject j = it.next().getAsJsonObject();
                    if (smalls.contains(s(j, "questlibId"))) {
                        subs.add(j);
                        it.remove();
                    }
                }
                p.add("subEduTestDetails", subs);
                all.add(p);
            }
        }
        data.add("stuTestList", n(work, "isQuestionsPhone") == 1 ? photos : all);
        data.add("picQuestion", photos);
        data.add("single", single);
        data.add("judge", judge);
        data.add("fill", fill);
        data.add("answerText", answerText);
        data.add("allQuLibList", quLibs);
        return Body.ok("data", data);
    }

    /** A class test's figures: students, per-question right rates, score bands (taskId = testId). */
    public Object task__taskStat(Call c) {
        JsonObject tc = Tests.testClass(c.db, c.str("taskId"));
        String testId = s(tc, "testId");
        JsonObject work = Tests.homework(c.db, s(tc, "homeworkId"));
        List<JsonObject> handedIn = Tests.submittedTests(c.db, testId);
        JsonObject data = new JsonObject();
        data.addProperty("homeworkId", n(work, "homeworkId"));
        data.addProperty("classId", n(tc, "classId"));
        data.add("taskStudent", taskStudent(c.db, tc, Tests::submitted));
        data.add("taskBaseInfo", taskBaseInfo(c.db, tc));
        JsonArray answers = new JsonArray();
        for (String qid : Tests.questlibIds(c.db, work)) {
            answers.add(questionStat(c.db, Tests.question(c.db, qid), testId));
        }
        data.add("taskAnswerList", answers);
        String[] bands = {"numDown50", "num50_60", "num60_70", "num70_80", "num80_90", "numUp90"};
        JsonArray scores = new JsonArray();
        JsonObject periods = new JsonObject();
        for (int band = 0; band < bands.length; band++) {
            JsonArray users = new JsonArray();
            for (JsonObject t : handedIn) {
                long acc = n(t, "accuracy");
                if (Math.max(0, Math.min(5, (int) (acc < 50 ? 0 : acc >= 90 ? 5 : acc / 10 - 4))) == band) {
                    users.add(Tests.student(c.db, c.db.user(s(t, "userId")), t));
                }
            }
            JsonObject score = new JsonObject();
            score.addProperty("countPeople", users.size());
            score.add("userInfo", users);
            scores.add(score);
            JsonObject period = new JsonObject();
            period.addProperty(bands[band], String.valueOf(users.size()));
            period.add("testStudentList", users.deepCopy());
            periods.add(bands[band] + "Map", period);
        }
        data.add("taskScoreList", scores);
        JsonObject maxMin = new JsonObject();
        JsonObject stu = data.getAsJsonObject("taskStudent");
        maxMin.addProperty("maxScore", s(stu, "maxScore"));
        maxMin.addProperty("minScore", s(stu, "minScore"));
        JsonArray best = new JsonArray();
        JsonArray worst = new JsonArray();
        for (JsonObject t : handedIn) {
            JsonObject st = Tests.student(c.db, c.db.user(s(t, "userId")), t);
            if (State.eq(t, "accuracy", s(stu, "maxScore"))) {
                best.add(st);
            }
            if (State.eq(t, "accuracy", s(stu, "minScore"))) {
                worst.add(st);
            }
        }
        maxMin.add("maxScoreStudentList", best);
        maxMin.add("minScoreStudentList", worst);
        periods.add("maxMinScoreMap", maxMin);
        data.add("scorePeriodNum", periods);
        JsonArray userTests = new JsonArray();
        for (JsonObject u : Tests.students(c.db, s(tc, "classId"))) {
            JsonObject t = Tests.userTest(c.db, testId, s(u, "userId"));
            if (Tests.submitted(t)) {
                JsonObject st = Tests.student(c.db, u, t);
                st.addProperty("submitTime", s(t, "submitTime"));
                userTests.add(st);
            }
        }
        data.add("userTestList", userTests);
        return Body.ok("data", data);
    }

    /** One question's answers in a class test (TaskAnswerListEntity); its accuracies as "50%". */
    static JsonObject questionStat(State db, JsonObject q, String testId) {
        JsonObject a = new JsonObject();
        String qid = s(q, "questlibId");
        a.addProperty("questionId", n(q, "questlibId"));
        a.addProperty("content", s(q, "content"));
        a.addProperty("type", s(q, "type"));
        a.addProperty("knowledge", s(q, "knowledge_full_name"));
        a.addProperty("difficule", n(q, "difficuleLevel"));
        a.addProperty("questlibAnswer", s(q, "questlibAnswer"));
        a.addProperty("detailAnalysis", s(q, "detailAnalysis"));
        JsonObject lib = q.deepCopy();
        a.add("questionLib", lib);
        a.add("libItemList", q.has("itemList") ? q.get("itemList").deepCopy() : new JsonArray());
        JsonArray items = q.has("itemList") ? q.getAsJsonArray("itemList") : new JsonArray();
        int[] letters = new int[8];
        JsonArray[] byLetter = new JsonArray[items.size()];
        for (int i = 0; i < byLetter.length; i++) {
            byLetter[i] = new JsonArray();
        }
        JsonArray[] levels = new JsonArray[6];
        for (int i = 0; i < 6; i++) {
            levels[i] = new JsonArray();
        }
        int right = 0;
        int wrong = 0;
        double got = 0;
        double full = 0;
        for (JsonObject d : db.where("testDetails", "testId", testId)) {
            if (!State.eq(d, "questlibId", qid) || "2".equals(s(d, "status"))) {
                continue;
            }
            JsonObject st = Tests.student(db, db.user(s(d, "userId")), Tests.userTest(db, testId, s(d, "userId")));
            if ("1".equals(s(d, "isRight"))) {
                right++;
            } else {
                wrong++;
            }
            double score = s(d, "studentScore") == null ? 0 : Double.parseDouble(s(d, "studentScore"));
            got += score;
            full += n(d, "testScore");
            levels[(int) Math.round(n(d, "testScore") > 0 ? score * 5 / n(d, "testScore") : 0)].add(st);
            for (String chosen : State.list(d, "studentAnswer")) {
                for (int i = 0; i < items.size(); i++) {
                    if (State.eq(items.get(i).getAsJsonObject(), "questionitemId", chosen)) {
                        if (i < letters.length) {
                            letters[i]++;
                        }
                        byLetter[i].add(st);
                    }
                }
            }
        }
        String[] names = {"countA", "countB", "countC", "countD", "countE", "countF", "countG", "countH"};
        for (int i = 0; i < names.length; i++) {
            a.addProperty(names[i], letters[i]);
        }
        a.addProperty("countRight", right);
        a.addProperty("countError", wrong);
        String accuracy = String.valueOf(right + wrong == 0 ? 0 : Math.round(right * 100.0 / (right + wrong)));
        a.addProperty("accuracy", accuracy + "%");
        a.addProperty("mainAccuracy", (full == 0 ? 0 : Math.round(got * 100 / full)) + "%");
        JsonArray info = new JsonArray();
        for (int i = 0; i < items.size(); i++) {
            JsonObject one = new JsonObject();
            one.addProperty("subType", s(items.get(i).getAsJsonObject(), "letter"));
            one.add("itemLists", byLetter[i]);
            info.add(one);
        }
        a.add("answerInfo", info);
        String[] levelNames = {"zero", "one", "two", "three", "four", "five"};
        for (int i = 0; i < 6; i++) {
            a.add(levelNames[i], levels[i]);
        }
        JsonArray subs = new JsonArray();
        for (JsonObject sub : Tests.smallQuestions(q)) {
            subs.add(questionStat(db, sub, testId));
        }
        a.add("subTaskAnswerList", subs);
        return a;
    }

    /**
     * eduLayeringExercis [{classId, homeworkLevel, teacherId, userIds, knowledgeId,
     * questionLibIds, userTestId (the class test)}]: one layered exercise per level, sent to its
     * students (message 8012 with the knowledge point and the exercise id).
     */
    public Object task__releaseLayeringExercises(Call c) {
        for (com.google.gson.JsonElement e : c.arr("eduLayeringExercis")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject tc = Tests.testClass(c.db, s(r, "userTestId"));
            JsonObject work = Tests.homework(c.db, s(tc, "homeworkId"));
            JsonObject point = c.db.get("knowledges", "knowledgeId", s(r, "knowledgeId"));
            JsonObject row = new JsonObject();
            row.addProperty("layeringName", s(point, "knowledgeName") + " 分层练习");
            row.addProperty("subjectId", n(work, "subjectId"));
            row.addProperty("textId", n(work, "textId"));
            row.addProperty("catalogId", n(work, "catalogId"));
            row.add("questlibIds", State.array(State.list(r, "questionLibIds")));
            row.add("userIds", State.array(State.list(r, "userIds")));
            row.addProperty("knowledgeId", s(r, "knowledgeId"));
            row.addProperty("homeworkLevel", n(r, "homeworkLevel"));
            row.addProperty("testId", s(tc, "testId"));
            row.addProperty("classId", s(tc, "classId"));
            row.addProperty("createUser", c.userId());
            row.addProperty("createTime", Tests.now());
            c.db.insert("layeringExercises", "id", row);
            for (String userId : State.list(r, "userIds")) {
                JsonObject extra = new JsonObject();
                extra.addProperty("knowledgeId", s(r, "knowledgeId"));
                extra.addProperty("knowledgeName", s(point, "knowledgeName"));
                extra.addProperty("exercisesId", s(row, "id"));
                MessageHomeworkSubmitCentre.notice(c, userId, "8012", tc, extra);
            }
        }
        return Body.ok();
    }

    /**
     * A homework row from the send entity (homework) and its questions (paperQuests
     * [{paperId, questsId}]): the paper gets those questions (a new paper when paperId is absent
     * or "-1").
     */
    static JsonObject newHomework(Call c, JsonObject sent, JsonArray paperQuests, String start, String end) {
        List<String> ids = new ArrayList<>();
        for (com.google.gson.JsonElement e : paperQuests) {
            JsonObject pq = e.getAsJsonObject();
            ids.add(s(pq, "questsId") != null ? s(pq, "questsId") : s(pq, "questlibId"));
        }
        String paperId = s(sent, "paperId");
        JsonObject paper = paperId == null ? null : c.db.get("papers", "paperId", paperId);
        if (paper == null) {
            paper = new JsonObject();
            paper.addProperty("paperName", s(sent, "homeworkName"));
            paper.addProperty("createUser", c.userId());
            paper.addProperty("createTime", Tests.now());
            c.db.insert("papers", "paperId", paper);
        }
        if (!ids.isEmpty()) {
            paper.add("questlibIds", State.array(ids));
        }
        JsonObject text = c.db.get("textbooks", "textId", s(sent, "textId"));
        JsonObject work = new JsonObject();
        work.addProperty("paperId", n(paper, "paperId"));
        work.addProperty("homeworkName", s(sent, "homeworkName"));
        work.addProperty("homeworkType", s(sent, "homeworkType") == null ? "1" : s(sent, "homeworkType"));
        work.addProperty("subjectId", s(text, "subjectId"));
        work.addProperty("courseId", s(sent, "courseId"));
        work.addProperty("textId", s(sent, "textId"));
        work.addProperty("catalogId", s(sent, "catalogId"));
        work.addProperty("termyearId", s(sent, "termyearId"));
        work.addProperty("partId", s(c.user, "partId"));
        work.addProperty("gradeId", s(text, "gradeId"));
        work.addProperty("createUser", c.userId());
        work.addProperty("createTime", Tests.now());
        work.addProperty("startTime", start);
        work.addProperty("endTime", end);
        boolean photo = false;
        for (String id : ids) {
            photo |= State.eq(c.db.get("questions", "questlibId", id), "type", "9");
        }
        // a picture topic (type 9) is answered in photos
        work.addProperty("isQuestionsPhone", photo ? 1 : 0);
        return c.db.insert("homeworks", "homeworkId", work);
    }

    static String minutesFromNow(int minutes) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new java.util.Date(System.currentTimeMillis() + minutes * 60000L));
    }

    /**
     * A class test: homework, paperQuests and testClasses [{classId, duringMinutes}]; each class
     * tests from now for its minutes. Answers the first class's test.
     */
    public Object task__addInClassHomework(Call c) {
        JsonArray classes = c.arr("testClasses");
        if (classes.size() == 0) {
            throw new Fail("请至少选择一个班级");
        }
        String start = Tests.now();
        String end = minutesFromNow((int) n(classes.get(0).getAsJsonObject(), "duringMinutes"));
        JsonObject work = newHomework(c, c.obj("homework"), c.arr("paperQuests"), start, end);
        work.addProperty("inClass", true);
        JsonObject first = null;
        StringBuilder groupIds = new StringBuilder();
        for (com.google.gson.JsonElement e : classes) {
            JsonObject cls = e.getAsJsonObject();
            JsonObject tc = Tests.giveToClass(c.db, s(work, "homeworkId"), s(cls, "classId"), start,
                    minutesFromNow((int) n(cls, "duringMinutes")));
            first = first == null ? tc : first;
            groupIds.append(groupIds.length() > 0 ? "," : "").append(s(cls, "classId"));
        }
        JsonObject b = Body.ok();
        b.addProperty("testId", s(first, "testId"));
        b.addProperty("homeworkId", s(work, "homeworkId"));
        b.addProperty("userId", c.userId());
        b.addProperty("groupIds", groupIds.toString());
        b.addProperty("startTime", s(first, "startTime"));
        b.addProperty("endTime", s(first, "endTime"));
        return b;
    }

    /** The teacher's class test still running, with the time left as "mm:ss"; else isSuccess "false". */
    public Object queryCurrentInClassTest(Call c) {
        String teacherId = c.str("teacherId", c.userId());
        for (JsonObject work : c.db.where("homeworks", "createUser", teacherId)) {
            if (!State.eq(work, "inClass", true)) {
                continue;
            }
            for (JsonObject tc : c.db.where("testClasses", "homeworkId", s(work, "homeworkId"))) {
                long left = left(tc);
                if (left > 0 && !State.eq(tc, "stopped", true)) {
                    JsonObject b = Body.ok();
                    b.addProperty("homeworkId", n(work, "homeworkId"));
                    b.addProperty("testId", n(tc, "testId"));
                    b.addProperty("classId", n(tc, "classId"));
                    b.addProperty("teacherId", Long.parseLong(teacherId));
                    b.addProperty("deadLineTime", String.format("%02d:%02d", left / 60, left % 60));
                    return b;
                }
            }
        }
        return Body.refused("没有进行中的课堂评测");
    }

    /** Seconds until the class test's end time (0 when over). */
    static long left(JsonObject tc) {
        try {
            long end = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s(tc, "endTime")).getTime();
            return Math.max(0, (end - System.currentTimeMillis()) / 1000);
        } catch (java.text.ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** The catalog tree of the textbook (DATA, nested by list), for a class test of classId. */
    public Object task_queryCatalogInClass(Call c) {
        String textId = c.str("textId");
        JsonObject b = Body.ok("DATA", catalogTree(c.db, textId, "0"));
        JsonObject text = c.db.get("textbooks", "textId", textId);
        b.add("text", text == null ? new JsonObject() : text.deepCopy());
        return b;
    }

    static JsonArray catalogTree(State db, String textId, String parentId) {
        JsonArray out = new JsonArray();
        for (JsonObject cat : db.where("catalogs", "textId", textId)) {
            if (!State.eq(cat, "parentId", parentId)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("ID", n(cat, "catalogId"));
            o.addProperty("CATALOGID", n(cat, "catalogId"));
            o.addProperty("PARENTID", n(cat, "parentId"));
            o.addProperty("TEXTID", n(cat, "textId"));
            o.addProperty("LEVELNUM", n(cat, "levelNum"));
            o.addProperty("CATALOGNAME", s(cat, "catalogName"));
            o.addProperty("ORDERBY", n(cat, "orderBy"));
            o.addProperty("PUBLICSTATUS", s(cat, "publicStatus"));
            o.add("list", catalogTree(db, textId, s(cat, "catalogId")));
            out.add(o);
        }
        return out;
    }

    /** The class's students with status 1 once they handed the class test in (homework.homeworkId, classId). */
    public Object class_stuTestStatus(Call c) {
        String homeworkId = c.str("homework.homeworkId", c.str("homeworkId"));
        JsonObject tc = null;
        for (JsonObject t : c.db.where("testClasses", "homeworkId", homeworkId)) {
            if (State.eq(t, "classId", c.str("classId")) || tc == null) {
                tc = t;
            }
        }
        if (tc == null) {
            throw new Fail("没有这个课堂评测");
        }
        JsonArray list = new JsonArray();
        for (JsonObject u : Tests.students(c.db, s(tc, "classId"))) {
            JsonObject st = new JsonObject();
            st.addProperty("userId", n(u, "userId"));
            st.addProperty("userName", s(u, "userName"));
            st.addProperty("pic", s(u, "imgFileId"));
            st.addProperty("status", Tests.submitted(Tests.userTest(c.db, s(tc, "testId"), s(u, "userId"))) ? 1 : 0);
            list.add(st);
        }
        return Body.ok("stuInfoList", list);
    }

    /** The questions of a homework's paper as the class test screens show them (DATA). */
    public Object query_teacherQuestionList(Call c) {
        JsonObject work = Tests.homework(c.db, c.str("homeworkId"));
        JsonArray data = new JsonArray();
        for (String id : Tests.questlibIds(c.db, work)) {
            JsonObject q = Tests.question(c.db, id);
            if (q == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("questlibId", n(q, "questlibId"));
            o.addProperty("type", s(q, "type"));
            o.addProperty("content", s(q, "content"));
            o.addProperty("answer", s(q, "questlibAnswer"));
            o.addProperty("analysis", s(q, "detailAnalysis"));
            o.add("itemList", q.has("itemList") ? q.get("itemList").deepCopy() : new JsonArray());
            data.add(o);
        }
        return Body.ok("DATA", data);
    }

    /** The catalog tree of the textbook for a pre-class preview of the classes (classIds). */
    public Object task_queryCatalogPreClass(Call c) {
        return task_queryCatalogInClass(c);
    }

    /** A resource row as the preview screens read it. */
    static JsonObject resourceJson(JsonObject r) {
        JsonObject o = new JsonObject();
        o.addProperty("resourceId", s(r, "resourceId"));
        o.addProperty("resourceName", s(r, "resourceName"));
        o.addProperty("resourcePath", s(r, "fileId"));
        o.addProperty("resourceType", s(r, "proType"));
        o.addProperty("resourceTypeName", "07".equals(s(r, "proType")) ? "微课" : "22".equals(s(r, "proType")) ? "导学案" : "资料");
        return o;
    }

    /** The resources of a catalog that a preview can hand out (data). */
    public Object task_queryProInfo(Call c) {
        JsonArray data = new JsonArray();
        for (JsonObject r : c.db.where("resources", "catalogId", c.str("catalogId"))) {
            data.add(resourceJson(r));
        }
        return Body.ok("data", data);
    }

    /**
     * A pre-class preview: homework, paperQuests, guideResourceList and testClasses [{classId}];
     * answers isRepeat 1 and the new tests' ids, or isRepeat 0 when a class already has a preview
     * of that catalog.
     */
    public Object task__addPreClassHomework(Call c) {
        JsonObject sent = c.obj("homework");
        JsonArray classes = c.arr("testClasses");
        for (com.google.gson.JsonElement e : classes) {
            for (JsonObject tc : c.db.where("testClasses", "classId", s(e.getAsJsonObject(), "classId"))) {
                JsonObject old = c.db.get("homeworks", "homeworkId", s(tc, "homeworkId"));
                if (State.eq(old, "preClass", true) && State.eq(old, "catalogId", s(sent, "catalogId"))) {
                    JsonObject b = Body.ok();
                    b.addProperty("isRepeat", 0);
                    b.addProperty("resultMessage", "该班级已发布过这一课的预习");
                    return b;
                }
            }
        }
        String start = Tests.now();
        JsonObject work = newHomework(c, sent, c.arr("paperQuests"), start, minutesFromNow(7 * 24 * 60));
        work.addProperty("preClass", true);
        work.add("guideResources", c.arr("guideResourceList"));
        StringBuilder testIds = new StringBuilder();
        for (com.google.gson.JsonElement e : classes) {
            JsonObject tc = Tests.giveToClass(c.db, s(work, "homeworkId"), s(e.getAsJsonObject(), "classId"), start, s(work, "endTime"));
            testIds.append(testIds.length() > 0 ? "," : "").append(s(tc, "testId"));
        }
        JsonObject b = Body.ok();
        b.addProperty("isRepeat", 1);
        b.addProperty("testIds", testIds.toString());
        b.addProperty("resultMessage", "发布成功");
        return b;
    }

    /** The teacher's pre-class previews, one per class, newest first (data, paged). */
    public Object task__teacherPreClassList(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject work : c.db.where("homeworks", "createUser", c.userId())) {
            if (!State.eq(work, "preClass", true)) {
                continue;
            }
            for (JsonObject tc : c.db.where("testClasses", "homeworkId", s(work, "homeworkId"))) {
                JsonObject o = teacherHomework(c.db, work);
                o.remove("guideResources");
                o.addProperty("classId", n(tc, "classId"));
                o.addProperty("classStr", Tests.className(c.db, s(tc, "classId")));
                o.addProperty("classTotal", Tests.students(c.db, s(tc, "classId")).size());
                o.addProperty("submitNumber", Tests.submittedTests(c.db, s(tc, "testId")).size());
                o.addProperty("avgAccuracy", Long.parseLong(Tests.avgAccuracy(Tests.submittedTests(c.db, s(tc, "testId")))));
                o.addProperty("testId", n(tc, "testId"));
                rows.add(o);
            }
        }
        rows.sort((a, b) -> String.valueOf(s(b, "createTime")).compareTo(String.valueOf(s(a, "createTime"))));
        return Body.ok("data", previewPage(rows, c));
    }

    /** One page of previews as both preview lists answer it (data: preClassHomeworkList and the paging). */
    private static JsonObject previewPage(List<JsonObject> rows, Call c) {
        JsonObject page = Body.page(rows, c.num("pageIndex", 1), c.num("pageSize", 10));
        JsonObject data = new JsonObject();
        data.add("preClassHomeworkList", page.get("items"));
        data.add("rowsCount", page.get("rowsCount"));
        data.add("curIndex", page.get("curIndex"));
        data.add("pagesCount", page.get("pagesCount"));
        return data;
    }

    /** The resources a preview handed to a class (preResourceList). */
    public Object query_preResource(Call c) {
        JsonObject work = Tests.homework(c.db, c.str("homeworkId"));
        JsonArray list = new JsonArray();
        for (com.google.gson.JsonElement e : work.has("guideResources") ? work.getAsJsonArray("guideResources") : new JsonArray()) {
            JsonObject r = c.db.get("resources", "resourceId", s(e.getAsJsonObject(), "resourceId"));
            JsonObject o = r == null ? e.getAsJsonObject().deepCopy() : resourceJson(r);
            o.addProperty("guide_resource_id", n(o, "resourceId"));
            // the preview screens' resource types: 7 a micro-lesson (proType "07"), 22 a guide
            o.addProperty("resource_type", String.valueOf(n(o, "resourceType")));
            o.addProperty("homeworkId", n(work, "homeworkId"));
            o.addProperty("classId", c.num("classId", 0));
            o.addProperty("catalogId", s(work, "catalogId"));
            o.addProperty("catalogName", s(c.db.get("catalogs", "catalogId", s(work, "catalogId")), "catalogName"));
            o.addProperty("subjectId", n(work, "subjectId"));
            o.addProperty("subjectName", Tests.subjectName(c.db, s(work, "subjectId")));
            list.add(o);
        }
        JsonObject b = Body.ok("preResourceList", list);
        b.addProperty("isQuestionsPhone", n(work, "isQuestionsPhone"));
        return b;
    }

    /** Whether the user edits the school's weekly tests ("1") or not ("0"). */
    public Object query_isResearcher(Call c) {
        JsonObject b = Body.ok();
        b.addProperty("isResearcher", State.eq(c.user, "researcher", true) ? "1" : "0");
        return b;
    }

    /** A homework's attachments (AttachBankFile rows) as AttachmentFileEntity. */
    static JsonArray files(JsonArray attachments) {
        JsonArray out = new JsonArray();
        for (com.google.gson.JsonElement e : attachments == null ? new JsonArray() : attachments) {
            JsonObject a = e.getAsJsonObject();
            JsonObject f = new JsonObject();
            f.addProperty("fileRelId", n(a, "fileId"));
            f.addProperty("objId", n(a, "objId"));
            f.addProperty("fileName", s(a, "fileName"));
            f.addProperty("filePath", s(a, "fileId"));
            f.addProperty("fileSize", s(a, "fileSize"));
            f.addProperty("fileExtendName", s(a, "fileType"));
            out.add(f);
        }
        return out;
    }

    /** A homework for preview: its questions (or requirement and files) and its class tests. */
    public Object task__queryTaskById(Call c) {
        JsonObject work = Tests.homework(c.db, c.str("homeworkId"));
        JsonObject b = Body.ok();
        b.addProperty("isSuccess", true);
        b.addProperty("subjectName", Tests.subjectName(c.db, s(work, "subjectId")));
        b.addProperty("catalogName", s(c.db.get("catalogs", "catalogId", s(work, "catalogId")), "catalogName"));
        JsonObject h = teacherHomework(c.db, work);
        h.remove("ratios");
        h.remove("attachments");
        h.remove("guideResources");
        b.add("homework", h);
        JsonObject quest = new JsonObject();
        quest.addProperty("paperId", n(work, "paperId"));
        quest.addProperty("content", s(work, "content"));
        quest.addProperty("type", s(work, "homeworkType"));
        b.add("quest", quest);
        JsonArray libs = new JsonArray();
        for (String id : Tests.questlibIds(c.db, work)) {
            JsonObject q = Tests.question(c.db, id);
            if (q != null) {
                libs.add(q.deepCopy());
            }
        }
        b.add("quLibList", libs);
        JsonArray tests = new JsonArray();
        for (JsonObject tc : c.db.where("testClasses", "homeworkId", s(work, "homeworkId"))) {
            tests.add(Tests.testClassJson(c.db, tc));
        }
        b.add("testInfo", tests);
        b.add("fileList", files(work.has("attachments") ? work.getAsJsonArray("attachments") : null));
        return b;
    }

    /**
     * One student's answer to an attachment homework (taskId = test id, userId): the text, photos
     * and files handed in, with the teacher's remark once marked.
     */
    public Object task__getCorrectInfo(Call c) {
        JsonObject tc = Tests.testClass(c.db, c.str("taskId"));
        JsonObject work = Tests.homework(c.db, s(tc, "homeworkId"));
        JsonObject t = Tests.userTest(c.db, s(tc, "testId"), c.str("userId"));
        JsonObject data = new JsonObject();
        data.addProperty("homeworkName", s(work, "homeworkName"));
        data.addProperty("content", s(work, "content"));
        data.addProperty("subjectName", Tests.subjectName(c.db, s(work, "subjectId")));
        data.addProperty("userName", s(c.db.user(c.str("userId")), "userName"));
        data.addProperty("startTime", s(tc, "startTime"));
        data.addProperty("endTime", s(tc, "endTime"));
        data.addProperty("avgAccuracy", Tests.avgAccuracy(Tests.submittedTests(c.db, s(tc, "testId"))));
        if (t != null) {
            data.addProperty("status", s(t, "status"));
            data.addProperty("submitTime", s(t, "submitTime"));
            data.addProperty("studentAnswer", s(t, "studentAnswer"));
            data.addProperty("studentAnswerImgs", s(t, "studentAnswerImgs"));
            data.addProperty("postil", s(t, "postil"));
            data.addProperty("teacherCheckImgs", s(t, "teacherCheckImgs"));
            data.addProperty("accuracy", Tests.accuracy(t));
            data.addProperty("studentScore", n(t, "score"));
            data.addProperty("iscorroect", "2".equals(s(t, "status")) ? 1 : 0);
            if (Tests.submitted(t)) { // the attempt's own time, from which the report shows its duration
                data.addProperty("startTime", Tests.timeBefore(s(t, "submitTime"), n(t, "useTime")));
                data.addProperty("endTime", s(t, "submitTime"));
            }
            data.add("fileRelList", files(t.has("attachments") ? t.getAsJsonArray("attachments") : null));
        }
        return Body.ok("data", data);
    }

    /** The teacher's marks of attachment answers: eduUserTests [{testId, userId, studentScore, postil, teacherCheckImgs}]. */
    public Object task__correctHomework(Call c) {
        for (com.google.gson.JsonElement e : c.arr("eduUserTests")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject t = Tests.userTest(c.db, s(m, "testId") == null ? c.str("taskId") : s(m, "testId"), s(m, "userId"));
            if (t == null) {
                throw new Fail("没有这个学生的作业");
            }
            t.addProperty("status", "2");
            t.addProperty("postil", s(m, "postil"));
            t.addProperty("teacherCheckImgs", s(m, "teacherCheckImgs"));
            if (m.has("studentScore")) {
                t.addProperty("score", m.get("studentScore").getAsFloat());
            }
        }
        return Body.ok();
    }

    // offline work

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

    // ---- the wrong-question book (wqbook) and sync practice (syncpractice) ----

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
        if (c.db.get("exercises", "testId", c.str("testId")) == null && c.db.get("testClasses", "testId", c.str("testId")) != null) {
            return StudentWork.exercises(c); // a homework test
        }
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
                course.addProperty("courseId", State.n(subject, "subjectId"));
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
                o.addProperty("courseId", s(subject, "subjectId"));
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

    /** The answers of a test of like questions: scored, and the test is done once all are right. */
    public Object task__saveExerciseTestDetail(Call c) {
        JsonObject test = c.db.need("similarTests", "testId", c.str("testId"), "没有这个推荐练习");
        JsonObject ex = Practice.save(c, State.n(test, "testId"), "2", c.arr("testDetailList"));
        if (State.n(ex, "questionNum") > 0 && State.n(ex, "rightNum") == State.n(ex, "questionNum")) {
            test.addProperty("isCorrect", 1);
        }
        test.addProperty("updateTime", Practice.now());
        return Body.ok();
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

    // ---- the classes to publish to, publishing bank and attachment homework ----

    /** The teacher's classes of the textbook's subject: DATA [{id, deptName}]. */
    public Object task__queryClassList(Call c) {
        JsonObject text = c.db.get("textbooks", "textId", c.str("textId"));
        JsonArray data = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonObject course : c.db.where("courses", "teacherId", c.userId())) {
            if (text != null && !State.eq(course, "subjectId", s(text, "subjectId")) || !seen.add(s(course, "classId"))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", n(course, "classId"));
            o.addProperty("deptName", Tests.className(c.db, s(course, "classId")));
            data.add(o);
        }
        return Body.ok("DATA", data);
    }

    /**
     * Publishes the paper (paperId "-1": a paper of the paperQuests' questions) to the classes of
     * testClasses; paperQuests' ratios become the questions' weights. pageType 9 is a picture topic.
     */
    public Object task__addHomework(Call c) {
        JsonObject h = c.obj("homework");
        JsonArray classes = Bank.classes(c);
        JsonArray quests = c.arr("paperQuests");
        JsonObject paper = c.db.get("papers", "paperId", s(h, "paperId"));
        if (paper == null) {
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < quests.size(); i++) {
                ids.add(s(quests.get(i).getAsJsonObject(), "questlibId"));
            }
            paper = new JsonObject();
            paper.addProperty("paperName", s(h, "homeworkName"));
            paper.addProperty("createUser", n(c.user, "userId"));
            paper.addProperty("createTime", Tests.now());
            Bank.setIds(paper, ids);
            c.db.insert("papers", "paperId", paper);
        }
        if (Bank.ids(paper).isEmpty()) {
            throw new Fail("试卷中没有题目");
        }
        JsonObject ratios = new JsonObject();
        for (int i = 0; i < quests.size(); i++) {
            JsonObject q = quests.get(i).getAsJsonObject();
            ratios.addProperty(s(q, "questlibId"), n(q, "ratio"));
        }
        JsonObject work = Bank.newHomework(c, h, "1");
        work.addProperty("paperId", n(paper, "paperId"));
        work.add("ratios", ratios);
        work.addProperty("isQuestionsPhone", "9".equals(s(h, "pageType")) ? 1 : 0);
        if (n(h, "parentHomeworkId") > 0) {
            work.addProperty("parentHomeworkId", n(h, "parentHomeworkId"));
            work.addProperty("weekNum", n(h, "weekNum"));
        }
        c.db.insert("homeworks", "homeworkId", work);
        Bank.giveToClasses(c.db, work, classes);
        return Body.ok();
    }

    /** Publishes an attachment homework (homeworkType "2"): its requirement and files. */
    public Object task__addAttachmentHomework(Call c) {
        JsonArray classes = Bank.classes(c);
        JsonObject work = Bank.newHomework(c, c.obj("homework"), "2");
        work.addProperty("content", c.str("question.content", ""));
        work.add("attachments", c.arr("attachments"));
        c.db.insert("homeworks", "homeworkId", work);
        Bank.giveToClasses(c.db, work, classes);
        return Body.ok();
    }

    // ---- the student's homework (StudentWork builds the rows) ----

    /** The student's homework not handed in yet, latest first: data {items, paging}. */
    public Object task_unSubmitWork(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject[] w : StudentWork.tests(c.db, c.user)) {
            if (!Tests.submitted(w[2])) {
                rows.add(StudentWork.item(c.db, w[0], w[1], w[2]));
            }
        }
        return Body.ok("data", Body.page(rows, c.num("pageIndex", 1), c.num("pageSize", 10)));
    }

    /** The student's homework handed in, latest first, with the student's and the class's accuracy. */
    public Object task__submitWork(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject[] w : StudentWork.tests(c.db, c.user)) {
            if (Tests.submitted(w[2])) {
                rows.add(StudentWork.item(c.db, w[0], w[1], w[2]));
            }
        }
        return Body.ok("data", Body.page(rows, c.num("pageIndex", 1), c.num("pageSize", 10)));
    }

    /** The student's term and courses: termyears[0].extendMap.list, schoolCourseList by textbook. */
    public Object task__getTermAndCourse(Call c) {
        JsonObject term = UserCentre.termyear(c.db, c.user);
        JsonObject cls = c.db.get("classes", "classId", s(c.user, "classId"));
        JsonArray list = new JsonArray();
        JsonArray courses = new JsonArray();
        for (JsonObject course : c.db.where("courses", "classId", s(c.user, "classId"))) {
            String name = Tests.subjectName(c.db, s(course, "subjectId"));
            JsonObject e = new JsonObject();
            e.addProperty("subjectId", n(course, "subjectId"));
            e.addProperty("courseName", name);
            list.add(e);
            for (JsonObject text : c.db.where("textbooks", "subjectId", s(course, "subjectId"))) {
                if (State.eq(text, "gradeId", s(cls, "gradeId"))) {
                    JsonObject sc = new JsonObject();
                    sc.addProperty("courseId", n(course, "courseId"));
                    sc.addProperty("subjectId", n(course, "subjectId"));
                    sc.addProperty("courseName", name);
                    sc.addProperty("textbookId", n(text, "textId"));
                    sc.addProperty("gradeId", n(text, "gradeId"));
                    sc.addProperty("termyearId", n(term, "termyearId"));
                    courses.add(sc);
                }
            }
        }
        JsonObject t = term == null ? new JsonObject() : term.deepCopy();
        JsonObject extendMap = new JsonObject();
        extendMap.add("list", list);
        t.add("extendMap", extendMap);
        JsonArray terms = new JsonArray();
        terms.add(t);
        JsonObject b = Body.ok("termyears", terms);
        b.add("schoolCourseList", courses);
        return b;
    }

    /** The student's homework of a textbook, of a catalog and the catalogs under it when given. */
    public Object task_queryMyWorkListByCatalogId(Call c) {
        String textId = c.str("textId", "");
        String catalogId = c.str("catalogId", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject[] w : StudentWork.tests(c.db, c.user)) {
            if (!textId.isEmpty() && !State.eq(w[1], "textId", textId)
                    || !catalogId.isEmpty() && !"null".equals(catalogId) && !underCatalog(c.db, s(w[1], "catalogId"), catalogId)) {
                continue;
            }
            rows.add(StudentWork.item(c.db, w[0], w[1], w[2]));
        }
        return Body.ok("data", Body.page(rows, c.num("pageIndex", 1), c.num("pageSize", 10)));
    }

    private static boolean underCatalog(State db, String catalogId, String root) {
        for (String id = catalogId; id != null && !"0".equals(id); id = s(db.get("catalogs", "catalogId", id), "parentId")) {
            if (id.equals(root)) {
                return true;
            }
        }
        return false;
    }

    /** A test to do: its homework and questions, each with what the student saved before. */
    public Object task__getTaskById(Call c) {
        JsonObject tc = Tests.testClass(c.db, c.str("testId"));
        JsonObject work = Tests.homework(c.db, s(tc, "homeworkId"));
        JsonObject t = Tests.userTest(c.db, s(tc, "testId"), c.userId());
        JsonObject data = new JsonObject();
        data.addProperty("testId", s(tc, "testId"));
        data.addProperty("homeworkName", s(work, "homeworkName"));
        data.addProperty("subjectName", Tests.subjectName(c.db, s(work, "subjectId")));
        data.addProperty("createUserName", s(c.db.user(s(work, "createUser")), "userName"));
        data.addProperty("startTime", s(tc, "startTime"));
        data.addProperty("endTime", s(tc, "endTime"));
        data.addProperty("status", Tests.status(tc));
        data.addProperty("content", s(work, "content"));
        data.add("fileList", files(work.has("attachments") ? work.getAsJsonArray("attachments") : null));
        JsonArray questions = new JsonArray();
        if ("2".equals(s(work, "homeworkType"))) {
            // an attachment homework (DoWorkAdjunctActivity): the requirement, then the files
            JsonObject requirement = new JsonObject();
            requirement.addProperty("content", s(work, "content"));
            requirement.addProperty("type", "6");
            requirement.addProperty("questlibId", "");
            requirement.addProperty("stuAnswer", s(t, "studentAnswer"));
            requirement.addProperty("userTestId", n(t, "userTestId"));
            questions.add(requirement);
            JsonObject attached = new JsonObject();
            attached.add("fileRels", data.get("fileList"));
            questions.add(attached);
        }
        for (String id : Tests.questlibIds(c.db, work)) {
            questions.add(StudentWork.question(c.db, id, t));
        }
        data.add("questionLists", questions);
        return Body.ok("data", data);
    }

    /**
     * The student's report of a test restricted to the question types asked ("4,5": the fill and
     * answer questions ExerciseRightFragment shows), in task__viewHomeworkR's shape.
     */
    public Object task__viewHomeworkRByType(Call c) {
        JsonObject b = (JsonObject) task__viewHomeworkR(c);
        List<String> types = java.util.Arrays.asList(c.str("type", "").split(","));
        JsonObject data = b.getAsJsonObject("data");
        JsonArray kept = new JsonArray();
        for (com.google.gson.JsonElement e : data.getAsJsonArray("stuTestList")) {
            if (types.contains(s(e.getAsJsonObject(), "type"))) {
                kept.add(e);
            }
        }
        data.add("stuTestList", kept);
        return b;
    }

    /** The student hands a test in (POST json {taskId, testDetailList}); handing in twice is refused. */
    public Object task__saveHomework(Call c) {
        JsonObject tc = Tests.testClass(c.db, c.str("taskId"));
        JsonObject t = Tests.userTest(c.db, s(tc, "testId"), c.userId());
        if (t == null) {
            return Body.refused("不是这个班级的作业");
        }
        if (Tests.submitted(t)) {
            return Body.refused("作业已经提交过了");
        }
        StudentWork.handIn(c.db, t, Tests.homework(c.db, s(tc, "homeworkId")), c.arr("testDetailList"), s(tc, "startTime"));
        JsonObject b = Body.ok();
        b.addProperty("isSuccess", true);
        return b;
    }

    /** The student's report of a test: counts, the student's and the class's accuracy, praise. */
    public Object task__viewReport(Call c) {
        JsonObject tc = Tests.testClass(c.db, c.str("testId"));
        JsonObject work = Tests.homework(c.db, s(tc, "homeworkId"));
        String studentId = c.str("studentId", c.userId());
        JsonObject t = Tests.userTest(c.db, s(tc, "testId"), studentId);
        if (!Tests.submitted(t)) {
            return Body.refused("作业还没有提交");
        }
        int right = 0;
        int waiting = 0;
        for (JsonObject d : Tests.details(c.db, s(t, "userTestId"))) {
            right += "1".equals(s(d, "isRight")) ? 1 : 0;
            waiting += "2".equals(s(d, "status")) ? 1 : 0;
        }
        long used = n(t, "useTime");
        JsonObject data = new JsonObject();
        data.addProperty("homeworkId", n(work, "homeworkId"));
        data.addProperty("homeworkName", s(work, "homeworkName"));
        data.addProperty("subjectId", n(work, "subjectId"));
        data.addProperty("subjectName", Tests.subjectName(c.db, s(work, "subjectId")));
        data.addProperty("textId", s(work, "textId"));
        data.addProperty("catalogId", n(work, "catalogId"));
        data.addProperty("classId", s(tc, "classId"));
        data.addProperty("userName", s(c.db.user(studentId), "userName"));
        data.addProperty("endTime", s(t, "submitTime"));
        data.addProperty("startTime", Tests.timeBefore(s(t, "submitTime"), used));
        data.addProperty("questionCount", Tests.questionCount(c.db, work));
        data.addProperty("correctCount", right);
        data.addProperty("notCorrect", waiting);
        data.addProperty("myAccuracy", Tests.accuracy(t));
        data.addProperty("avgAccuracy", Tests.avgAccuracy(Tests.submittedTests(c.db, s(tc, "testId"))));
        data.addProperty("comment", s(t, "postil"));
        JsonObject mine = t.deepCopy();
        mine.addProperty("startTime", Tests.timeBefore(s(t, "submitTime"), used));
        mine.addProperty("endTime", s(t, "submitTime"));
        mine.addProperty("isCorrect", "2".equals(s(t, "status")) ? 1 : 0);
        mine.addProperty("studentScore", n(t, "score"));
        List<JsonObject> handedIn = Tests.submittedTests(c.db, s(tc, "testId"));
        handedIn.sort((a, b) -> String.valueOf(s(a, "submitTime")).compareTo(String.valueOf(s(b, "submitTime"))));
        boolean earlyTop3 = handedIn.indexOf(t) < 3;
        handedIn.sort((a, b) -> Long.compare(n(b, "accuracy"), n(a, "accuracy")));
        boolean scoreTop3 = handedIn.indexOf(t) < 3;
        mine.addProperty("submitTop3", tc.has("praisedSubmitTop3") && earlyTop3 ? 1 : 0);
        mine.addProperty("scoreTop3", tc.has("praisedScoreTop3") && scoreTop3 ? 1 : 0);
        data.add("myUserTest", mine);
        return Body.ok("data", data);
    }

    /**
     * classId: the class test running now in the student's class (an in-class homework whose end
     * is still to come): dateBean {homeworkId, testId, time "mm:ss" left, queryPicQuestionNum}.
     */
    public Object task_getClassTest(Call c) {
        for (JsonObject tc : c.db.where("testClasses", "classId", c.str("classId", s(c.user, "classId")))) {
            JsonObject work = c.db.get("homeworks", "homeworkId", s(tc, "homeworkId"));
            long left = left(tc);
            if (State.eq(work, "inClass", true) && left > 0 && !State.eq(tc, "stopped", true)) {
                JsonObject bean = new JsonObject();
                bean.addProperty("homeworkId", s(work, "homeworkId"));
                bean.addProperty("testId", s(tc, "testId"));
                bean.addProperty("time", String.format("%02d:%02d", left / 60, left % 60));
                bean.addProperty("queryPicQuestionNum", String.valueOf(n(work, "isQuestionsPhone") == 1
                        ? Tests.questlibIds(c.db, work).size() : 0));
                return Body.ok("dateBean", bean);
            }
        }
        return Body.ok();
    }

    /** homework {homeworkId}: the questions of a class test or preview, as DATA [QuestionEntity]. */
    public Object query_stuQuestionList(Call c) {
        JsonObject work = Tests.homework(c.db, c.str("homework.homeworkId"));
        JsonObject t = null;
        for (JsonObject tc : c.db.where("testClasses", "homeworkId", s(work, "homeworkId"))) {
            t = t != null ? t : Tests.userTest(c.db, s(tc, "testId"), c.userId());
        }
        JsonArray questions = new JsonArray();
        for (String id : Tests.questlibIds(c.db, work)) {
            JsonObject q = StudentWork.question(c.db, id, t);
            JsonObject topic = Tests.question(c.db, id);
            if (topic != null && topic.has("childIds")) {
                // a picture topic (DoPhotoWorkActivity, DoPhotoClassTestActivity): its pictures and
                // its sub-questions as questionlibs
                JsonArray subs = new JsonArray();
                for (String child : State.list(topic, "childIds")) {
                    JsonObject sub = StudentWork.question(c.db, child, t);
                    JsonObject row = Tests.question(c.db, child);
                    sub.addProperty("indexNo", n(row, "indexNo"));
                    sub.addProperty("parentQuestlibId", n(row, "parentQuestlibId"));
                    sub.addProperty("defaultScore", n(row, "defaultScore"));
                    sub.addProperty("questlibAnswer", s(row, "questlibAnswer"));
                    subs.add(sub);
                }
                q.add("questionlibs", subs);
            }
            questions.add(q);
        }
        return Body.ok("DATA", questions);
    }

    /** The result of a handed-in class test or preview: counts, rate and each question right (1) or not (0). */
    public Object submit_viewReport(Call c) {
        JsonObject t = Tests.userTest(c.db, c.str("testId"), c.str("studentId", c.userId()));
        if (!Tests.submitted(t)) {
            return Body.refused("还没有提交");
        }
        int right = 0;
        JsonArray results = new JsonArray();
        List<JsonObject> details = Tests.details(c.db, s(t, "userTestId"));
        for (JsonObject d : details) {
            boolean ok = "1".equals(s(d, "isRight"));
            right += ok ? 1 : 0;
            JsonObject r = new JsonObject();
            r.addProperty("key", s(d, "questlibId"));
            r.addProperty("value", ok ? 1 : 0);
            results.add(r);
        }
        JsonObject data = new JsonObject();
        data.addProperty("allCount", details.size());
        data.addProperty("rightCount", right);
        // a percentage (ClasstestReportActivity bands it at 60 and 80)
        data.addProperty("rate", details.isEmpty() ? 0 : right * 100.0 / details.size());
        data.add("questionResult", results);
        return Body.ok("data", data);
    }

    /** classId: the pre-class previews given to the student's class, latest first, stuPreStatus 1 once handed in. */
    public Object task__studentPreList(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject[] w : StudentWork.tests(c.db, c.user)) {
            if (!State.eq(w[1], "preClass", true)) {
                continue;
            }
            JsonObject o = StudentWork.item(c.db, w[0], w[1], w[2]);
            o.addProperty("testId", n(w[0], "testId"));
            o.addProperty("teacherName", s(c.db.user(s(w[1], "createUser")), "userName"));
            o.addProperty("subjectStr", Tests.subjectName(c.db, s(w[1], "subjectId")));
            o.addProperty("stuPreStatus", Tests.submitted(w[2]) ? 1 : 0);
            o.addProperty("createTime", s(w[0], "startTime"));
            rows.add(o);
        }
        JsonObject data = previewPage(rows, c);
        data.addProperty("classId", c.num("classId", 0));
        return Body.ok("data", data);
    }

    // ---- the badges of the student app's home ----

    /** The previews given to the student's class that the student has not handed in: unPreviewNum. */
    public Object task_getPreviewNum(Call c) {
        int open = 0;
        for (JsonObject[] w : StudentWork.tests(c.db, c.user)) {
            open += State.eq(w[1], "preClass", true) && !Tests.submitted(w[2]) ? 1 : 0;
        }
        JsonObject b = Body.ok();
        b.addProperty("unPreviewNum", open);
        return b;
    }

    /** The weekly tests given to the student's class that the student has not handed in: undoHomeworkNum. */
    public Object task_studentHomeworkNum(Call c) {
        int open = 0;
        for (JsonObject[] w : StudentWork.tests(c.db, c.user)) {
            open += w[1].has("parentHomeworkId") && !Tests.submitted(w[2]) ? 1 : 0;
        }
        JsonObject b = Body.ok();
        b.addProperty("undoHomeworkNum", String.valueOf(open));
        return b;
    }
}
