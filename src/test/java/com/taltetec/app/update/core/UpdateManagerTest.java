package com.taltetec.app.update.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;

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
import org.robolectric.shadows.ShadowDownloadManager;

import server.Server;
import server.StandIn;

/** The update library asks the stand-in for the newest edition and compares it with its own version. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateManagerTest {

    private Server server;
    private final int[] status = {-1};
    private final AppVersionEntity.AppInfo[] offered = {null};

    @Before
    public void setUp() {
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
        assertTrue(StandIn.idleUntil(() -> status[0] != -1 || offered[0] != null, 10000));
    }

    @Test
    public void theSameVersionSaysThereIsNoUpdate() {
        check();
        assertEquals(HttpConstants.HTTP_NO_UPDATE, status[0]);
    }

    @Test
    public void aNewerEditionIsOfferedAndItsPackageDownloadedFromTheStandIn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        check();
        assertEquals("1.0", offered[0].getVERSION_NAME());

        UpdateManager.getInstance().downloadApk(offered[0].getFILE_ID());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        String url = shadowOf(downloads.getRequest(downloads.getRequestCount() - 1)).getUri().toString();
        assertEquals("http://127.0.0.1:" + server.port() + "/fUpload/fileDownloadServlet?FILE_ID=9201&FILE_NAME=update_app", url);
    }

    @Test
    public void theLibrarysTestScreensStartWithTheirCheckButton() {
        for (Class<? extends android.app.Activity> screen : java.util.Arrays.asList(
                com.taltetec.app.update.test.MainActivity.class, com.taltetec.app.update.test.UpdateActivity.class)) {
            android.app.Activity a = org.robolectric.Robolectric.buildActivity(screen).setup().get();
            assertEquals(android.view.View.VISIBLE, a.findViewById(com.taltetec.app.R.id.check).getVisibility());
        }
    }
}
