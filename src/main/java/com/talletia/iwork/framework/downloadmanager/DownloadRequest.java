/*
 * Describes one download: the source URL, target path, id, priority, custom headers and retry
 * policy. It also holds state, size, progress and speed fields that the dispatcher writes during
 * the download and callers read. compareTo orders instances for the priority queue. cancel() only
 * sets a volatile flag, which the dispatcher checks before connecting and after each chunk.
 */
package com.talletia.iwork.framework.downloadmanager;

import android.net.Uri;

import java.util.HashMap;

/**
 * 下载请求
 */
public class DownloadRequest implements Comparable<DownloadRequest> {

    /**
     * The Priority of a request.
     */
    public enum Priority {
        /**
         * Declared from lowest to highest; compareTo uses the ordinals, so reordering these
         * changes the queue order.
         */
        LOW, NORMAL, HIGH, IMMEDIATE
    }

    // 此下载请求的唯一标识
    private int mDownloadId;

    // 已下载大小，默认0
    private long localSize;

    // 总大小
    private long totalSize;

    // 设置下载进度，默认0-100
    private int progress;

    // 设置下载速度，默认0
    private int speed;

    private Priority mPriority = Priority.NORMAL;

    // 下载地址
    private String url;

    // 文件下载本地路径
    private String pathUrl;

    // 下载策略
    private RetryPolicy mRetryPolicy;

    // 下载状态
    private int mDownloadState;

    // 下载自定义头信息key,value
    private HashMap<String, String> mCustomHeader;

    // 下载取消标志
    private volatile boolean mCanceled = false;

    /**
     * The URL must parse with an http or https scheme, otherwise IllegalArgumentException is
     * thrown. An ftp scheme is rejected, and so is text with no scheme, whose scheme is null. The
     * fields are assigned before this check.
     */
    public DownloadRequest(String url, String pathUrl, int downloadId) {
        this.url = url;
        this.pathUrl = pathUrl;
        this.mDownloadId = downloadId;

        Uri downloadUri = Uri.parse(url);
        if (downloadUri == null) {
            throw new NullPointerException();
        }

        String scheme = downloadUri.getScheme();
        if (scheme == null || (!scheme.equals("http") && !scheme.equals("https"))) {
            throw new IllegalArgumentException("Can only download HTTP/HTTPS URIs: " + downloadUri);
        }

        mCustomHeader = new HashMap<>();
        // State stays 1 until a dispatcher takes the request and sets 2.
        this.mDownloadState = 1;
    }

    public Priority getPriority() {
        return mPriority;
    }

    public void setPriority(Priority priority) {
        this.mPriority = priority;
    }

    /**
     * 增加自定义头信息
     * @param key   头名称
     * @param value 头的值
     * @return 当前请求
     */
    public DownloadRequest addCustomHeader(String key, String value) {
        mCustomHeader.put(key, value);
        return this;
    }

    public RetryPolicy getRetryPolicy() {
        // With no policy set, each call returns a new default RetryPolicy (5000 ms, 10 retries),
        // so changes made by retry() on it are not kept.
        return mRetryPolicy == null ? new RetryPolicy() : mRetryPolicy;
    }

    public void setRetryPolicy(RetryPolicy mRetryPolicy) {
        this.mRetryPolicy = mRetryPolicy;
    }

    final void setDownloadId(int downloadId) {
        this.mDownloadId = downloadId;
    }

    public int getDownloadId() {
        return mDownloadId;
    }

    public int getDownloadState() {
        return mDownloadState;
    }

    /**
     * Package-private, so only classes in this package, such as the dispatcher, change the state.
     */
    void setDownloadState(int mDownloadState) {
        this.mDownloadState = mDownloadState;
    }

    public String getUrl() {
        return url;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    /**
     * Mark this request as canceled.
     */
    public void cancel() {
        mCanceled = true;
    }

    /**
     * Returns true if this request has been canceled.
     */
    public boolean isCanceled() {
        return mCanceled;
    }

    /**
     * Returns the live map; the dispatcher adds each entry as a request property before
     * connecting.
     */
    HashMap<String, String> getCustomHeaders() {
        return mCustomHeader;
    }

    public long getLocalSize() {
        return localSize;
    }

    public void setLocalSize(long localSize) {
        this.localSize = localSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * 优先级比较，优先级高的在前，相同时按下载ID排序
     * @param other 另一个请求
     * @return 比较结果
     */
    public int compareTo(DownloadRequest other) {
        // Higher priority sorts first: this HIGH (2) against other LOW (0) gives 0 - 2 = -2. At
        // equal priority the lower id goes first, so ids 3 and 7 give -4.
        Priority left = this.getPriority();
        Priority right = other.getPriority();
        return left == right ? this.mDownloadId - other.mDownloadId : right.ordinal() - left
                .ordinal();
    }
}
