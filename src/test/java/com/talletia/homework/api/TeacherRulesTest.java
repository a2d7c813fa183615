/*
 * Drives teacher-side HomeWorkApi calls against a local server started before each test, with the
 * teacher t2001 logged in each time. Each call goes through Calls.await, which hands the call a
 * listener l and returns the value delivered to it. Tests then check either the API's replies or
 * the server's tables read through server.state. The helpers classTests and stat fetch the
 * class-test list by status and one test's score statistics. Several tests compare these before
 * and after an action such as marking, praising, releasing exercises or giving a homework.
 */
package com.talletia.homework.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.talletia.wqbook.api.Calls.await;

import android.app.Application;

import com.google.gson.JsonObject;
import com.talletia.homework.api.entity.ClassTestAddHomeworkEntity;
import com.talletia.homework.api.entity.ClassTestCurrentInfoEntity;
import com.talletia.homework.api.entity.CommitResult;
import com.talletia.homework.api.entity.DataEntity;
import com.talletia.homework.api.entity.EduLayeringExerci;
import com.talletia.homework.api.entity.HomeworkKnowledgeOfWork;
import com.talletia.homework.api.entity.HomeworkMarkedStatistics;
import com.talletia.homework.api.entity.HttpHeadEntity;
import com.talletia.homework.api.entity.IsPraiseTopEntity;
import com.talletia.homework.api.entity.TeacherTaskEntity;
import com.talletia.homework.api.entity.UnMarkedStudentsEntity;
import com.talletia.homework.api.entity.UserEntity;
import com.talletia.homework.api.entity.WeekTestListEntity;
import com.talletia.homework.api.entity.WeightScoreEntity;
import com.talletia.iteacherwork.api.entity.AddHomeworkClassSendEntity;
import com.talletia.iteacherwork.api.entity.AddHomeworkEntity;
import com.talletia.iteacherwork.api.entity.AddHomeworkSendEntity;
import com.talletia.iteacherwork.api.entity.LayeringExercises;
import com.talletia.iteacherwork.api.entity.MessageExercisesReportEntity;
import com.talletia.iteacherwork.api.entity.ReleaseLayeringExercises;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.Server;
import server.StandIn;

