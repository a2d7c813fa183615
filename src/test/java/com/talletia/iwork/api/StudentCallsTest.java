package com.talletia.iwork.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.VolleyError;
import com.talletia.api.listener.DataListener;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.ClassInfoEntity;
import com.talletia.homework.api.entity.UserInfoEntity;
import com.talletia.iwork.api.entity.MsgCountMessageResultEntity;
import com.talletia.iwork.api.entity.NotNeedDataEntity;
import com.talletia.iwork.api.entity.PointsGetDetialResultEntity;
import com.talletia.iwork.api.entity.PointsGetTotalResultEntity;
import com.talletia.iwork.api.entity.UserEntity;
import com.talletia.iwork.api.entity.isSignInTodayResultEntity;
import com.talletia.knowledgemap.api.KMapApi;
import com.talletia.knowledgemap.api.entity.QueryMessageEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.Server;
import server.StandIn;

/** The student app's calls (points, messages, registration) through its APIs against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StudentCallsTest {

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

        T get() {
            assertTrue("no answer", StandIn.idleUntil(() -> result != null || error != null, 10000));
            assertEquals(null, error);
            return result;
        }
    }

    @Before
    public void setUp() {
        server = StandIn.start();
        String port = String.valueOf(server.port());
        IWorkApi.build().init(RuntimeEnvironment.getApplication());
        IWorkApi.build().setBaseUrl("127.0.0.1", port);
        HomeWorkApi.build().init(RuntimeEnvironment.getApplication());
        HomeWorkApi.build().setBaseUrl("127.0.0.1", port);
        KMapApi.build().init(RuntimeEnvironment.getApplication());
        KMapApi.build().setBaseUrl("127.0.0.1", port);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private UserEntity login(String account) {
        Reply<UserEntity> login = new Reply<>();
        IWorkApi.build().login(account, "123456", login);
        UserEntity user = login.get();
        IWorkApi.build().setToken(user.getToken());
        IWorkApi.build().setUserID(user.getUSERID());
        return user;
    }

    @Test
    public void aSecondSignInTheSameDayAddsNothing() {
        login("s1001");
        Reply<isSignInTodayResultEntity> before = new Reply<>();
        IWorkApi.build().isSignInToday(before);
        assertEquals(0, before.get().getData());

        Reply<NotNeedDataEntity> first = new Reply<>();
        IWorkApi.build().signInToday(first);
        first.get();
        Reply<NotNeedDataEntity> again = new Reply<>();
        IWorkApi.build().signInToday(again);
        again.get();

        Reply<PointsGetTotalResultEntity> total = new Reply<>();
        IWorkApi.build().pointsGetTotal(total);
        assertEquals("true", total.get().getIsSign());
        assertEquals("1", total.result.getContinueDays());
        assertEquals("5", total.result.getTotalScore());
        Reply<PointsGetDetialResultEntity> detail = new Reply<>();
        IWorkApi.build().getPointsDetail("1", "7", detail);
        List<PointsGetDetialResultEntity.PointsGetDetialResultItems> items =
                detail.get().getDATA().getItems();
        assertEquals(1, items.size());
        assertEquals("1", items.get(0).getType());
    }

    @Test
    public void aTeachersMessageIsCountedReadDeletedAndCleared() {
        UserEntity teacher = login("t2001");
        KMapApi.build().setToken(teacher.getToken());
        for (int i = 0; i < 2; i++) {
            Reply<Object> sent = new Reply<>();
            KMapApi.build().sendMessage(teacher.getUSERID(), "数学", "有理数", "", "", "看看这个知识点", 6001,
                    "1001", "2", "2", "1", "7", "200", sent);
            sent.get();
        }

        login("s1001");
        int before = count();
        Reply<QueryMessageEntity> list = new Reply<>();
        IWorkApi.build().msgQueryMessage("1", "14", "", "2", list);
        List<QueryMessageEntity.QueryMessageItems> items = new ArrayList<>();
        for (QueryMessageEntity.QueryMessageItems item : list.get().getDATA().getItems()) {
            if ("6001".equals(item.getMsgType())) {
                items.add(item);
            }
        }
        assertEquals(2, items.size());

        Reply<NotNeedDataEntity> read = new Reply<>();
        IWorkApi.build().msgUpdateStatus(items.get(0).getId(), read);
        read.get();
        assertEquals(before - 1, count());
        Reply<NotNeedDataEntity> deleted = new Reply<>();
        IWorkApi.build().msgDeleteMessage(items.get(1).getId(), deleted);
        deleted.get();
        assertEquals(before - 2, count());
        Reply<NotNeedDataEntity> cleaned = new Reply<>();
        IWorkApi.build().msgCleanMessage("3", cleaned);
        cleaned.get();
        Reply<QueryMessageEntity> none = new Reply<>();
        IWorkApi.build().msgQueryMessage("1", "14", "", "2", none);
        for (QueryMessageEntity.QueryMessageItems item : none.get().getDATA().getItems()) {
            assertTrue(!"6001".equals(item.getMsgType()));
        }
    }

    private int count() {
        Reply<MsgCountMessageResultEntity> count = new Reply<>();
        IWorkApi.build().msgCountMessage("3", count);
        return count.get().getDATA();
    }

    @Test
    public void aNewStudentRegistersInAClassAndLogsIn() {
        Reply<UserInfoEntity> taken = new Reply<>();
        HomeWorkApi.build().register("", "20", "王小刚", "abc123", "s1001", taken);
        assertEquals("user.userNumberExist", taken.get().getResultMessageKey());

        Reply<ClassInfoEntity> found = new Reply<>();
        HomeWorkApi.build().searchClassByNum("702", found);
        assertEquals("七年级(2)班", found.get().getClassName());

        Reply<UserInfoEntity> made = new Reply<>();
        HomeWorkApi.build().register("702", "20", "王小刚", "abc123", "s2020", made);
        assertEquals("王小刚", made.get().getUserinfo().getUserName());
        assertEquals("七年级(2)班", made.result.getUserinfo().getClassName());

        Reply<UserEntity> login = new Reply<>();
        IWorkApi.build().login("s2020", "abc123", login);
        assertEquals("王小刚", login.get().getUSERNAME());
    }
}
