/*
 * Keeps one process-wide Volley RequestQueue, created lazily with a 10 MB disk cache in the app
 * cache directory and an HurlStack network, and lets callers add requests and cancel them by tag.
 * buildRequestManager must run first, because addRequest and cancelAll use the shared queue
 * directly.
 */
package com.talletia.api;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

/**
 * Manager class for network connection
 * 
 */
public class RequestManager {

    private static final int SOCKET_TIMEOUT = 10000;

    /**
     * volley请求管理器
     */
    static volatile RequestQueue mRequestQueue = null;

	/**
	 * @Description:构建请求管理器
	 * @return: RequestQueue
	 */
	public static RequestQueue buildRequestManager(Context mContext) {
		// Double check Locking
		if (mRequestQueue == null) {
			synchronized (RequestManager.class) {
				// The second null check inside the lock lets only one of several racing threads
				// create the queue, and volatile makes the finished queue visible to the others.
				if (mRequestQueue == null) {
					mRequestQueue = newInstance(mContext);
				}
			}
		}
		return mRequestQueue;
	}
	
	/**
	 * Each call builds and starts a new queue that is not stored in the shared field, so calling
	 * it directly bypasses the single shared queue.
	 */
	public static RequestQueue newInstance(Context mContext) {
        //创建缓存，需要手动指定缓存大小 默认大小是5M,即 5*1024*1024；
        Cache mCache = new DiskBasedCache(mContext.getApplicationContext().getCacheDir(), 10 * 1024 * 1024);
        RequestQueue queue = new RequestQueue(mCache, new BasicNetwork(new HurlStack()));    
        // Volley does not dispatch requests until the queue is started.
        queue.start();    
        return queue;
    }

	/**
	 * 添加请求到请求队列中
	 */
    public static <T> void addRequest(Request<T> request, Object tag) {
        // Untagged requests keep Volley's default retry policy.
        if (tag != null) {
            request.setTag(tag);
            // socket_time 10s 连接失败时重连1次
            request.setRetryPolicy(new DefaultRetryPolicy(SOCKET_TIMEOUT, 1, 1.0f));
        }
        mRequestQueue.add(request);
    }

    /**
     * 获取请求队列
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue != null) {
            return mRequestQueue;
        } else {
            throw new IllegalStateException("RequestQueue not initialized");
        }
    }
    
    /**
     * 取消所有的，为同一标记的请求
     */
    public static void cancelAll(Object tag) {
        mRequestQueue.cancelAll(tag);
    }

}
