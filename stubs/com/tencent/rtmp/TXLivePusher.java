/*
 * Stand-in for Tencent LiteAV's TXLivePusher (live-video SDK with native libraries, not served).
 * It reports the version of the SDK interface it stands in for (the 1.9 one, whose TXLiveBase
 * listener is a public field), and takes a push address, checking that it is an rtmp one and
 * logging through TXLiveBase; no screen or camera is captured.
 */
package com.tencent.rtmp;

import android.util.Log;

public class TXLivePusher {

    private String pushUrl;

    private static final int[] SDK_VERSION = {1, 9, 0};

    public static int[] getSDKVersion() {
        return SDK_VERSION.clone();
    }

    /**
     * Returns 0 when the address is taken, -1 for one that is not rtmp.
     */
    public int startPusher(String url) {
        if (url == null || !url.startsWith("rtmp://")) {
            TXLiveBase.log(Log.WARN, "pusher", "unsupported push url: " + url);
            return -1;
        }
        pushUrl = url;
        TXLiveBase.log(Log.INFO, "pusher", "start push " + url);
        return 0;
    }

    public void stopPusher() {
        if (pushUrl != null) {
            TXLiveBase.log(Log.INFO, "pusher", "stop push " + pushUrl);
            pushUrl = null;
        }
    }
}
