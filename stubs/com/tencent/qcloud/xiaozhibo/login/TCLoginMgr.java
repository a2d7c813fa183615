/*
 * Stand-in for the xiaozhibo live demo's TCLoginMgr (Tencent IM login, not served). A guest login
 * succeeds locally with a new guest identifier, which stays cached for the rest of the process;
 * results reach the callback on the main thread, as the IM service's do.
 */
package com.tencent.qcloud.xiaozhibo.login;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class TCLoginMgr {

    private static final TCLoginMgr INSTANCE = new TCLoginMgr();

    private TCLoginCallback callback;
    private TCUserInfo lastUserInfo;

    public static TCLoginMgr getInstance() {
        return INSTANCE;
    }

    public void setTCLoginCallback(TCLoginCallback callback) {
        this.callback = callback;
    }

    public void removeTCLoginCallback() {
        callback = null;
    }

    public TCUserInfo getLastUserInfo() {
        return lastUserInfo;
    }

    /**
     * Logs the cached user in again and returns true, or returns false when no one has logged in
     * yet.
     */
    public boolean checkCacheAndLogin() {
        if (lastUserInfo == null) {
            return false;
        }
        notifySuccess();
        return true;
    }

    public void guestLogin() {
        TCUserInfo info = new TCUserInfo();
        info.identifier = "guest_" + UUID.randomUUID().toString().replace("-", "");
        lastUserInfo = info;
        notifySuccess();
    }

    private void notifySuccess() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public interface TCLoginCallback {
        void onSuccess();

        void onFailure(int code, String msg);
    }

    public static class TCUserInfo {
        public String identifier;
    }
}
