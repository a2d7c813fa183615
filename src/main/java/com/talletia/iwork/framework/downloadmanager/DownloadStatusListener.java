/*
 * Receives download outcomes; the queue's delivery calls these on the main thread and skips them
 * while no listener is set.
 */
package com.talletia.iwork.framework.downloadmanager;

/**
 * 下载状态
 */
public interface DownloadStatusListener {

    public void onDownloadComplete(DownloadRequest downloadRequest);

    public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMsg);

    public void onProgress(DownloadRequest downloadRequest);
}
