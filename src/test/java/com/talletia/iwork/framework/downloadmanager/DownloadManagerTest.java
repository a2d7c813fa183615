package com.talletia.iwork.framework.downloadmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.Server;
import server.StandIn;

/**
 * The download queue as the attachment screens use it: a request for a file of the server
 * stand-in, saved into a file created beforehand, with the listener's callbacks on the main thread.
 * Downloads that must be caught halfway come from a local source that holds back the second half
 * of its body until the test lets it go.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadManagerTest {

    private Server server;
    private HttpServer halfway;
    private final CountDownLatch secondHalf = new CountDownLatch(1);

    /** The callbacks received, in order: "progress", "complete" or "failed CODE". */
    private final List<String> events = new ArrayList<>();

    private final DownloadStatusListener listener = new DownloadStatusListener() {
        @Override
        public void onDownloadComplete(DownloadRequest downloadRequest) {
            events.add("complete");
        }

        @Override
        public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMsg) {
            events.add("failed " + errorCode);
        }

        @Override
        public void onProgress(DownloadRequest downloadRequest) {
            events.add("progress");
        }
    };

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        halfway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        halfway.createContext("/file", ex -> {
            byte[] half = new byte[4096];
            ex.sendResponseHeaders(200, 2 * half.length);
            try (OutputStream body = ex.getResponseBody()) {
                body.write(half);
                body.flush();
                secondHalf.await(10, TimeUnit.SECONDS);
                body.write(half);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        halfway.start();
    }

    @After
    public void tearDown() {
        secondHalf.countDown();
        halfway.stop(0);
        server.stop();
    }

    /** A target file created beforehand, as the attachment list does before it queues a request. */
    private String target(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        file.delete();
        assertTrue(file.createNewFile());
        return file.getPath();
    }

    private String halfwayUrl() {
        return "http://127.0.0.1:" + halfway.getAddress().getPort() + "/file";
    }

    /** A request canceled while it waits in the queue is reported canceled, not downloaded. */
    @Test
    public void requestCanceledWhileQueuedIsNotDownloaded() throws Exception {
        DownloadRequestQueue queue = new DownloadRequestQueue(1, listener);
        queue.add(new DownloadRequest(server.baseUrl() + "/fUpload/FastDownloadServlet?fileId=9401",
                target("正数和负数教案.txt"), 1));
        assertTrue(queue.cancel(1));
        queue.start();
        assertTrue(StandIn.idleUntil(() -> events.contains("failed 1008") || events.contains("complete"), 10000));
        assertFalse(events.contains("complete"));
    }

    /** A request with a custom header gets the answer the header asks for. */
    @Test
    public void customHeaderIsSentWithTheRequest() throws Exception {
        String path = target("report.html");
        DownloadRequest request = new DownloadRequest(server.baseUrl() + "/eduSpace/task/analysis/report.html?userId=1001",
                path, 3).addCustomHeader("Cookie", "subjectIdS=2");
        new DownloadManager(1, listener).add(request);
        assertTrue(StandIn.idleUntil(() -> events.contains("complete") || events.contains("failed 1004"), 10000));
        String page = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("数学"));
        assertFalse(page, page.contains("语文"));
    }

    /** A request canceled while its body is coming stops and is reported canceled. */
    @Test
    public void requestCanceledWhileDownloadingStops() throws Exception {
        DownloadRequestQueue queue = new DownloadRequestQueue(1, listener);
        queue.start();
        queue.add(new DownloadRequest(halfwayUrl(), target("half.bin"), 2));
        assertTrue(StandIn.idleUntil(() -> events.contains("progress"), 10000));
        queue.cancelAll();
        secondHalf.countDown();
        assertTrue(StandIn.idleUntil(() -> events.contains("failed 1008") || events.contains("complete"), 10000));
        assertFalse(events.contains("complete"));
    }

    /**
     * A queue released while a download is running lets that download end and its dispatcher
     * stop, without an exception on the dispatcher's thread.
     */
    @Test
    public void queueReleasedWhileDownloadingStopsItsDispatcher() throws Exception {
        List<Throwable> uncaught = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            Set<Thread> others = dispatchers();
            DownloadRequestQueue queue = new DownloadRequestQueue(1, listener);
            queue.start();
            queue.add(new DownloadRequest(halfwayUrl(), target("half.bin"), 4));
            assertTrue(StandIn.idleUntil(() -> events.contains("progress"), 10000));
            queue.release();
            secondHalf.countDown();
            assertTrue(StandIn.idleUntil(() -> others.containsAll(dispatchers()), 10000));
            assertEquals(new ArrayList<Throwable>(), uncaught);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /** The dispatcher threads alive now. */
    private static Set<Thread> dispatchers() {
        Set<Thread> alive = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof DownloadDispatcher && thread.isAlive()) {
                alive.add(thread);
            }
        }
        return alive;
    }
}
