/*
 * Stand-in for the xiaozhibo live demo's TCApplication (Tencent's live-video demo app, not served).
 * The app hands in its own Application; the stand-ins need nothing from it.
 */
package com.tencent.qcloud.xiaozhibo;

import android.app.Application;

public class TCApplication {

    public static void setInstance2(Application application) {
    }
}
