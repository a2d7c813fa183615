/*
 * Wraps a request queue that is created and started as soon as the manager is built. Requests
 * added later go straight to that running queue, and their download ids are handed back.
 */
package com.talletia.iwork.framework.downloadmanager;

/**
 * 下载管理：建一个下载队列并开启它的下载器，请求交给队列。
 */
public class DownloadManager {

    private final DownloadRequestQueue mRequestQueue;

    /**
     * @param threadPoolSize 同时下载的个数
     * @param listener       下载状态回调 (主线程)
     */
    public DownloadManager(int threadPoolSize, DownloadStatusListener listener) {
        mRequestQueue = new DownloadRequestQueue(threadPoolSize, listener);
        // Started in the constructor, so the queue is already running before the first add.
        mRequestQueue.start();
    }

    /**
     * 添加下载请求
     * @return 请求的下载ID
     */
    public int add(DownloadRequest request) {
        mRequestQueue.add(request);
        // The returned id is read from the request after it has been queued.
        return request.getDownloadId();
    }
}
