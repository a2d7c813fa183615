/*
 * Holds a timeout and a retry counter for a download; the dispatcher reads getCurrentTimeout() for
 * both its connect and read timeouts.
 */
package com.talletia.iwork.framework.downloadmanager;

/**
 * 请求重试策略
 */
public class RetryPolicy {

    // 当前超时（以毫秒为单位）
    private int mCurrentTimeoutMs = 5000;
    // 当前已重试次数
    private int mCurrentRetryCount;
    // 最大重试次数
    private int mMaxNumRetries = 10;


    public RetryPolicy() {

    }
    /**
     * @param initialTimeoutMs  初始超时（以毫秒为单位）
     * @param maxNumRetries     最大重试次数
     */
    public RetryPolicy(int initialTimeoutMs, int maxNumRetries) {
        mCurrentTimeoutMs = initialTimeoutMs;
        mMaxNumRetries = maxNumRetries;
    }

    /**
     * 返回当前超时（以毫秒为单位）
     */
    public int getCurrentTimeout() {
        return mCurrentTimeoutMs;
    }

    /**
     * 记录一次重试并将超时加倍，返回是否还有剩余尝试
     */
    public boolean retry() {
        // Each call doubles the timeout, so 5000 becomes 10000 and then 20000. With the default
        // maximum of 10, the tenth call still returns true and the eleventh returns false.
        mCurrentRetryCount++;
        mCurrentTimeoutMs += (mCurrentTimeoutMs);

        return hasAttemptRemaining();
    }

    /**
     * 如果当前重试次数不超过最大重试次数，返回true
     */
    protected boolean hasAttemptRemaining() {
        return mCurrentRetryCount <= mMaxNumRetries;
    }
}
