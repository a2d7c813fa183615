package com.talletia.syncpractice.api;

import static com.talletia.wqbook.api.Calls.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.talletia.syncpractice.api.entity.MyCatalogStResultEntity;
import com.talletia.syncpractice.api.entity.UserEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.Server;
import server.StandIn;

/** The rules sync practice rests on, through SyncApi against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyncPracticeRulesTest {

    private Server server;

    @Before
    public void setUp() {
        server = StandIn.start();
        SyncApi.build().init(RuntimeEnvironment.getApplication());
        SyncApi.build().setBaseUrl("127.0.0.1", String.valueOf(server.port()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void loginAndSubmit(String account, String answers) {
        UserEntity user = await(l -> SyncApi.build().login(account, "123456", l));
        SyncApi.build().initUserInfo(user.getToken(), user.getUSERID());
        await(l -> SyncApi.build().submitExerciseAnswer("2", "0,2,10", "", "101", "10111", "3", answers, "2", l));
    }

    @Test
    public void catalogStatisticsFollowTheClassSubmissions() {
        loginAndSubmit("s1002", "[{\"questlibId\":\"5001\",\"studentAnswer\":\"50013\",\"type\":\"1\"}]");
        loginAndSubmit("s1001", "[{\"questlibId\":\"5001\",\"studentAnswer\":\"50013\",\"type\":\"1\"},"
                + "{\"questlibId\":\"5002\",\"studentAnswer\":\"2\",\"type\":\"3\"}]");

        // the chapter holds the section practised; another chapter has no practice yet
        MyCatalogStResultEntity chapter = await(l -> SyncApi.build().myCatalogSt("101", "1011", "3", l));
        assertEquals(0, chapter.getIsNoStudy());
        assertEquals(50.0, chapter.getMyAvg(), 0.001);
        assertEquals(2, chapter.getStudyStu());
        assertEquals(3, chapter.getStuCount());
        assertEquals(1, await((com.talletia.api.listener.DataListener<MyCatalogStResultEntity> l) ->
                SyncApi.build().myCatalogSt("101", "1012", "3", l)).getIsNoStudy());
    }
}
