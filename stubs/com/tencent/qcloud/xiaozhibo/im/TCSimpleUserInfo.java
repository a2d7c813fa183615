/*
 * Stand-in for the xiaozhibo live demo's TCSimpleUserInfo (not served): a live room member.
 */
package com.tencent.qcloud.xiaozhibo.im;

public class TCSimpleUserInfo {

    public String userid;
    public String nickname;
    public String headpic;

    public TCSimpleUserInfo(String userid, String nickname, String headpic) {
        this.userid = userid;
        this.nickname = nickname;
        this.headpic = headpic;
    }
}
