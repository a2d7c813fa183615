package com.talletia.homework.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talletia.wqbook.api.Calls;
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
        UserEntity user = Calls.await(l -> HomeWorkApi.build().login(number, "123456", l));
        HomeWorkApi.build().initUserInfo(user.getToken(), user.getUSERID());
        Remember.putString("userId", user.getUSERID());
    }

    @Test
    public void listsSplitTheClassHomeworkByWhetherTheStudentHandedItIn() {
        login("s1003");
        HttpHeadEntity<PendingWork> pending = Calls.await(l -> HomeWorkApi.build().queryWrokPendingList("1", "1", "10", l));
        PendingWork.ItemsEntity item = null;
        for (PendingWork.ItemsEntity each : pending.getData().getItems()) {
            item = "8101".equals(each.getTestId()) ? each : item;
        }
        assertEquals(5, item.getQuestionCount());

        login("s1001");
        HttpHeadEntity<CommitedWork> handedIn = Calls.await(l -> HomeWorkApi.build().queryWrokSubmitList("1", "1", "10", l));
        CommitedWork.ItemsEntity done = handedIn.getData().getItems().get(0);
        assertEquals("8101", done.getTestId());
        assertEquals(33, done.getMyAccuracy());
    }

    @Test
    public void answersKeptLocallyAreHandedInScoredAndCleanedUp() {
        login("s1003");
        HttpHeadEntity<PendingWorkTestList> task = Calls.await(l -> HomeWorkApi.build().getTaskById("8101", l));
        StudentAnswerDao answers = WorkDBManager.newSession().getStudentAnswerDao();
        String[] given = {"50013", "2", "-60", "50062", "<p>-3<0<2.5</p>"};
        int i = 0;
        for (QuestionEntity q : task.getData().getQuestionLists()) {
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

        HttpHeadEntity<HomeworkReportInfo1> report = Calls.await(l -> HomeWorkApi.build().queryViewReport("8101", "1003", l));
        HomeworkReportInfo1 info = report.getData();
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
        Calls.<Object>await(l -> HomeWorkApi.build().addHomework(week15, new ArrayList<WeightScoreEntity>(), Collections.singletonList(cls), l));

        login("s1001");
        WeekTestListEntity weekly = Calls.await(l -> HomeWorkApi.build().queryStuWeekTestList("2", "1", "1001", l));
        List<WeekTestItemEntity> tests = weekly.getWeekTestList();
        assertEquals(3, tests.size());
        assertEquals("0", tests.get(0).getIsParticipation());
        assertEquals("2", tests.get(1).getIsParticipation());
    }

    @Test
    public void aForgottenPasswordIsResetAfterProvingWhoOneIsAndAWrongOldOneIsRefused() {
        QuerySchoolInfoEntity schools = Calls.await(l -> HomeWorkApi.build().querySchoolInfo("示范", l));
        String schoolId = schools.getSchoolInfo().get(0).getPart_id();
        UserIdentityEntity who = Calls.await(l -> HomeWorkApi.build().userIdentity("s1002", schoolId, "1", "00", "李小红", "", l));
        String userId = who.getUserList().getUserId();
        EmptyEntity reset = Calls.await(l -> HomeWorkApi.build().eduForgetPass("654321", userId, l));
        assertEquals("true", reset.getIsSuccess());
        UserEntity login = Calls.await(l -> HomeWorkApi.build().login("s1002", "654321", l));
        HomeWorkApi.build().initUserInfo(login.getToken(), userId);

        EmptyEntity change = Calls.await(l -> HomeWorkApi.build().updatePwd("123456", "777777", l));
        assertEquals("false", change.getIsSuccess());
    }

    @Test
    public void aClassTestTheTeacherStartsIsTakenHandedInAndReported() {
        com.talletia.homework.ui.StudentAppHomeworkTest.teacherStartsAClassTest();

        login("s1001");
        ClasstestMsg running = Calls.await(l -> HomeWorkApi.build().getClassTestInfo("1", l));
        String testId = running.getDateBean().getTestId();
        ClassTestQuestionStudentEntity questions = Calls.await(l -> HomeWorkApi.build().getClassTestQuestionList(running.getDateBean().getHomeworkId(), l));
        assertEquals("5001", questions.getDATA().get(0).getQuestlibId());

        SubmitWorkParams params = new SubmitWorkParams();
        SubmitWorkParams.WorkParams answer = params.new WorkParams();
        answer.setQuestlibId("5001");
        answer.setType("1");
        answer.setStudentAnswer("50013");
        List<SubmitWorkParams.WorkParams> answers = new ArrayList<>();
        answers.add(answer);
        params.setTestDetailList(answers);
        Calls.<Object>await(l -> HomeWorkApi.build().submitPracetceAnswer(testId, "1", params, l));
        PracticeReportEntity report = Calls.await(l -> HomeWorkApi.build().getStudentViewReport(testId, "1001", l));
        assertEquals(1, report.getData().getRightCount());
        assertEquals(1, report.getData().getQuestionResult().get(0).getValue());
    }
}
