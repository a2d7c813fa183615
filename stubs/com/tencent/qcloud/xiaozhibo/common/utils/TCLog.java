/*
 * Stand-in for the xiaozhibo live demo's TCLog (not served): the live-video stand-in's log
 * listener, writing the SDK's lines to the Android log.
 */
package com.tencent.qcloud.xiaozhibo.common.utils;

import android.content.Context;
import android.util.Log;

import com.tencent.rtmp.TXLiveBase;

public class TCLog implements TXLiveBase.LogListener {

    public TCLog(Context context) {
    }

    @Override
    public void onLog(int level, String module, String msg) {
        Log.println(level, "TXLive-" + module, msg);
    }
}
