/*
 * Owns the pending priority queue, the set of requests added but not yet finished, and a fixed
 * number of DownloadDispatcher threads that all take from that one queue. add() records a request
 * in the set and queues it. Dispatchers call finish() to drop it from the set, so the query and
 * cancel methods see only requests still tracked. Methods that touch the set lock on the set
 * itself. Callbacks go through CallBackDelivery to the main thread's Handler. Nothing downloads
 * until start() has run, and release() clears the set, drops the queue and quits the dispatchers.
 */
package com.talletia.iwork.framework.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * 下载队列
 */
public class DownloadRequestQueue {
    /**
     * 下载队列的默认下载器数量
     */
    private int DOWNLOAD_THREAD_POOL_SIZE = 1;

    /**
     * 正在下载的DownloadRequest集合
     */
    private Set<DownloadRequest> mCurrentRequests = new HashSet<DownloadRequest>();

    /**
     * 下载请求队列
     */
    private PriorityBlockingQueue<DownloadRequest> mDownloadQueue = new PriorityBlockingQueue<>();

    /**
     * 下载调度器，内部是线程
     */
    private DownloadDispatcher[] mDownloadDispatchers;

    private CallBackDelivery mDelivery;

    private DownloadStatusListener downloadStatusListener;

    public DownloadRequestQueue(int threadPoolSize, DownloadStatusListener downloadStatusListener) {
        // The size fixes the dispatcher array length; a size of 0 leaves start() creating no
        // threads.
        DOWNLOAD_THREAD_POOL_SIZE = threadPoolSize;
        this.downloadStatusListener = downloadStatusListener;

        // 回调在主线程执行
        mDelivery = new CallBackDelivery(new Handler(Looper.getMainLooper()));
        mDownloadDispatchers = new DownloadDispatcher[DOWNLOAD_THREAD_POOL_SIZE];
    }

    /**
     * 开启下载器
     */
    public void start() {
        // Threads from an earlier start() are told to quit before their slots are replaced.
        stop();
        for (int i = 0; i < mDownloadDispatchers.length; i++) {
            DownloadDispatcher downloadDispatcher = new DownloadDispatcher(this);
            mDownloadDispatchers[i] = downloadDispatcher;
            // Each dispatcher reads the queue reference once, in its constructor.
            downloadDispatcher.start();
        }
    }

    /**
     * 向下载队列添加下载请求
     * @param request 下载请求
     */
    void add(DownloadRequest request) {
        // The request is tracked before it is queued, so a dispatcher that takes it at once can
        // still remove it with finish().
        synchronized (mCurrentRequests) {
            mCurrentRequests.add(request);
        }
        mDownloadQueue.add(request);
    }

    /**
     * 获取某个下载请求状态
     * @param downloadId 下载ID
     * @return 下载状态，未找到时为64
     */
    int queryDownloadStatus(int downloadId) {
        synchronized (mCurrentRequests) {
            for (DownloadRequest request : mCurrentRequests) {
                if (request.getDownloadId() == downloadId) {
                    return request.getDownloadState();
                }
            }
        }
        // 64 is returned for ids never added, already finished, or cleared by cancelAll().
        return 64;
    }

    /**
     * Returns null in the same cases in which queryDownloadStatus gives 64.
     */
    DownloadRequest queryDownloadRequest(int downloadId) {
        synchronized (mCurrentRequests) {
            for (DownloadRequest request : mCurrentRequests) {
                if (request.getDownloadId() == downloadId) {
                    return request;
                }
            }
        }
        return null;
    }

    /**
     * 取消所有下载请求
     */
    void cancelAll() {
        // Requests are marked canceled but stay in the pending queue, and a dispatcher later takes
        // each one and reports failure 1008. Clearing the set makes status queries return 64 at
        // once.
        synchronized (mCurrentRequests) {
            for (DownloadRequest request : mCurrentRequests) {
                request.cancel();
            }
            mCurrentRequests.clear();
        }
    }

    /**
     * 取消某个下载请求
     * @param downloadId 下载ID
     * @return 是否找到该请求
     */
    boolean cancel(int downloadId) {
        // Only the first match by id is marked. It stays tracked until its dispatcher finishes it,
        // and false means no tracked request had that id.
        synchronized (mCurrentRequests) {
            for (DownloadRequest request : mCurrentRequests) {
                if (request.getDownloadId() == downloadId) {
                    request.cancel();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 下载完成
     * @param request 下载请求
     */
    void finish(DownloadRequest request) {
        // The field is copied to a local and null-checked because release() may set it to null
        // while a dispatcher is still finishing a request.
        Set<DownloadRequest> requests = mCurrentRequests;
        if (requests != null) {
            synchronized (requests) {
                requests.remove(request);
            }
        }
    }

    /**
     * After this, finish() does nothing and getDownloadQueue() returns null. Running dispatchers
     * keep their own queue reference and end at their next take().
     */
    void release() {
        if (mCurrentRequests != null) {
            synchronized (mCurrentRequests) {
                mCurrentRequests.clear();
                mCurrentRequests = null;
            }
        }

        if (mDownloadQueue != null) {
            mDownloadQueue = null;
        }

        if (mDownloadDispatchers != null) {
            stop();
            for (int i = 0; i < mDownloadDispatchers.length; i++) {
                mDownloadDispatchers[i] = null;
            }
            mDownloadDispatchers = null;
        }
    }

    /**
     * 停止所有下载器
     */
    private void stop() {
        // Slots are null before the first start(), hence the check.
        for (int i = 0; i < mDownloadDispatchers.length; i++) {
            if (mDownloadDispatchers[i] != null) {
                mDownloadDispatchers[i].quit();
            }
        }
    }

    /**
     * Dispatchers read this once, in their constructor.
     */
    public PriorityBlockingQueue<DownloadRequest> getDownloadQueue() {
        return mDownloadQueue;
    }

    public CallBackDelivery getDelivery() {
        return mDelivery;
    }

    public void setDownloadStatusListener(DownloadStatusListener downloadStatusListener) {
        this.downloadStatusListener = downloadStatusListener;
    }

    /**
     * Returns the live set rather than a copy. The class's own methods lock on it, and it is null
     * after release().
     */
    public Set<DownloadRequest> getDownloadRequestList() {
        return mCurrentRequests;
    }

    /**
     * 回调
     */
    class CallBackDelivery {

        /**
         * Wraps Handler.post, so each callback runs on the Handler's thread, here the main thread.
         */
        private final Executor mCallBackExecutor;

        public CallBackDelivery(final Handler handler) {

            mCallBackExecutor = new Executor() {
                @Override
                public void execute(Runnable command) {
                    handler.post(command);
                }
            };

        }

        public void postDownloadComplete(final DownloadRequest request) {
            mCallBackExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // The listener field is read when the Runnable runs, not when it is posted. A
                    // setDownloadStatusListener() call in between therefore applies, and a null
                    // listener drops the callback.
                    if (downloadStatusListener != null) {
                        downloadStatusListener.onDownloadComplete(request);
                    }
                }
            });
        }

        public void postDownloadFailed(final DownloadRequest request, final int errorCode, final String errorMsg) {
            mCallBackExecutor.execute(new Runnable() {

                @Override
                public void run() {
                    if (downloadStatusListener != null) {
                        downloadStatusListener.onDownloadFailed(request, errorCode, errorMsg);
                    }
                }
            });
        }

        public void postProgressUpdate(final DownloadRequest request) {
            mCallBackExecutor.execute(new Runnable() {

                @Override
                public void run() {
                    if (downloadStatusListener != null) {
                        downloadStatusListener.onProgress(request);
                    }
                }
            });
        }

    }
}
