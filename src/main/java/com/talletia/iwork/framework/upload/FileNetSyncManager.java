/*
 * Holds two process-wide HTTP clients: an asynchronous one for posts and downloads reported
 * through handler callbacks, and a synchronous one for downloads that block the calling thread.
 * Every caller shares these instances, so the cancel methods stop requests from all callers of
 * that client.
 */
package com.talletia.iwork.framework.upload;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.SyncHttpClient;

import java.io.File;

public class FileNetSyncManager {

    private static AsyncHttpClient client = new AsyncHttpClient();

    private static SyncHttpClient sync_client = new SyncHttpClient();

    public static void postFile(Context mContext, String url,
                                RequestParams params, File file, ResponseHandlerInterface responseHandler) {
        // Sets 80-second timeouts on the shared async client, so later downloadFile calls run with
        // them too.
        client.setConnectTimeout(80000);
        client.setResponseTimeout(80000);
        client.setTimeout(80000);
        client.post(mContext, url, params, responseHandler);
    }

    public static void downloadFile(Context mContext, String url,
                                    ResponseHandlerInterface responseHandler) {
        client.get(mContext, url, responseHandler);
    }

    public static void downloadFileSync(Context mContext, String url,
                                        ResponseHandlerInterface responseHandler) {
        sync_client.get(mContext, url, responseHandler);
    }

    public static void cancelAll() {
        // true lets requests that are already running be interrupted.
        client.cancelAllRequests(true);
    }

    public static void cancelAllSync() {
        sync_client.cancelAllRequests(true);
    }
}
