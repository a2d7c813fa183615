package com.talletia.wqbook.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.talletia.wqbook.CtbApplication;
import com.talletia.wqbook.api.CtbApi;
import com.talletia.wqbook.api.entity.UserEntity;
import static com.talletia.wqbook.api.Calls.await;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.Server;
import server.StandIn;

/** The wrong-question book's screens, started as their starters start them, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CtbApplication.class, qualifiers = "zh-rCN")
public class WrongBookScreensTest {

    private Server server;

    @Before
    public void setUp() {
        server = StandIn.start();
        CtbApi.build().setBaseUrl("127.0.0.1", String.valueOf(server.port()));
        UserEntity user = await(l -> CtbApi.build().login("s1001", "123456", l));
        CtbApi.build().initUserInfo(user.getToken(), user.getUSERID());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void subjectOverviewListsCountsAndOpensTheSubjectsWrongQuestions() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = (ListView) main.findViewById(com.talletia.wqbook.R.id.subject_list);
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 3, 10000));
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WrongQuestionListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("INTENT_SUNJECT_ID"));
        assertEquals("数学", next.getStringExtra("INTENT_SUNJECT_NAME"));
    }
}
