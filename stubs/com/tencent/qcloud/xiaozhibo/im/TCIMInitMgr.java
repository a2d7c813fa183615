/*
 * Stand-in for the xiaozhibo live demo's TCIMInitMgr (Tencent IM set-up, not served). The IM
 * stand-in (TCLoginMgr, TCUserInfoMgr) keeps its login in memory, so there is nothing to set up.
 */
package com.tencent.qcloud.xiaozhibo.im;

import android.content.Context;

public class TCIMInitMgr {

    public static void init(Context context) {
    }
}
