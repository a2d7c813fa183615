/*
 * Stand-in for the xiaozhibo live demo's TCUserInfoMgr (Tencent IM profile, not served). It keeps
 * the live user's id and nickname in memory and answers on the main thread, as the IM service
 * does.
 */
package com.tencent.qcloud.xiaozhibo.userinfo;

import android.os.Handler;
import android.os.Looper;

public class TCUserInfoMgr {

    private static final TCUserInfoMgr INSTANCE = new TCUserInfoMgr();

    private String userId;
    private String nickname;

    public static TCUserInfoMgr getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setUserId(String userId, ITCUserInfoMgrListener listener) {
        this.userId = userId;
        answer(listener);
    }

    public void setUserNickName(String nickname, ITCUserInfoMgrListener listener) {
        this.nickname = nickname;
        answer(listener);
    }

    private void answer(final ITCUserInfoMgrListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.OnSetUserInfo(0, "");
                }
            });
        }
    }
}
