/*
 * Logs in, fetches the textbook download list from a local HTTP server and drives a DownloadTask
 * for the first book, textbook 101. One test writes the first 1000 bytes of the package where the
 * task saves it and expects the task to finish the whole file. The other stops a task that has
 * already succeeded and expects the stored status to stay at success. run() starts a task, waits
 * for either final status and then requires success; a successful task has also imported the
 * package, as the catalog count of 7 confirms.
 */
package com.talletia.offlineWork;

import static com.talletia.wqbook.api.Calls.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talletia.api.listener.DataListener;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.UserEntity;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.offlineWork.api.OfflineWorkApi;
import com.talletia.offlineWork.api.entity.OffLineTextBookInfo;
import com.talletia.offlineWork.api.entity.TextbookDownloadListEntity;
import com.talletia.offlineWork.db.STWorkDBManager;
import com.talletia.offlineWork.db.dbManager.CatalogDBManager;
import com.talletia.offlineWork.db.dbManager.DownloadDBManager;
import com.talletia.offlineWork.download.DownloadTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import server.Server;
import server.StandIn;

/** An interrupted textbook download that DownloadTask resumes from where it stopped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextbookDownloadTest {

    private Server server;

    @Before
    public void setUp() {
        server = StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        Remember.init(app, "ISWor_Prefs");
        STWorkDBManager.init(app);
        HomeWorkApi.build().init(app);
        HomeWorkApi.build().setBaseUrl("127.0.0.1", String.valueOf(server.port()));
        UserEntity user = await(l -> HomeWorkApi.build().login("s1001", "123456", l));
        HomeWorkApi.build().initUserInfo(user.getToken(), user.getUSERID());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private OffLineTextBookInfo mathsBook() {
        List<OffLineTextBookInfo> books = await((DataListener<TextbookDownloadListEntity> l) ->
                OfflineWorkApi.build().getTextbookDownloadList(l)).getList();
        // The list must hold 3 books with textbook 101 first, and mathsBook returns that first
        // entry.
        assertEquals(3, books.size());
        assertEquals("101", books.get(0).getTEXT_ID());
        return books.get(0);
    }

    private static void run(final DownloadTask task) {
        task.start();
        // The wait ends on either final status, so a failed download is reported by the next
        // assertion and does not sit out the 20000 limit.
        assertTrue(StandIn.idleUntil(() -> task.getDownLoadInfo().getStatus() == DownloadTask.DOWNLOAD_STATUS_SUCCESS
                || task.getDownLoadInfo().getStatus() == DownloadTask.DOWNLOAD_STATUS_FAILURE, 20000));
        assertEquals(DownloadTask.DOWNLOAD_STATUS_SUCCESS, (int) task.getDownLoadInfo().getStatus());
    }

    @Test
    public void interruptedDownloadResumesWhereItStopped() throws Exception {
        OffLineTextBookInfo book = mathsBook();
        // The list gives the file size as text, so it is parsed before DownloadTask receives it.
        DownloadTask task = new DownloadTask(book.getFILEID(), book.getFILENAME(), Long.parseLong(book.getFILESIZE()));
        ByteArrayOutputStream whole = new ByteArrayOutputStream();
        // The whole file is fetched directly first, which yields both the expected size and the
        // bytes for the partial file.
        try (InputStream in = new URL(server.baseUrl() + "/fUpload/fileDownloadServlet?FILE_ID=" + book.getFILEID()).openStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                whole.write(buf, 0, n);
            }
        }
        assertEquals(Long.parseLong(book.getFILESIZE()), whole.size());
        // The partial file is written at the task's own save path and file name, so the task finds
        // 1000 bytes already there when it starts.
        File dir = new File(task.getDownLoadInfo().getSavePath());
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, task.getDownLoadInfo().getFileName()))) {
            out.write(whole.toByteArray(), 0, 1000);
        }
        run(task);
        // The end position equals the full size, so the task downloaded through to the last byte;
        // the 7 catalogs show that the joined file imports.
        assertEquals(whole.size(), (long) task.getDownLoadInfo().getEnd());
        assertEquals(7, CatalogDBManager.getCatalogInfoList("101").size());
    }

    @Test
    public void pauseAfterTheDownloadFinishedKeepsItFinished() {
        OffLineTextBookInfo book = mathsBook();
        DownloadTask task = new DownloadTask(book.getFILEID(), book.getFILENAME(), Long.parseLong(book.getFILESIZE()));
        run(task);
        // stop() after success must not change the saved record, which is looked up by the file
        // id.
        task.stop();
        assertEquals(DownloadTask.DOWNLOAD_STATUS_SUCCESS, (int) DownloadDBManager.getDownLoadInfoByUrl(book.getFILEID()).getStatus());
    }
}
