/*
 * Stand-in for Tencent LiteAV's TXLiveBase (live-video SDK with native libraries, not served). It
 * holds the log listener that the app installs; the stand-in pusher and player log through it.
 */
package com.tencent.rtmp;

public class TXLiveBase {

    private static final TXLiveBase INSTANCE = new TXLiveBase();

    public LogListener listener;

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    static void log(int level, String module, String msg) {
        LogListener l = INSTANCE.listener;
        if (l != null) {
            l.onLog(level, module, msg);
        }
    }

    public interface LogListener {
        void onLog(int level, String module, String msg);
    }
}
