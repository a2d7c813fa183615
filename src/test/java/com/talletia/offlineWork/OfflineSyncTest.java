/*
 * Runs OfflineSyncService against a local HTTP server that each test starts and stops. setUp logs
 * student 1001 in through HomeWorkApi and saves two finished, unsynced exercise records of two
 * answers each to the local database. Each test then starts the service and waits until its
 * recordList has drained. A record counts as synced only if it no longer shows in
 * queryNoSyncOffRecord and an "exercises" row for it appears in the server's state. The
 * expired-token tests set the app's process importance, which decides between logging in again in
 * the background and leaving the records untouched.
 */
package com.talletia.offlineWork;

import static com.talletia.wqbook.api.Calls.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.google.gson.JsonObject;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.UserEntity;
import com.talletia.iwork.framework.utils.EncryptUtil;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.offlineWork.db.STWorkDBManager;
import com.talletia.offlineWork.db.dbEntity.OffExerciseAnswer;
import com.talletia.offlineWork.db.dbEntity.OffExerciseRecord;
import com.talletia.offlineWork.db.dbManager.OffAnswerDBManager;
import com.talletia.offlineWork.db.dbManager.OffExerciseRecordDBManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.Server;
import server.StandIn;

/** OfflineSyncService submitting the offline exercise records to the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfflineSyncTest {

    private Server server;
    private Application app;

    @Before
    public void setUp() {
        server = StandIn.start();
        app = RuntimeEnvironment.getApplication();
        // Preferences and the database are initialised before HomeWorkApi and before record()
        // writes through the database managers; the stored ids are 1001, the same user id the
        // records are saved under.
        Remember.init(app, "ISWor_Prefs");
        STWorkDBManager.init(app);
        HomeWorkApi.build().init(app);
        HomeWorkApi.build().setBaseUrl("127.0.0.1", String.valueOf(server.port()));
        Remember.putString("lastLoginId", "1001");
        Remember.putString("userId", "1001");
        // await blocks until the login listener answers, so initUserInfo receives a token the
        // server issued; the expiry tests later overwrite it with setToken("expired").
        UserEntity user = await(l -> HomeWorkApi.build().login("s1001", "123456", l));
        HomeWorkApi.build().initUserInfo(user.getToken(), "1001");
        // Each record answers its first question with an option id and its second with "2"; the
        // first test expects record 1 to score rightNum 1 of 2.
        record(1L, "10111", "5001", "50013", "5002", "2");
        record(2L, "10112", "5006", "50061", "5008", "2");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A finished, unsynced record of two answered questions. */
    private static void record(long offTestId, String catalogId, String q1, String a1, String q2, String a2) {
        // Status 0 is what queryNoSyncOffRecord finds before sync; the first test expects the
        // useTime "00:01:05" to reach the server as "00,01,05".
        OffExerciseRecord r = new OffExerciseRecord();
        r.setUserId("1001");
        r.setOffTestId(offTestId);
        r.setSubjectId("2");
        r.setTextId("101");
        r.setCatalogId(catalogId);
        r.setUseTime("00:01:05");
        r.setQuestionCount(2);
        r.setStatus(0);
        OffExerciseRecordDBManager.saveOffRecord(r);
        // The answer rows are tied to their record only by user id and by offTestId converted to
        // text.
        OffAnswerDBManager.saveOffAnswer(Arrays.asList(
                new OffExerciseAnswer(null, "1001", "" + offTestId, q1, "1", a1, 0),
                new OffExerciseAnswer(null, "1001", "" + offTestId, q2, "3", a2, 1)));
    }

    /** Starts the service and runs until it has gone through its records. */
    private void sync() {
        // create() runs the service's onCreate before onStartCommand is called by hand with start
        // id 1.
        final OfflineSyncService service = Robolectric.buildService(OfflineSyncService.class).create().get();
        service.onStartCommand(null, 0, 1);
        // The wait ends once recordList exists and is empty, whether or not each submit succeeded,
        // so tests then check the database and server to tell the outcomes apart; if the 20000
        // limit passes, the assertion fails.
        assertTrue(StandIn.idleUntil(() -> service.recordList != null && service.recordList.isEmpty(), 20000));
    }

    private void appInForeground(boolean foreground) {
        // The shadowed ActivityManager reports only this one process for the app's package, either
        // at foreground importance or as cached.
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo();
        p.processName = app.getPackageName();
        p.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(p));
    }

    @Test
    public void syncSubmitsEachRecordScoredAndMarksItSynced() {
        sync();
        assertTrue(OffExerciseRecordDBManager.queryNoSyncOffRecord("1001").isEmpty());
        List<JsonObject> exercises = server.state.where("exercises", "userId", "1001");
        assertEquals(2, exercises.size());
        JsonObject first = exercises.get(0);
        assertEquals("10111", first.get("catalogId").getAsString());
        assertEquals(2, first.get("questionNum").getAsInt());
        assertEquals(1, first.get("rightNum").getAsInt());
        assertEquals("00,01,05", first.get("useTime").getAsString());
    }

    @Test
    public void failedSubmitLeavesTheRecordForNextTime() {
        // With the server down before sync starts, every submit fails, so both records must stay
        // unsynced; tearDown stops the server a second time.
        server.stop();
        sync();
        assertEquals(2, OffExerciseRecordDBManager.queryNoSyncOffRecord("1001").size());
    }

    @Test
    public void expiredTokenInTheBackgroundLogsInAgainWithTheStoredPassword() {
        // The password is stored encrypted, and the token is set to an expired one so the first
        // submit is refused; with the app in the background the service has to log in again with
        // the stored password for both records to arrive.
        Remember.putString("lastLoginPasswd", EncryptUtil.encrypt("123456"));
        HomeWorkApi.build().setToken("expired");
        appInForeground(false);
        sync();
        assertTrue(OffExerciseRecordDBManager.queryNoSyncOffRecord("1001").isEmpty());
        assertEquals(2, server.state.where("exercises", "userId", "1001").size());
    }

    @Test
    public void failedLoginInTheBackgroundLeavesTheRecordsForNextTime() {
        // The stored password is wrong, so the background login fails and both records must stay
        // in the database.
        Remember.putString("lastLoginPasswd", EncryptUtil.encrypt("wrong"));
        HomeWorkApi.build().setToken("expired");
        appInForeground(false);
        sync();
        assertEquals(2, OffExerciseRecordDBManager.queryNoSyncOffRecord("1001").size());
    }

    @Test
    public void startingTwiceSubmitsEachRecordOnce() {
        // Both start commands go to one service instance; the server must still end with exactly 2
        // exercises, so a record taken by the first start must not be submitted again by the
        // second.
        final OfflineSyncService service = Robolectric.buildService(OfflineSyncService.class).create().get();
        service.onStartCommand(null, 0, 1);
        service.onStartCommand(null, 0, 2);
        assertTrue(StandIn.idleUntil(() -> OffExerciseRecordDBManager.queryNoSyncOffRecord("1001").isEmpty()
                && service.recordList.isEmpty(), 20000));
        assertEquals(2, server.state.where("exercises", "userId", "1001").size());
    }

    @Test
    public void expiredTokenInTheForegroundWaitsForTheUser() {
        // In the foreground the expired token leads to no login and no submit: the records stay
        // and the server records nothing.
        HomeWorkApi.build().setToken("expired");
        appInForeground(true);
        sync();
        assertEquals(2, OffExerciseRecordDBManager.queryNoSyncOffRecord("1001").size());
        assertTrue(server.state.where("exercises", "userId", "1001").isEmpty());
    }
}
