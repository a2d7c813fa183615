package com.talletia.wqbook.api;

import static org.junit.Assert.assertEquals;
import static com.talletia.wqbook.api.Calls.await;

import android.app.Application;

import com.talletia.api.listener.DataListener;
import com.talletia.wqbook.api.entity.CtbApiEntity;
import com.talletia.wqbook.api.entity.ExercisesReportEntity;
import com.talletia.wqbook.api.entity.SubjectEntity;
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
    public void multipleChoiceIsScoredAsASetOfItemsAndOnlyWrongAnswersEnterTheBook() {
        int before = mathWrongCount();
        SubmitExerciseEntity submit = await(l -> CtbApi.build().submitExerciseAnswer("2", "2",
                "[{\"questlibId\":\"5005\",\"studentAnswer\":\"50054,50051,50052\",\"type\":\"2\"},"
                        + "{\"questlibId\":\"5021\",\"studentAnswer\":\"50211,50213\",\"type\":\"2\"}]", l));
        ExercisesReportEntity report = await((DataListener<CtbApiEntity<ExercisesReportEntity>> l) ->
                CtbApi.build().queryExerciseReport(submit.getTestId(), l)).getData();
        assertEquals(1, report.getRightCount());
        assertEquals(1, report.getQuestionResults().get(0).getValue());
        assertEquals(0, report.getQuestionResults().get(1).getValue());
        // 5021 was in the book already: answering it wrong again adds no second entry
        assertEquals(before, mathWrongCount());
    }
}
