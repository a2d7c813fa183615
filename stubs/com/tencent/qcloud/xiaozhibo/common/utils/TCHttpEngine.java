/*
 * Stand-in for the xiaozhibo live demo's TCHttpEngine (not served), the client of the demo's own
 * backend. The app only hands it a context, which the stand-in does not need: live classes go to the
 * school server through LiveApi.
 */
package com.tencent.qcloud.xiaozhibo.common.utils;

import android.content.Context;

public class TCHttpEngine {

    private static final TCHttpEngine INSTANCE = new TCHttpEngine();

    public static TCHttpEngine getInstance() {
        return INSTANCE;
    }

    public void initContext(Context context) {
    }
}
