/*
 * Adds a mutable online flag, false by default, to the parent user record, which the audience list
 * adapter sets and reads.
 */
package com.talletia.live.middleware.entity;

import com.tencent.qcloud.xiaozhibo.im.TCSimpleUserInfo;

public class SimpleUserInfo extends TCSimpleUserInfo {
    private boolean isOnline = false;//在线标志

    public SimpleUserInfo(String userid,String nickname,String headpic) {
        super(userid, nickname, headpic);
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }
}
