/*
 * A background thread that takes DownloadRequests from the queue's priority queue, highest
 * priority first, and streams each URL through a URLConnection into its target file. It reports
 * progress, completion or failure through the queue's CallBackDelivery, which runs the listener on
 * the main thread. Completion and failure both call the queue's finish(), which drops the request
 * from the tracked set. The request in progress is held in a field that every update method reads,
 * so those methods only work while a download runs on this thread. quit() sets a flag and
 * interrupts, and the thread ends when take() is interrupted with that flag set.
 */
package com.talletia.iwork.framework.downloadmanager;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * 下载调度
 */
public class DownloadDispatcher extends Thread {

    public static final String TAG = "DownloadManager";

    // 缓存大小
    private static final int DOWNLOAD_TEMP_BUFFER_SIZE = 1024;

    /**
     * Owning queue, the source of the callback delivery and of finish() after each outcome.
     */
    private DownloadRequestQueue downloadRequestQueue;

    // The queue's requests, kept from the start: release() sets the queue's own field to null
    // while a download may still be running, and the take() after that download must still end
    // the thread as quit() asks.
    private final PriorityBlockingQueue<DownloadRequest> mDownloadQueue;

    /**
     * Request being handled now. take() sets it and it is cleared after each request; every update
     * method and cleanupDestination read it.
     */
    private DownloadRequest downloadRequest;
    /**
     * volatile because quit() writes it from another thread while run() reads it.
     */
    private volatile boolean mQuit = false;

    private boolean isStopProgress;

    Timer mTimer;

    public DownloadDispatcher(DownloadRequestQueue downloadRequestQueue) {
        this.downloadRequestQueue = downloadRequestQueue;
        mDownloadQueue = downloadRequestQueue.getDownloadQueue();
    }

    @Override
    public void run() {
        // 设置线程的优先级
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        mTimer = new Timer();
        while (true) {
            // An InterruptedException without mQuit set is swallowed, and the loop goes back to
            // take().
            try {
                // 从下载队列中取出下载请求
                downloadRequest = mDownloadQueue.take();
                Log.v(TAG, "Download initiated for " + downloadRequest.getDownloadId());

                // 开始下载
                updateDownloadState(2);

                // 执行下载. A request canceled while it was queued is reported failed with code
                // 1008 instead, without connecting.
                if (downloadRequest.isCanceled()) {
                    updateDownloadFailed(1008, "取消下载");
                } else {
                    executeDownload(downloadRequest.getUrl());
                }
                // Cleared so that an interrupt during the next take() finds no request in
                // progress.
                downloadRequest = null;

            } catch (InterruptedException e) {
                // 检查取消标记
                if (mQuit) {
                    if (downloadRequest != null) {
                        downloadRequestQueue.finish(downloadRequest);
                        updateDownloadFailed(1008, "取消下载");
                    }
                    // cancel() ends the Timer's own thread together with this one.
                    mTimer.cancel();
                    return;
                }
            }
        }
    }

    /**
     * mQuit is written before interrupt(), so the catch in run() already sees it. If a download is
     * running rather than take(), the interrupt flag stays set and the next take() throws at once.
     */
    public void quit() {
        mQuit = true;
        isStopProgress = true;
        interrupt();
    }

    /**
     * Ignores null and any IOException, so the finally block can close both streams even after one
     * of them failed.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * 执行下载
     * @param url 下载地址
     */
    private void executeDownload(String url) {

        // A malformed URL fails with code 1007 before any file or connection is opened.
        URL downloadUrl = null;
        try {
            downloadUrl = new URL(url);
        } catch (MalformedURLException e1) {
            updateDownloadFailed(1007, "下载地址不合法");
            return;
        }

        InputStream is = null;
        FileOutputStream os = null;
        try {
            // 目标文件
            File file = new File(downloadRequest.getPathUrl());

            URLConnection conn = downloadUrl.openConnection();
            // Connect and read timeouts both use the policy's current timeout, 5000 ms when the
            // request has no policy.
            conn.setConnectTimeout(downloadRequest.getRetryPolicy().getCurrentTimeout());
            conn.setReadTimeout(downloadRequest.getRetryPolicy().getCurrentTimeout());
            // 设置自定义头信息
            for (Map.Entry<String, String> header : downloadRequest.getCustomHeaders().entrySet()) {
                // Request properties must be added before connect(), because URLConnection rejects
                // them once connected.
                conn.addRequestProperty(header.getKey(), header.getValue());
            }
            conn.connect();
            is = new BufferedInputStream(conn.getInputStream());
            // The file is overwritten, since the whole body is downloaded each time.
            os = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            int downloadSize = 0;
            // getContentLength() gives -1 when the server sends no length.
            long fileSize = conn.getContentLength();

            // 服务器未给出长度或长度偏小时使用请求中的总大小
            if (fileSize == 0 || fileSize < downloadRequest.getTotalSize()) {
                // Example: a server length of 2048 with total size 0 keeps 2048. No length (-1)
                // with total size 4096 uses 4096. No length with total size 0 gives 0.
                fileSize = downloadRequest.getTotalSize();
            }

            int length;
            while ((length = is.read(buffer)) != -1) {
                // A request canceled while downloading stops here and is reported failed, as
                // when its dispatcher quits.
                if (downloadRequest.isCanceled()) {
                    updateDownloadFailed(1008, "取消下载");
                    return;
                }
                os.write(buffer, 0, length);

                // 下载进度
                downloadSize += length;
                // Multiplying by 100L keeps the product in long. With fileSize 2048, 1024 bytes
                // read gives 50. A fileSize of 0 yields 0 instead of dividing by zero.
                int progress = fileSize > 0 ? (int) (downloadSize * 100L / fileSize) : 0;
                // The chunk length, at most 1024 bytes, is passed as the speed value.
                updateDownloadProgress(progress, downloadSize, length);

            }

            // The streams are closed before completion is reported. The finally block closes them
            // again, and closeQuietly absorbs that.
            os.flush();
            os.close();
            is.close();

            // Reached only when the stream ends normally and the request was not canceled. Any
            // exception in this block reports failure code 1004 instead.
            updateDownloadComplete();
        } catch (Exception e) {
            e.printStackTrace();
            // Covers any exception, such as a connect failure or an I/O error while reading.
            updateDownloadFailed(1004, "下载失败，服务器错误");
        } finally {
            closeQuietly(os);
            closeQuietly(is);
        }
    }

