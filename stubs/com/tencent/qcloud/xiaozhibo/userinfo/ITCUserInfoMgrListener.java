/*
 * Stand-in for the xiaozhibo live demo's ITCUserInfoMgrListener (not served): the result of a
 * TCUserInfoMgr call, errCode 0 on success.
 */
package com.tencent.qcloud.xiaozhibo.userinfo;

public interface ITCUserInfoMgrListener {

    void OnQueryUserInfo(int errCode, String content);

    void OnSetUserInfo(int errCode, String content);
}
