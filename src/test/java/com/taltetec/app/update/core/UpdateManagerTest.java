package com.taltetec.app.update.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.taltetec.app.update.constant.HttpConstants;
import com.taltetec.app.update.entity.AppVersionEntity;
import com.taltetec.app.update.entity.RequestParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.Server;
import server.StandIn;

/**
 * The update library asks the stand-in for the newest edition and compares it with its own version
 * (a newer one is offered through the student app's home, StudentAppTest); its test screens start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateManagerTest {

    private Server server;
    /**
     * One-element arrays let the anonymous listener in check() write results back; -1 here and
     * null below mean that no answer has come yet.
     */
    private final int[] status = {-1};
    private final AppVersionEntity.AppInfo[] offered = {null};

    @Before
    public void setUp() {
        // Each test gets a newly started server, so no state carries over from an earlier test.
        server = StandIn.start();
        UpdateManager.getInstance().init(RuntimeEnvironment.getApplication());
        UpdateManager.getInstance().setIP("127.0.0.1");
        UpdateManager.getInstance().setPORT(String.valueOf(server.port()));
        UpdateManager.getInstance().setAutoDownload(false);
        UpdateManager.getInstance().setDownloadFileName("update_app");
    }

    @After
    public void tearDown() {
        UpdateManager.getInstance().exit();
        server.stop();
    }

    private void check() {
        RequestParams params = new RequestParams();
        params.setKeyWork("iHomework");
        UpdateManager.getInstance().checkUpdate(params, null, new UpdateManager.HttpListener() {
            @Override
            public void onStatus(int code) {
                status[0] = code;
            }

            @Override
            public void onUpdate(AppVersionEntity.AppInfo appInfo) {
                offered[0] = appInfo;
            }
        });
        // This fails after 10000 ms if neither callback has fired. It passes as soon as either one
        // has fired, so the caller must still check which one did.
        assertTrue(StandIn.idleUntil(() -> status[0] != -1 || offered[0] != null, 10000));
    }

    @Test
    public void theSameVersionSaysThereIsNoUpdate() {
        check();
        // If the server offered an update, only offered[0] is set and status stays -1, so this
        // assertion fails.
        assertEquals(HttpConstants.HTTP_NO_UPDATE, status[0]);
    }

    @Test
    public void theLibrarysTestScreensStartWithTheirCheckButton() {
        for (Class<? extends android.app.Activity> screen : java.util.Arrays.asList(
                com.taltetec.app.update.test.MainActivity.class, com.taltetec.app.update.test.UpdateActivity.class)) {
            // setup() drives the activity through create, start and resume, so the layout is
            // inflated before the lookup below.
            android.app.Activity a = org.robolectric.Robolectric.buildActivity(screen).setup().get();
            assertEquals(android.view.View.VISIBLE, a.findViewById(com.taltetec.app.R.id.check).getVisibility());
        }
    }
}
