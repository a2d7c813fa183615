/*
 * Stand-in for Tencent LiteAV's TXLivePusher (live-video SDK with native libraries, not served).
 * It reports the version of the SDK interface it stands in for (the 1.9 one, whose TXLiveBase
 * listener is a public field).
 */
package com.tencent.rtmp;

public class TXLivePusher {

    private static final int[] SDK_VERSION = {1, 9, 0};

    public static int[] getSDKVersion() {
        return SDK_VERSION.clone();
    }
}