    /**
     * Returns the number of bytes read. It returns -1 at end of stream or when the IOException
     * message is exactly "unexpected end of stream". For any other IOException it reports failure
     * 1004 and returns Integer.MIN_VALUE.
     */
    private int readFromResponse(byte[] data, InputStream entityStream) {
        int bytesRead = 0;
        try {
            bytesRead = entityStream.read(data);
        } catch (IOException ex) {
            if ("unexpected end of stream".equals(ex.getMessage())) {
                return -1;
            }
            updateDownloadFailed(1004, "下载失败，服务器错误");
            bytesRead = Integer.MIN_VALUE;
        }
        return bytesRead;
    }

    /**
     * 向文件写入数据
     * @param data        读取网络得到的数据
     * @param bytesRead   有效数据长度
     * @param currentFile 写入目标文件
     */
    private void writeDataToDestination(byte[] data, int bytesRead, RandomAccessFile currentFile) {
        while (true) {
            try {
                currentFile.write(data, 0, bytesRead);
                return;
            } catch (IOException ex) {
                // 写入错误
                updateDownloadFailed(1001, "下载失败，写入文件时发生错误");
            }
        }
    }

    /**
     * 读取长整型头字段
     * @param conn         下载链接
     * @param field        头字段名
     * @param defaultValue 解析失败时的默认值
     * @return 头字段的值或默认值
     */
    public long getHeaderFieldLong(URLConnection conn, String field, long defaultValue) {
        // Long.parseLong throws NumberFormatException for a missing header (null) or for
        // non-numeric text, so both cases return defaultValue.
        try {
            return Long.parseLong(conn.getHeaderField(field));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Deletes the destination only when it exists and is zero bytes long; a file that already
     * holds data is left in place.
     */
    private void cleanupDestination() {
        Log.d(TAG, "cleanupDestination() deleting " + downloadRequest.getPathUrl().toString());
        File destinationFile = new File(downloadRequest.getPathUrl().toString());
        if (destinationFile.exists() && destinationFile.length() == 0) {
            destinationFile.delete();
        }
    }

    public void updateDownloadState(int state) {
        downloadRequest.setDownloadState(state);
    }

    /**
     * 下载成功
     */
    public void updateDownloadComplete() {
        isStopProgress = true;
        // State 16 marks success. The local size is set to the request's total size rather than to
        // the counted bytes, and progress is set to 100.
        downloadRequest.setDownloadState(16);
        downloadRequest.setLocalSize(downloadRequest.getTotalSize());
        downloadRequest.setProgress(100);

        // finish() runs right away on this thread and does not wait for the posted callback.
        downloadRequestQueue.getDelivery().postDownloadComplete(downloadRequest);
        downloadRequestQueue.finish(downloadRequest);

    }

    /**
     * 下载失败
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    public void updateDownloadFailed(int errorCode, String errorMsg) {
        isStopProgress = true;
        // State 32 marks failure, and cleanupDestination runs before the failure is posted.
        downloadRequest.setDownloadState(32);
        cleanupDestination();

        downloadRequestQueue.getDelivery().postDownloadFailed(downloadRequest, errorCode, errorMsg);
        downloadRequestQueue.finish(downloadRequest);
    }

    /**
     * 下载进度
     * @param progress 进度 0-100
     */
    public void updateDownloadProgress(int progress, long downloadedBytes, int speed) {
        // Called once per chunk read, so one main-thread callback is posted for each chunk of up
        // to 1024 bytes.
        downloadRequest.setProgress(progress);
        downloadRequest.setLocalSize(downloadedBytes);
        downloadRequest.setSpeed(speed);
        downloadRequestQueue.getDelivery().postProgressUpdate(downloadRequest);
    }
}