/** The rules the teacher's jobs rest on, through HomeWorkApi against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TeacherRulesTest {

    /**
     * Started in setUp and stopped in tearDown. Tests also read its state tables directly to see
     * what the API calls wrote.
     */
    private Server server;

    @Before
    public void setUp() {
        // A server is started for each test and stopped in tearDown, so each test talks to its own
        // instance on its own port.
        server = StandIn.start();
        HomeWorkApi.build().init(RuntimeEnvironment.getApplication());
        // Points the API at the local server's port before the first call is made.
        HomeWorkApi.build().setBaseUrl("127.0.0.1", String.valueOf(server.port()));
        // The login result supplies the token and user id that initUserInfo installs. Every later
        // teacher call depends on it, and queryCurrentInClassTest("2001") assumes this user id.
        UserEntity user = await(l -> HomeWorkApi.build().login("t2001", "123456", l));
        HomeWorkApi.build().initUserInfo(user.getToken(), user.getUSERID());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the items of the class-test list with the given status; the other arguments stay
     * fixed. The tests pass "2" for tests still waiting for marks and "3" for marked ones, as
     * marksMoveTheClassTestToMarkedAndChangeTheFigures shows.
     */
    private List<TeacherTaskEntity.Items> classTests(String status) {
        HttpHeadEntity<TeacherTaskEntity> list = await(l -> HomeWorkApi.build().queryHomeworkToBeMark("1", status, "1", "10", "DD", l));
        return list.getData().items;
    }

    /**
     * Fetched again after each change rather than kept, so each assertion reads the figures as
     * they stand at that moment.
     */
    private HomeworkMarkedStatistics stat(String testId) {
        HttpHeadEntity<HomeworkMarkedStatistics> stat = await(l -> HomeWorkApi.build().queryHomeworkStudentsByScoreAnother(testId, l));
        return stat.getData();
    }

    @Test
    public void marksMoveTheClassTestToMarkedAndChangeTheFigures() {
        // Before marking, 8101 heads the pending list with one uncorrected attempt, nothing is
        // marked yet, and the average accuracy reads 47%.
        TeacherTaskEntity.Items pending = classTests("2").get(0);
        assertEquals(8101, pending.testClass.testId);
        assertEquals("1", pending.xyGroup.statistics.uncorrectCount);
        assertTrue(classTests("3").isEmpty());
        assertEquals("47%", stat("8101").getTaskStudent().getAvgAccuracy());

        // One JSON array marks two questions of student 1001 on 8101: 5.0 for 5003 with a note,
        // and 6.0 for 5010 with none.
        HttpHeadEntity<Object> done = await(l -> HomeWorkApi.build().submitMarkResult("8101", "1",
                "[{\"testId\":\"8101\",\"userId\":\"1001\",\"questlibId\":\"5003\",\"studentScore\":5.0,\"postil\":\"对\"},"
                        + "{\"testId\":\"8101\",\"userId\":\"1001\",\"questlibId\":\"5010\",\"studentScore\":6.0}]", l));
        assertTrue(done.isSuccess());

        // With no student left unmarked, 8101 drops out of status "2" and appears under status
        // "3".
        HttpHeadEntity<UnMarkedStudentsEntity> left = await(l -> HomeWorkApi.build().queryStudentsUnMarked("8101", "", "1", "1000", l));
        assertTrue(left.getData().getTaskStudent().getTaskStudentList().isEmpty());
        assertTrue(classTests("2").isEmpty());
        assertEquals(8101, classTests("3").get(0).testClass.testId);
        // 1001: 5 + 5 + 5 + 0 + 6 of 30 = 70; 1002 stays at 60.
        assertEquals("65%", stat("8101").getTaskStudent().getAvgAccuracy());
        assertEquals("70", stat("8101").getTaskStudent().getMaxScore());
    }

    @Test
    public void praiseAndRemindersReachTheRightStudentsOnce() {
        // Praising the top three by score sets only the score flag; the submit-top flag stays
        // "false".
        IsPraiseTopEntity before = await(l -> HomeWorkApi.build().isPraiseTop("8101", l));
        assertEquals("false", before.getIsPraisedScoreTop3());
        CommitResult praised = await(l -> HomeWorkApi.build().parseScoreTop3("8101", l));
        assertTrue(praised.isSuccess());
        IsPraiseTopEntity after = await(l -> HomeWorkApi.build().isPraiseTop("8101", l));
        assertEquals("true", after.getIsPraisedScoreTop3());
        assertEquals("false", after.getIsPraisedSubmitTop3());
        CommitResult reminded = await(l -> HomeWorkApi.build().reminderHomeWork("8101", l));
        assertTrue(reminded.isSuccess());

        List<String> praise = new ArrayList<>();
        List<String> remind = new ArrayList<>();
        // Each message of type 8010 is counted as praise and every other type as a reminder. So
        // praise went to 1001 and 1002, and the one reminder went to 1003.
        for (JsonObject m : server.state.table("messages")) {
            (("8010".equals(m.get("msgType").getAsString())) ? praise : remind).add(m.get("userId").getAsString());
        }
        // Sorted so the check does not depend on the order of rows in the messages table.
        Collections.sort(praise);
        assertEquals(java.util.Arrays.asList("1001", "1002"), praise);
        assertEquals(Collections.singletonList("1003"), remind);
    }

    @Test
    public void aClassTestRunsForItsMinutesUntilTheTeacherEndsIt() {
        // Builds an in-class test of the single question 5001 for class 1, set to run for 5
        // minutes; "-1" is the paper id on both the homework and the question.
        AddHomeworkSendEntity homework = new AddHomeworkSendEntity();
        homework.setHomeworkName("1.1 正数和负数");
        homework.setPaperId("-1");
        homework.setTextId("101");
        homework.setCatalogId("10111");
        homework.setTermyearId("1");
        WeightScoreEntity quest = new WeightScoreEntity();
        quest.setPaperId("-1");
        quest.setRatio("1");
        quest.setQuestsId("5001");
        AddHomeworkClassSendEntity cls = new AddHomeworkClassSendEntity();
        cls.setClassId("1");
        cls.setDuringMinutes(5);
        ClassTestAddHomeworkEntity added = await(l -> HomeWorkApi.build().addInClassHomework(homework,
                Collections.singletonList(quest), Collections.singletonList(cls), l));
        assertEquals("true", added.getIsSuccess());

        // The running test of teacher 2001 is the one just added. The pattern accepts deadlines
        // from 04:00 to 05:59, which fits a five-minute run read shortly after it started.
        ClassTestCurrentInfoEntity running = await(l -> HomeWorkApi.build().queryCurrentInClassTest("2001", l));
        assertEquals("true", running.getIsSuccess());
        assertEquals(added.getTestId(), String.valueOf(running.getTestId()));
        assertTrue(running.getDeadLineTime(), running.getDeadLineTime().matches("0[45]:[0-5][0-9]"));

        // Once stopped, the teacher has no running test, so the same query no longer reports
        // success.
        DataEntity stopped = await(l -> HomeWorkApi.build().stopClassTest(added.getTestId(), l));
        assertEquals("true", stopped.getIsSuccess());
        ClassTestCurrentInfoEntity none = await(l -> HomeWorkApi.build().queryCurrentInClassTest("2001", l));
        assertFalse("true".equals(none.getIsSuccess()));
    }

    @Test
    public void layeredExercisesGoByEachStudentsAccuracyOnThePoint() {
        // On knowledge point 201 of test 8101, one student counts as weak and one as good.
        HttpHeadEntity<HomeworkKnowledgeOfWork> points = await(l -> HomeWorkApi.build().queryKnowledgeOfWork("8101", l));
        HomeworkKnowledgeOfWork.KnowledgeOfWorkEntity first = points.getData().getStatList().get(0);
        assertEquals("201", first.getKnowledgeId());
        assertEquals("1", first.getWeakNum());
        assertEquals("1", first.getGoodNum());

        // On point 201, 1002 answered 1 of 3 right (weak, simple exercises), 1001 all (skilled).
        LayeringExercises levels = await(l -> HomeWorkApi.build().queryLayeringExercises("201", "8101", l));
        assertEquals(1002, levels.getSimple().getStudent().get(0).getUserId());
        assertTrue(levels.getMedium().getStudent().isEmpty());
        assertEquals(1001, levels.getDifficulty().getStudent().get(0).getUserId());

        // Releases level-1 exercises of questions 5001 and 5002 to student 1002 only. User ids are
        // passed with a trailing comma and question ids are separated by commas.
        EduLayeringExerci simple = new EduLayeringExerci();
        simple.setUserTestId(8101);
        simple.setKnowledgeId("201");
        simple.setClassId(1);
        simple.setHomeworkLevel(1);
        simple.setUserIds("1002,");
        simple.setQuestionLibIds("5001,5002");
        ReleaseLayeringExercises released = await(l -> HomeWorkApi.build().releaseLayeringExercises(Collections.singletonList(simple), l));
        assertEquals("true", released.getIsSuccess());
        // After the release, the point's layeringExercises field reads "1".
        assertEquals("1", ((HttpHeadEntity<HomeworkKnowledgeOfWork>) await(l -> HomeWorkApi.build().queryKnowledgeOfWork("8101", l)))
                .getData().getStatList().get(0).getLayeringExercises());
        // The release sends 1002 a message of type 8012. Its JSON content carries the exercisesId
        // used for the report below.
        JsonObject message = server.state.where("messages", "msgType", "8012").get(0);
        assertEquals("1002", message.get("userId").getAsString());

        // the student's message opens the practice while there is no report of it, then the report
        String exercisesId = com.google.gson.JsonParser.parseString(message.get("msgContent").getAsString())
                .getAsJsonObject().get("exercisesId").getAsString();
        // Switches the API's user to the student, because the report is read as 1002.
        UserEntity student = await(l -> HomeWorkApi.build().login("s1002", "123456", l));
        HomeWorkApi.build().initUserInfo(student.getToken(), student.getUSERID());
        MessageExercisesReportEntity before = await(l -> HomeWorkApi.build().messageExercisesReportEntity(exercisesId, "1002", l));
        assertNull(before.getExercisesReport());
        // SyncApi is a separate client, so it needs its own base url and user before it can submit
        // the practice answers.
        com.talletia.syncpractice.api.SyncApi.build().setBaseUrl("127.0.0.1", String.valueOf(server.port()));
        com.talletia.syncpractice.api.SyncApi.build().initUserInfo(student.getToken(), student.getUSERID());
        await(l -> com.talletia.syncpractice.api.SyncApi.build().submitExerciseAnswer("2", "00,30", "", "", "", "10",
                "[{\"questlibId\":\"5001\",\"studentAnswer\":\"50013\"},{\"questlibId\":\"5002\",\"studentAnswer\":\"2\"}]", exercisesId, l));
        // Two questions were answered, so an accuracy of 50 means one of the two answers was
        // judged right.
        MessageExercisesReportEntity after = await(l -> HomeWorkApi.build().messageExercisesReportEntity(exercisesId, "1002", l));
        assertEquals(50, after.getExercisesReport().getAccuracy());
    }

    @Test
    public void aWeeklyTestIsOpenUntilGivenThenWaitsForMarks() {
        // Before anything is given, week 15 is the first row with flag "3", and the third row has
        // flag "4".
        WeekTestListEntity before = await(l -> HomeWorkApi.build().queryWeekTestList("2", "7", "1", l));
        WeekTestListEntity.WeekTestEntity week15 = before.getListHomeWork().get(0);
        assertEquals(15, week15.getWeek_num());
        assertEquals("3", week15.getFlag());
        assertEquals("4", before.getListHomeWork().get(2).getFlag());

        // Gives week 15's paper to class 1 as a homework whose parent is that week's homework,
        // with an empty question-weight list.
        AddHomeworkSendEntity homework = new AddHomeworkSendEntity();
        homework.setHomeworkName("第15周周测");
        homework.setPaperId(week15.getPaper_id());
        homework.setParentHomeworkId(week15.getHomework_id());
        homework.setWeekNum(15);
        homework.setTermyearId("1");
        homework.setTextId("101");
        AddHomeworkClassSendEntity cls = new AddHomeworkClassSendEntity();
        cls.setClassId("1");
        AddHomeworkEntity added = await(l -> HomeWorkApi.build().addHomework(homework, new ArrayList<WeightScoreEntity>(),
                Collections.singletonList(cls), l));
        assertEquals("true", added.getIsSuccess());

        // After giving it, week 15 reads flag "2", and one of its three classes has been used.
        WeekTestListEntity.WeekTestEntity given = ((WeekTestListEntity) await(l -> HomeWorkApi.build().queryWeekTestList("2", "7", "1", l)))
                .getListHomeWork().get(0);
        assertEquals("2", given.getFlag());
        assertEquals(1, given.getUsedCount());
        assertEquals(3, given.getClass_total());
    }

    @Test
    public void givingAHomeworkToAClassAndTakingItBackChangesItsStudentsTests() {
        // Adding homework 8001 to class 2 raises its student tests from three to five. Deleting
        // that class link removes those two again. Deleting the task removes the remaining ones,
        // all its details and its place in the pending list.
        com.talletia.iteacherwork.api.entity.AddTestClassSendEntity send = new com.talletia.iteacherwork.api.entity.AddTestClassSendEntity();
        send.setHomeworkId("8001");
        send.setClassId("2");
        com.talletia.iteacherwork.api.entity.AddTestClassEntity added = await(l -> HomeWorkApi.build().addTestClass(send, l));
        assertEquals(5, server.state.where("userTests", "homeworkId", "8001").size());

        await(l -> HomeWorkApi.build().deletetTestClass(added.getTestClassId(), l));
        assertEquals(3, server.state.where("userTests", "homeworkId", "8001").size());

        await(l -> HomeWorkApi.build().deleteTaskById("8001", l));
        assertTrue(server.state.where("userTests", "homeworkId", "8001").isEmpty());
        assertTrue(server.state.where("testDetails", "homeworkId", "8001").isEmpty());
        assertTrue(classTests("2").isEmpty());
    }
}
