package com.talletia.wqbook.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.talletia.wqbook.api.Calls.await;

import android.app.Application;

import com.talletia.api.listener.DataListener;
import com.talletia.wqbook.api.entity.CtbApiEntity;
import com.talletia.wqbook.api.entity.ExerciseListEntity;
import com.talletia.wqbook.api.entity.ExercisesReportEntity;
import com.talletia.wqbook.api.entity.SubjectEntity;
import com.talletia.wqbook.api.entity.SubjectQuestionEntity;
import com.talletia.wqbook.api.entity.SubmitExerciseEntity;
import com.talletia.wqbook.api.entity.UserEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import server.Server;
import server.StandIn;

/** The rules the wrong-question book rests on, through CtbApi against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WrongBookRulesTest {

    private Server server;

    @Before
    public void setUp() {
        server = StandIn.start();
        CtbApi.build().init(RuntimeEnvironment.getApplication());
        CtbApi.build().setBaseUrl("127.0.0.1", String.valueOf(server.port()));
        UserEntity user = await(l -> CtbApi.build().login("s1001", "123456", l));
        CtbApi.build().initUserInfo(user.getToken(), user.getUSERID());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private int mathWrongCount() {
        List<SubjectEntity> subjects = await((DataListener<CtbApiEntity<List<SubjectEntity>>> l) ->
                CtbApi.build().querySubjectCategorys(l)).getData();
        for (SubjectEntity s : subjects) {
            if (s.getSubjectId() == 2) {
                return s.getWrongCount();
            }
        }
        return -1;
    }

    @Test
    public void knowledgeFilterKeepsOnlyThatPointsQuestions() {
        SubjectQuestionEntity all = await((DataListener<CtbApiEntity<SubjectQuestionEntity>> l) ->
                CtbApi.build().queryKnowledgeQuestions("2", "", 1, 10, l)).getData();
        SubjectQuestionEntity abs = await((DataListener<CtbApiEntity<SubjectQuestionEntity>> l) ->
                CtbApi.build().queryKnowledgeQuestions("2", "205", 1, 10, l)).getData();
        assertEquals(6, all.getStuTestList().size());
        assertEquals(1, abs.getStuTestList().size());
        assertEquals(5007, abs.getStuTestList().get(0).getQuestlibId());
    }

    @Test
    public void submitScoresAgainstTheBankAndBooksTheWrongAnswers() {
        int before = mathWrongCount();
        ExerciseListEntity same = await((DataListener<CtbApiEntity<ExerciseListEntity>> l) ->
                CtbApi.build().querySyncExercises("2", "201", "5001", 10, l)).getData();
        assertEquals(2, same.getExerciseLists().size());

        SubmitExerciseEntity submit = await(l -> CtbApi.build().submitExerciseAnswer("2", "2",
                "[{\"questlibId\":\"5002\",\"studentAnswer\":\"1\",\"type\":\"3\"},"
                        + "{\"questlibId\":\"5004\",\"studentAnswer\":\"50041\",\"type\":\"1\"}]", l));
        assertTrue(submit.isSuccess());

        ExercisesReportEntity report = await((DataListener<CtbApiEntity<ExercisesReportEntity>> l) ->
                CtbApi.build().queryExerciseReport(submit.getTestId(), l)).getData();
        assertEquals(2, report.getAllCount());
        assertEquals(1, report.getRightCount());
        assertEquals(50f, report.getRate(), 0.01f);
        assertEquals(1, report.getQuestionResults().get(0).getValue());
        assertEquals(0, report.getQuestionResults().get(1).getValue());
        assertEquals(before + 1, mathWrongCount());
    }
}
