/*
 * Stand-in for the xiaozhibo live demo's TCLiveInfo (not served): one entry of the demo's live list.
 */
package com.tencent.qcloud.xiaozhibo.mainui.list;

public class TCLiveInfo {

    public String userid;
    public String groupid;
    public int type;
    public int viewercount;
    public int likecount;
    public String title;
    public String playurl;
    public String fileid;
    public long timestamp;
    public TCLiveUserInfo userinfo;

    public static class TCLiveUserInfo {
        public String nickname;
        public String headpic;
        public String frontcover;
    }
}
