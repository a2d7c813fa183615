/*
 * Starts OfflineSyncService whenever a broadcast reaches this receiver; the intent's action and
 * extras are not read.
 */
package com.talletia.iwork.student.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talletia.offlineWork.OfflineSyncService;

public class SyncBroadcastReceiver extends BroadcastReceiver {
    public SyncBroadcastReceiver() {
    }

    @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("test","========onReceive=SyncBroadcastReceiver============");
            Intent intents=new Intent(context, OfflineSyncService.class);
            // An explicit component intent is used; if the service is already running, Android
            // delivers another start command to the same instance.
            context.startService(intents);
    }


}
