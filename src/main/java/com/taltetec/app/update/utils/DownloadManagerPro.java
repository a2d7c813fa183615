/*
 * Wraps the system DownloadManager to read one download's byte counts and status from a single
 * query by id; getStatusById runs that same query and keeps only the status.
 */
package com.taltetec.app.update.utils;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * 查询系统 DownloadManager 里一次下载的进度与状态。
 */
public class DownloadManagerPro {

    /** 下载内容变化时通知的地址 */
    public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");

    private final DownloadManager downloadManager;

    public DownloadManagerPro(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    /** {已下载字节, 总字节, 状态}；查不到时为 {-1, -1, 0} */
    public int[] getBytesAndStatus(long downloadId) {
        // The defaults stay when the cursor is null or has no row; status 0 matches none of
        // DownloadManager's STATUS_ constants, so it marks a download that was not found.
        int[] result = new int[]{-1, -1, 0};
        Cursor c = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (c == null) {
            return result;
        }
        try {
            if (c.moveToFirst()) {
                result[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                result[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                result[2] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            // Closed in finally, so the cursor is released even when getColumnIndexOrThrow throws
            // on a missing column.
            c.close();
        }
        return result;
    }

    public int getStatusById(long downloadId) {
        return getBytesAndStatus(downloadId)[2];
    }
}
