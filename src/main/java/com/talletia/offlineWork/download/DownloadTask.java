/*
 * Runs one resumable download of an offline package: its state lives in a DownLoadInfo record
 * persisted through DownloadDBManager, and a background DownloadThread appends bytes to the partly
 * written file, resuming from the file's current length. Each state change (start, progress,
 * pause, import, success, failure, cancel) is saved to the record and posted as a Message to a
 * main-looper Handler, which relays it to the one registered listener on the UI thread. When the
 * stream ends, the file goes to ImportTestUtil, and only a successful import turns a running
 * download into SUCCESS. stop() needs start() to have run first, since only start() creates the
 * thread.
 */
package com.talletia.offlineWork.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.talletia.homework.api.HomeWorkConfig;
import com.talletia.homework.utils.MD5Util;
import com.talletia.offlineWork.OfflineConifg;
import com.talletia.offlineWork.db.dbManager.DownloadDBManager;
import com.talletia.offlineWork.download.entity.DownLoadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask {
    /**
     * These codes are both the status stored in DownLoadInfo and the Message.what values that
     * mHandler dispatches on.
     */
    public static int DOWNLOAD_STATUS_DOWNLOADING = 1;//下载中
    public static int DOWNLOAD_STATUS_PAUSE = 2;//下载暂停
    public static int DOWNLOAD_STATUS_SUCCESS = 3;//下载成功
    public static int DOWNLOAD_STATUS_FAILURE = 4;//下载失败
    public static int DOWNLOAD_STATUS_IMPORT = 5;//导入离线包
    public static int DOWNLOAD_STATUS_START = 8;//开始下载
    public static int DOWNLOAD_STATUS_CANCEL = 9;//删除任务
    private DownLoadInfo downLoadInfo = null;
    /**
     * Holds the URL/ID string; it is the key for database lookups and is sent as FILE_ID in the
     * request.
     */
    private String fildId;
    private String fileName;
    /**
     * Expected total size, used only when a new record has to be created.
     */
    private long length;

    private DownloadTaskListener downloadTaskListener;
    private DownloadThread downloadThread;

    /**
     * Wraps an existing record as is, without touching the database or the disk.
     */
    public DownloadTask(DownLoadInfo downLoadInfo) {
        this.downLoadInfo = downLoadInfo;
        this.fildId = downLoadInfo.getUrl();
        this.fileName = downLoadInfo.getFileName();
        this.length = downLoadInfo.getLength();
    }

    /**
     * Looks up or creates the record; if initDownLoadInfo throws, the exception is only printed
     * and downLoadInfo may stay null, which start() retries.
     */
    public DownloadTask(String urlStr, String fileName, long length) {
        this.fildId = urlStr;
        this.fileName = fileName;
        this.length = length;
        try {
            initDownLoadInfo(urlStr, fileName, length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when no record is stored for the key, so callers must check before use.
     */
    public static DownloadTask getDownloadTask(String index) {
        DownLoadInfo downLoadInfo = DownloadDBManager.getDownLoadInfoByUrl(index);
        if (downLoadInfo != null) {
            return new DownloadTask(downLoadInfo);
        }
        return null;
    }

    /**
     * Bound to the main looper so listener callbacks always run on the UI thread, whichever thread
     * posted the message. The listener field is read when the message is handled, so a listener
     * set after posting still receives it; with no listener, or an unknown what, the message is
     * dropped.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DownloadTask.DOWNLOAD_STATUS_DOWNLOADING) {
                //下载中
                if (downloadTaskListener != null) {
                    downloadTaskListener.onTaskRuning(DownloadTask.this);
                }
            } else if (msg.what == DownloadTask.DOWNLOAD_STATUS_PAUSE) {
                //下载暂停
                if (downloadTaskListener != null) {
                    downloadTaskListener.onTaskPause(DownloadTask.this);
                }
            } else if (msg.what == DownloadTask.DOWNLOAD_STATUS_SUCCESS) {
                //下载成功
                if (downloadTaskListener != null) {
                    downloadTaskListener.onTaskComplite(DownloadTask.this);
                }
            } else if (msg.what == DownloadTask.DOWNLOAD_STATUS_FAILURE) {
                //下载失败
                if (downloadTaskListener != null) {
                    downloadTaskListener.onTaskFailure(DownloadTask.this);
                }
            } else if (msg.what == DownloadTask.DOWNLOAD_STATUS_CANCEL) {
                //下载取消
                if (downloadTaskListener != null) {
                    downloadTaskListener.onTaskCancel(DownloadTask.this);
                }
            } else if (msg.what == DownloadTask.DOWNLOAD_STATUS_START) {
                //下载开始
                if (downloadTaskListener != null) {
                    downloadTaskListener.onTaskStart(DownloadTask.this);
                }
            } else if (msg.what == DownloadTask.DOWNLOAD_STATUS_IMPORT) {
                //下载后解压导入
                if (downloadTaskListener != null) {
                    downloadTaskListener.onTaskImport(DownloadTask.this);
                }
            }
        }

        ;
    };


    public void start() {
        // A record already marked SUCCESS is reported as finished at once, with no thread or
        // network request.
        if (this.downLoadInfo != null && downLoadInfo.getStatus() != null && downLoadInfo.getStatus().intValue() == DownloadTask.DOWNLOAD_STATUS_SUCCESS) {
            // onSuccess ignores both arguments, so the empty URL and null file are harmless.
            onSuccess("", null);
        } else {
            if (this.downLoadInfo == null) {
                try {
                    initDownLoadInfo(fildId, fileName, length);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // A still-running earlier thread is asked to pause, and the caller blocks until it
            // has ended before the new thread starts.
            if (downloadThread != null && downloadThread.isAlive()) {
                // The outer class can write this private field of its inner class. The loop checks
                // it only between reads, so join() may wait until the current read returns or its
                // 10-second timeout expires.
                downloadThread.mIsPause = true;
                downloadThread.interrupt();
                try {
                    downloadThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // A fresh thread is made on every start because a Java Thread can be started only
            // once.
            downloadThread = new DownloadThread();
            downloadThread.start();
            if (downLoadInfo != null) {
                // START is set only in memory here; the record is next saved by the thread's
                // progress, pause or failure calls.
                downLoadInfo.setStatus(DOWNLOAD_STATUS_START);
            }
            Message msg = Message.obtain();
            msg.what = DOWNLOAD_STATUS_START;
            mHandler.sendMessage(msg);
        }
    }

    public void stop() {
        downloadThread.stopThread();
        Log.e("DownloadTask", "====暂停下载任务====" + fildId);
    }

    /**
     * The thread is flagged but not interrupted, then joined, so its final pause write finishes
     * before the file and record are removed.
     */
    public void cancel() {
        if (downloadThread != null && downloadThread.isAlive()) {
            downloadThread.mIsPause = true;
            try {
                downloadThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        File file = new File(downLoadInfo.getSavePath(), downLoadInfo.getFileName());
        if (file.exists()) {
            file.delete();
        }
        DownloadDBManager.deleteDownLoadInfo(downLoadInfo);
        // After this, start() rebuilds the record through initDownLoadInfo; other calls that read
        // downLoadInfo need that first.
        downLoadInfo = null;
        Message msg = Message.obtain();
        msg.what = DOWNLOAD_STATUS_CANCEL;
        mHandler.sendMessage(msg);
        Log.e("DownloadTask", "====删除下载任务====" + fildId);
    }

    /**
     * Reuses the record stored under the URL if there is one. Otherwise it builds a new one at
     * offset 0 with PAUSE status, named by the MD5 of the URL plus an extension, and deletes any
     * file already at that name so the download starts from byte 0.
     */
    private void initDownLoadInfo(String urlStr, String fileName, long length) throws IOException {
        downLoadInfo = DownloadDBManager.getDownLoadInfoByUrl(urlStr);
        if (downLoadInfo == null) {
            this.downLoadInfo = new DownLoadInfo();
            this.downLoadInfo.setUrl(urlStr);
            this.downLoadInfo.setFileName(MD5Util.getMD5String(urlStr) + getFileTypeStr(fileName, urlStr));
            this.downLoadInfo.setSavePath(OfflineConifg.OFFLINE_DOWNLOAD_PATH);
            this.downLoadInfo.setLength(length);
            this.downLoadInfo.setEnd(0L);
            this.downLoadInfo.setStart(0L);
            this.downLoadInfo.setStatus(DOWNLOAD_STATUS_PAUSE);
            DownloadDBManager.addDownLoadInfo(this.downLoadInfo);

            File file = new File(this.downLoadInfo.getSavePath(), this.downLoadInfo.getFileName());
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Returns the extension with its dot, taken from the last dot of fileName, else of the URL,
     * else ".unknow"; for example fileName "book.v2.zip" gives ".zip", and a null fileName with
     * URL "files/pkg.zip" also gives ".zip".
     */
    private String getFileTypeStr(String fileName, String urlStr) {
        if (!TextUtils.isEmpty(fileName) && fileName.contains(".")) {
            return fileName.substring(fileName.lastIndexOf("."), fileName.length());
        }

        if (!TextUtils.isEmpty(urlStr) && urlStr.contains(".")) {
            return urlStr.substring(urlStr.lastIndexOf("."), urlStr.length());
        }
        return ".unknow";
    }

    /**
     * 对文件重新命名
     *
     * @param filePath (文件父目录)
     * @param oldname (旧文件名)
     * @param newname (新文件名)
     */
    public void renameFile(String filePath, String oldname, String newname) {
        // Nothing happens when the names match, when the old file is missing, or when the new name
        // is already taken (only a message is printed).
        if (!oldname.equals(newname)) {//新的文件名和以前文件名不同时,才有必要进行重命名
            File oldfile = new File(filePath + "/" + oldname);
            File newfile = new File(filePath + "/" + newname);
            if (oldfile.exists()) {
                if (newfile.exists()) {
                    System.out.println(newname + "已经存在！");
                } else {
                    oldfile.renameTo(newfile);
                }
            }
        } else {
            System.out.println("新文件名和旧文件名相同...");
        }
    }

    class DownloadThread extends Thread {
        /**
         * volatile so that a pause requested from another thread is seen by the read loop.
         */
        private volatile boolean mIsPause = false;

        /**
         * Unless the task already succeeded, the PAUSE status is saved and announced at once,
         * while the running loop stops at its next chunk.
         */
        public void stopThread() {
            mIsPause = true;
            // A finished task is not turned back to PAUSE by a late stop().
            if (downLoadInfo.getStatus() == null || downLoadInfo.getStatus().intValue() != DownloadTask.DOWNLOAD_STATUS_SUCCESS) {
                onPause();
            }
        }

        @Override
        public void run() {
            InputStream is = null;
            HttpURLConnection conn = null;
            OutputStream out = null;
            String url = null;
            try {
                // Checked before any disk or network work, so a stop that arrives before run()
                // still ends in a pause report.
                if (!mIsPause) {
                    /** 先判断文件夹是否存在，如果不存在，创建该文件夹 */
                    File dir = new File(downLoadInfo.getSavePath());
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    /* 设置文件的路径 */
                    File file = new File(downLoadInfo.getSavePath(), downLoadInfo.getFileName());
                    /** 判断文件是否存在，如果存在，继续从上次未下载完成的位置继续下载；否则重新下载 */
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    // A file longer than the expected size is started over: with length 1000 and
                    // 1200 bytes on disk, it is recreated empty and finished becomes 0.
                    if (file.length() > downLoadInfo.getLength()) {
                        file.delete();
                        file.createNewFile();
                    }
                    // The bytes already on disk are the resume offset: with 4096 bytes present the
                    // request carries END_INDEX=4096, and the new bytes are appended after them.
                    long finished = file.length();
                    url = HomeWorkConfig.getTextBookFileDownloadUrl() + "?FILE_ID=" + downLoadInfo.getUrl() + "&CONSUMER_ID=" + HomeWorkConfig.getToken() + "&END_INDEX=" + finished;

                    Log.e("DownloadTask", "====开始下载====" + fildId);
                    if (!mIsPause) {
                        URL reqUrl = new URL(url);
                        conn = (HttpURLConnection) reqUrl.openConnection();
                        conn.setConnectTimeout(1000 * 10);
                        conn.setReadTimeout(1000 * 10);
                        conn.setRequestMethod("GET");
                        // This is the length of this response, or -1 if unknown, and it is stored
                        // only when the record has no positive length yet.
                        long max = conn.getContentLength();
                        if (downLoadInfo.getLength() == null || downLoadInfo.getLength() <= 0) {
                            //如果没有下载，初始化长度，
                            downLoadInfo.setLength(max);
                        }
                        // An HTTP error status makes getInputStream throw an IOException, which
                        // reaches the catch below and reports failure.
                        conn.getResponseCode();
                        is = conn.getInputStream();
                        // 进行断点续传，并记录状态
                        out = new FileOutputStream(file, true);
                        if (is != null && out != null) {
                            byte[] buffer = new byte[1024];
                            int len;
                            is = conn.getInputStream();
                            long time = System.currentTimeMillis();
                            while ((len = is.read(buffer)) != -1) {
                                // The pause check comes after a read but before the write, so that
                                // chunk is discarded and the file length stays a valid resume
                                // point.
                                if (mIsPause) {
                                    onPause();
                                    return;
                                } else {
                                    out.write(buffer, 0, len);
                                    out.flush();
                                    finished += len;
                                }
                                // end is updated in memory for every chunk but saved only when
                                // onPorgress runs; after a restart the resume offset comes from
                                // the file length, not from end.
                                downLoadInfo.setEnd(finished);
                                downLoadInfo.setStatus(DownloadTask.DOWNLOAD_STATUS_DOWNLOADING);
                                // Throttles progress to about one save and message per 100 ms; a 1
                                // MB file read in 1024-byte chunks takes 1024 passes but sends far
                                // fewer updates.
                                if (System.currentTimeMillis() - time > 100) {
                                    time = System.currentTimeMillis();
                                    onPorgress();
                                    Log.e("DownloadTask", "==下载进度=" + finished + "/" + downLoadInfo.getLength() + "");
                                }

                            }
                            // The import runs on this background thread, so the thread ends only
                            // after the import finishes.
                            onDecodeZipAndImport(url, file);
                        } else {
                            onFailure(url);
                        }
                    } else {
                        onPause();
                    }
                } else {
                    onPause();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                onFailure(url);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onFailure(url);
                }
            }
            // No Runnable was given to this thread, so Thread.run() does nothing here.
            super.run();
        }
    }

    private void onPorgress() {
        downLoadInfo.setStatus(DOWNLOAD_STATUS_DOWNLOADING);
        // Saves the status together with the latest end offset set by the loop.
        DownloadDBManager.updateDownLoadInfo(this.downLoadInfo);

        Message msg = Message.obtain();
        msg.what = DOWNLOAD_STATUS_DOWNLOADING;
        mHandler.sendMessage(msg);
    }

    /**
     * Called both from stopThread on the caller's thread and from the loop, so one pause can be
     * saved and posted twice.
     */
    private void onPause() {
        downLoadInfo.setStatus(DOWNLOAD_STATUS_PAUSE);
        DownloadDBManager.updateDownLoadInfo(this.downLoadInfo);
        Message msg = Message.obtain();
        msg.what = DOWNLOAD_STATUS_PAUSE;
        mHandler.sendMessage(msg);
    }

    private void onDecodeZipAndImport(String url, File file){
        // The IMPORT status is saved and posted before the import starts, so the listener learns
        // of it while the import is running.
        downLoadInfo.setStatus(DOWNLOAD_STATUS_IMPORT);
        DownloadDBManager.updateDownLoadInfo(this.downLoadInfo);

        Log.e("DownloadTask", "====下载完成==解压导入中==" + fildId);

        Message msg = Message.obtain();
        msg.what = DOWNLOAD_STATUS_IMPORT;
        mHandler.sendMessage(msg);

        if (file != null) {
            ImportTestUtil importTestUtil = new ImportTestUtil();
            boolean isSuccess = importTestUtil.importOffLineResourse(file);
            if(isSuccess){
                onSuccess(url,file);
            }else{
                onFailure(url);
            }

        } else {
            onFailure(url);
        }
    }

    private void onSuccess(String url, File file) {
        downLoadInfo.setStatus(DOWNLOAD_STATUS_SUCCESS);
        DownloadDBManager.updateDownLoadInfo(this.downLoadInfo);
        Log.e("DownloadTask", "====下载导入任务完成====" + fildId);

        Message msg = Message.obtain();
        msg.what = DOWNLOAD_STATUS_SUCCESS;
        mHandler.sendMessage(msg);
    }

    private void onFailure(String url) {
        Log.e("DownloadTask", "====下载异常====" + fildId);
        downLoadInfo.setStatus(DOWNLOAD_STATUS_FAILURE);
        DownloadDBManager.updateDownLoadInfo(this.downLoadInfo);
        Message msg = Message.obtain();
        msg.what = DOWNLOAD_STATUS_FAILURE;
        mHandler.sendMessage(msg);
    }

    /**
     * May return null after cancel() or after record creation failed.
     */
    public DownLoadInfo getDownLoadInfo() {
        return this.downLoadInfo;
    }

    public DownloadTaskListener getDownloadTaskListener() {
        return downloadTaskListener;
    }

    /**
     * Only one listener is kept; setting a new one replaces the old one.
     */
    public void setDownloadTaskListener(DownloadTaskListener downloadTaskListener) {
        this.downloadTaskListener = downloadTaskListener;
    }


    /**
     * Every callback is invoked from mHandler on the main thread with this task as the argument.
     */
    public interface DownloadTaskListener {
        public abstract void onTaskStart(DownloadTask task);

        public abstract void onTaskCancel(DownloadTask task);

        public abstract void onTaskRuning(DownloadTask task);

        public abstract void onTaskPause(DownloadTask task);

        public abstract void onTaskFailure(DownloadTask task);

        public abstract void onTaskComplite(DownloadTask task);

        public abstract void onTaskImport(DownloadTask task);
    }

}
