package com.talletia.homework.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.talletia.api.listener.DataListener;
import com.talletia.homework.HomeWorkApplcation;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.HttpHeadEntity;
import com.talletia.homework.api.entity.QuestionEntity;
import com.talletia.homework.api.entity.UserEntity;
import com.talletia.homework.api.entity.student.CommitedWork;
import com.talletia.homework.api.entity.student.HomeworkReportInfo1;
import com.talletia.homework.api.entity.student.PendingWork;
import com.talletia.homework.api.entity.student.PendingWorkTestList;
import com.talletia.homework.api.entity.student.PracticeReportEntity;
import com.talletia.homework.api.entity.student.SubmitWorkParams;
import com.talletia.homework.api.entity.student.WeekTestItemEntity;
import com.talletia.homework.api.entity.student.WeekTestListEntity;
import com.talletia.homework.api.entity.EmptyEntity;
import com.talletia.homework.api.entity.QuerySchoolInfoEntity;
import com.talletia.homework.api.entity.UserIdentityEntity;
import com.talletia.homework.api.entity.ClassTestAddHomeworkEntity;
import com.talletia.homework.api.entity.WeightScoreEntity;
import com.talletia.homework.api.entity.student.ClassTestQuestionStudentEntity;
import com.talletia.homework.api.entity.student.ClasstestMsg;
import com.talletia.iteacherwork.api.entity.AddHomeworkClassSendEntity;
import com.talletia.iteacherwork.api.entity.AddHomeworkSendEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.StudentAnswerDao;
import com.talletia.homework.db.entity.StudentAnswer;
import com.talletia.homework.db.entity.StudentCommitWork;
import com.talletia.iwork.framework.utils.Remember;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.Server;
import server.StandIn;

