/*
 * A service that does no work on start and binds to nothing, but asks the system through
 * START_STICKY to recreate it after it is killed.
 */
package com.talletia.iwork.student.getui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推的推送服务：PushManager.initialize 启动它，推送连接在它的进程里保持。
 */
public class GetuiPushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
