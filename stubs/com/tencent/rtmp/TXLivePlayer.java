/*
 * Stand-in for Tencent LiteAV's TXLivePlayer (live-video SDK with native libraries, not served). It
 * takes the stream address, checks that it is one the SDK plays (rtmp, http or https) and logs
 * through TXLiveBase; no video is decoded.
 */
package com.tencent.rtmp;

import android.util.Log;

public class TXLivePlayer {

    private String playUrl;

    /**
     * Returns 0 when the stream is taken, -1 for an address the SDK does not play.
     */
    public int startPlay(String url) {
        if (url == null || !(url.startsWith("rtmp://") || url.startsWith("http://") || url.startsWith("https://"))) {
            TXLiveBase.log(Log.WARN, "player", "unsupported play url: " + url);
            return -1;
        }
        playUrl = url;
        TXLiveBase.log(Log.INFO, "player", "start play " + url);
        return 0;
    }

    public void stopPlay() {
        if (playUrl != null) {
            TXLiveBase.log(Log.INFO, "player", "stop play " + playUrl);
            playUrl = null;
        }
    }
}