/** The student's homework jobs through HomeWorkApi, the commit service and its receiver, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeWorkApplcation.class)
public class StudentHomeworkJobsTest {

    private Server server;

    private static final class Reply<T> extends DataListener<T> {
        T result;
        VolleyError error;

        @Override
        public void onSuccess(T result) {
            this.result = result;
        }

        @Override
        public void onError(VolleyError error) {
            this.error = error;
        }

        T await() {
            assertTrue("no answer", StandIn.idleUntil(() -> result != null || error != null, 10000));
            assertNull(error);
            return result;
        }
    }

    @Before
    public void setUp() {
        server = StandIn.start();
        HomeWorkApi.build().setBaseUrl("127.0.0.1", String.valueOf(server.port()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void login(String number) {
        Reply<UserEntity> login = new Reply<>();
        HomeWorkApi.build().login(number, "123456", login);
        UserEntity user = login.await();
        HomeWorkApi.build().initUserInfo(user.getToken(), user.getUSERID());
        Remember.putString("userId", user.getUSERID());
    }

    @Test
    public void listsSplitTheClassHomeworkByWhetherTheStudentHandedItIn() {
        login("s1003");
        Reply<HttpHeadEntity<PendingWork>> pending = new Reply<>();
        HomeWorkApi.build().queryWrokPendingList("1", "1", "10", pending);
        PendingWork.ItemsEntity item = null;
        for (PendingWork.ItemsEntity each : pending.await().getData().getItems()) {
            item = "8101".equals(each.getTestId()) ? each : item;
        }
        assertEquals(5, item.getQuestionCount());

        login("s1001");
        Reply<HttpHeadEntity<CommitedWork>> handedIn = new Reply<>();
        HomeWorkApi.build().queryWrokSubmitList("1", "1", "10", handedIn);
        CommitedWork.ItemsEntity done = handedIn.await().getData().getItems().get(0);
        assertEquals("8101", done.getTestId());
        assertEquals(33, done.getMyAccuracy());
    }

    @Test
    public void answersKeptLocallyAreHandedInScoredAndCleanedUp() {
        login("s1003");
        Reply<HttpHeadEntity<PendingWorkTestList>> task = new Reply<>();
        HomeWorkApi.build().getTaskById("8101", task);
        StudentAnswerDao answers = WorkDBManager.newSession().getStudentAnswerDao();
        String[] given = {"50013", "2", "-60", "50062", "<p>-3<0<2.5</p>"};
        int i = 0;
        for (QuestionEntity q : task.await().getData().getQuestionLists()) {
            StudentAnswer a = new StudentAnswer();
            a.setUserId("1003");
            a.setTestId("8101");
            a.setQuestlibId(q.getQuestlibId());
            a.setQuestType(q.getType());
            a.setStudentAnswer(given[i++]);
            a.setStartTime("2026-12-03 19:00:00");
            a.setEndTime("2026-12-03 19:10:00");
            answers.insert(a);
        }
        WorkDBManager.newSession().getStudentCommitWorkDao().insert(new StudentCommitWork(null, "1003", "8101", "1", 0, 600000L));

        CommitStudentWorkService service = Robolectric.setupService(CommitStudentWorkService.class);
        service.onHandleIntent(new Intent().putExtra("testId", "8101").putExtra("testType", "1"));
        assertTrue(StandIn.idleUntil(() -> answers.queryWorkAnswers("1003", "8101").isEmpty(), 10000));
        assertNull(WorkDBManager.newSession().getStudentCommitWorkDao().queryWorkToCommit("1003", "8101"));

        Reply<HttpHeadEntity<HomeworkReportInfo1>> report = new Reply<>();
        HomeWorkApi.build().queryViewReport("8101", "1003", report);
        HomeworkReportInfo1 info = report.await().getData();
        assertEquals(2, info.getCorrectCount());
        assertEquals(1, info.getNotCorrect());
        assertEquals("33", info.getMyAccuracy());
    }

    @Test
    public void weeklyTestsShowWhatTheClassWasGiven() {
        login("t2001");
        AddHomeworkSendEntity week15 = new AddHomeworkSendEntity();
        week15.setHomeworkName("第15周 周测");
        week15.setTextId("101");
        week15.setCourseId("1");
        week15.setCatalogId("1011");
        week15.setPaperId("7501");
        week15.setParentHomeworkId("8501");
        week15.setWeekNum(15);
        AddHomeworkClassSendEntity cls = new AddHomeworkClassSendEntity();
        cls.setClassId("1");
        cls.setEndTimeStr("2030-12-31 23:59:59");
        Reply<Object> given = new Reply<>();
        HomeWorkApi.build().addHomework(week15, new ArrayList<WeightScoreEntity>(), Collections.singletonList(cls), given);
        given.await();

        login("s1001");
        Reply<WeekTestListEntity> weekly = new Reply<>();
        HomeWorkApi.build().queryStuWeekTestList("2", "1", "1001", weekly);
        List<WeekTestItemEntity> tests = weekly.await().getWeekTestList();
        assertEquals(3, tests.size());
        assertEquals("0", tests.get(0).getIsParticipation());
        assertEquals("2", tests.get(1).getIsParticipation());
    }

    @Test
    public void aForgottenPasswordIsResetAfterProvingWhoOneIsAndAWrongOldOneIsRefused() {
        Reply<QuerySchoolInfoEntity> schools = new Reply<>();
        HomeWorkApi.build().querySchoolInfo("示范", schools);
        String schoolId = schools.await().getSchoolInfo().get(0).getPart_id();
        Reply<UserIdentityEntity> who = new Reply<>();
        HomeWorkApi.build().userIdentity("s1002", schoolId, "1", "00", "李小红", "", who);
        String userId = who.await().getUserList().getUserId();
        Reply<EmptyEntity> reset = new Reply<>();
        HomeWorkApi.build().eduForgetPass("654321", userId, reset);
        assertEquals("true", reset.await().getIsSuccess());
        Reply<UserEntity> login = new Reply<>();
        HomeWorkApi.build().login("s1002", "654321", login);
        HomeWorkApi.build().initUserInfo(login.await().getToken(), userId);

        Reply<EmptyEntity> change = new Reply<>();
        HomeWorkApi.build().updatePwd("123456", "777777", change);
        assertEquals("false", change.await().getIsSuccess());
    }

    @Test
    public void aClassTestTheTeacherStartsIsTakenHandedInAndReported() {
        login("t2001");
        AddHomeworkSendEntity homework = new AddHomeworkSendEntity();
        homework.setHomeworkName("课堂评测");
        homework.setTextId("101");
        homework.setCourseId("1");
        homework.setCatalogId("1011");
        WeightScoreEntity quest = new WeightScoreEntity();
        quest.setQuestsId("5001");
        quest.setRatio("1");
        AddHomeworkClassSendEntity cls = new AddHomeworkClassSendEntity();
        cls.setClassId("1");
        cls.setDuringMinutes(10);
        Reply<ClassTestAddHomeworkEntity> started = new Reply<>();
        HomeWorkApi.build().addInClassHomework(homework, Collections.singletonList(quest), Collections.singletonList(cls), started);
        started.await();

        login("s1001");
        Reply<ClasstestMsg> running = new Reply<>();
        HomeWorkApi.build().getClassTestInfo("1", running);
        String testId = running.await().getDateBean().getTestId();
        Reply<ClassTestQuestionStudentEntity> questions = new Reply<>();
        HomeWorkApi.build().getClassTestQuestionList(running.result.getDateBean().getHomeworkId(), questions);
        assertEquals("5001", questions.await().getDATA().get(0).getQuestlibId());

        SubmitWorkParams params = new SubmitWorkParams();
        SubmitWorkParams.WorkParams answer = params.new WorkParams();
        answer.setQuestlibId("5001");
        answer.setType("1");
        answer.setStudentAnswer("50013");
        List<SubmitWorkParams.WorkParams> answers = new ArrayList<>();
        answers.add(answer);
        params.setTestDetailList(answers);
        Reply<Object> handedIn = new Reply<>();
        HomeWorkApi.build().submitPracetceAnswer(testId, "1", params, handedIn);
        handedIn.await();
        Reply<PracticeReportEntity> report = new Reply<>();
        HomeWorkApi.build().getStudentViewReport(testId, "1001", report);
        assertEquals(1, report.await().getData().getRightCount());
        assertEquals(1, report.result.getData().getQuestionResult().get(0).getValue());
    }
}
