/*
 * Stand-in for the Getui push SDK's PushManager (a push service, not served and not rebuilt). It
 * starts the app's push service, gives this device a client id of its own and reports it, the
 * online state and command results to the app's GTIntentService; no message arrives from a push
 * cloud.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.igexin.sdk.message.FeedbackCmdMessage;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Class<?> pushService;
    private Class<? extends GTIntentService> intentService;
    private boolean on;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userPushService) {
        pushService = userPushService;
        context.startService(new Intent(context, userPushService));
        on = true;
        deliverClientId(context);
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
        deliverClientId(context);
    }

    public void turnOnPush(Context context) {
        on = true;
        deliver(context, GTIntentService.ACTION_ONLINE_STATE, true);
    }

    public void stopService(Context context) {
        if (pushService != null) {
            context.stopService(new Intent(context, pushService));
        }
        on = false;
        deliver(context, GTIntentService.ACTION_ONLINE_STATE, false);
    }

    /**
     * Sends the receipt of a message; false while push is off or without a task and message id.
     */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        if (!on || TextUtils.isEmpty(taskId) || TextUtils.isEmpty(messageId)) {
            return false;
        }
        FeedbackCmdMessage result = new FeedbackCmdMessage(context.getPackageName(), taskId,
                String.valueOf(actionId), "0", System.currentTimeMillis(), clientId(context));
        deliver(context, GTIntentService.ACTION_COMMAND_RESULT, result);
        return true;
    }

    private void deliverClientId(Context context) {
        if (on) {
            deliver(context, GTIntentService.ACTION_CLIENT_ID, clientId(context));
            deliver(context, GTIntentService.ACTION_ONLINE_STATE, true);
        }
    }

    private String clientId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("getui_push", Context.MODE_PRIVATE);
        String cid = prefs.getString("cid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", cid).apply();
        }
        return cid;
    }

    private void deliver(Context context, String action, java.io.Serializable value) {
        if (intentService != null) {
            context.startService(new Intent(context, intentService).setAction(action)
                    .putExtra(GTIntentService.EXTRA_VALUE, value));
        }
    }
}
