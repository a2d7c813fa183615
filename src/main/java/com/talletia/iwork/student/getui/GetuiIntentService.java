/*
 * Receives callbacks from the Getui push SDK and turns them into app actions. A new client id is
 * sent to the server through IWorkApi. For a pass-through message, the receipt is acknowledged to
 * Getui and the payload is decoded. Only while Constants holds a non-empty token is the payload
 * then parsed, so that selected message types are rebroadcast as local intents. Command results
 * for tag setting and feedback are only inspected and logged. Almost all logging is gated on
 * IWorkApi.isDEBUG().
 */
package com.talletia.iwork.student.getui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyError;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.talletia.iwork.api.IWorkApi;
import com.talletia.iwork.api.entity.MessageEntity;
import com.talletia.iwork.api.entity.NotNeedDataEntity;
import com.talletia.api.utils.GsonUtils;
import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.iwork.student.Constants;
import com.talletia.iwork.student.listener.IWorkApiListener;

public class GetuiIntentService extends GTIntentService {

    private static final String TAG = "GetuiSdkDemo";
    /**
     * Process-wide counter shared by every instance and appended to the fixed test payload, so
     * repeated test messages differ in logs: the first becomes text-0 and the next text-1.
     */
    private static int cnt = 0;

    public GetuiIntentService() {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        if (IWorkApi.isDEBUG()) {
            Log.d(TAG, "onReceiveServicePid -> " + pid);
        }
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {

        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        // Only the outcome of the receipt call is logged; a failed receipt does not stop
        // processing of the payload below.
        if (IWorkApi.isDEBUG()) {
            Log.d(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));
        }

        if (IWorkApi.isDEBUG()) {
            Log.d(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg
                    + "\ncid = " + cid);
        }

        if (payload == null) {
            if (IWorkApi.isDEBUG()) {
                Log.e(TAG, "receiver payload = null");
            }
        } else {
            // Decodes the bytes with the platform default charset; a null payload skips all
            // processing in the other branch.
            String data = new String(payload);
            if (IWorkApi.isDEBUG()) {
                Log.d(TAG, "receiver payload = " + data);
            }
            // Only the exact built-in test text is numbered. The suffix is added before
            // processingData, so such a message arrives there as e.g. text-0 and, having no "##",
            // goes to showNomalNotification.
            if (data.equals("收到一条透传测试消息")) {
                data = data + "-" + cnt;
                cnt++;
            }
            LogUtils.LOGD(TAG, "GET_MSG_DATA receiver payload : " + data);

            // Payloads are dropped without processing while no token is stored, so pushes received
            // before a token is set are not acted on.
            if (!TextUtils.isEmpty(Constants.getToken())) {
                processingData(context, data);
            }

        }

        if (IWorkApi.isDEBUG()) {
            Log.d(TAG, "----------------------------------------------------------------------------------------------");
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        if (IWorkApi.isDEBUG()) {
            Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
        }
        // Every client id the SDK reports is sent to the server; see syncUserGt for how its errors
        // are handled.
        syncUserGt(context, clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        if (IWorkApi.isDEBUG()) {
            Log.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
        }
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        if (IWorkApi.isDEBUG()) {
            Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);
        }

        int action = cmdMessage.getAction();

        // The action code selects the concrete message subclass: 10009 is cast to SetTagCmdMessage
        // and 10006 to FeedbackCmdMessage, and any other action is ignored.
        if (action == 10009) {
            setTagResult((SetTagCmdMessage) cmdMessage);
        } else if ((action == 10006)) {
            feedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }


    private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        String text = "设置标签失败, 未知异常";
        // The code string must parse as an integer, or Integer.valueOf throws. Codes not listed
        // keep the default unknown-failure text, which is also the text for 20005.
        switch (Integer.valueOf(code)) {
            case 0:
                text = "设置标签成功";
                break;

            case 20001:
                text = "设置标签失败, tag数量过大, 最大不能超过200个";
                break;

            case 20002:
                text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
                break;

            case 20003:
                text = "设置标签失败, 标签重复";
                break;

            case 20004:
                text = "设置标签失败, 服务未初始化成功";
                break;

            case 20005:
                text = "设置标签失败, 未知异常";
                break;

            case 20006:
                text = "设置标签失败, tag 为空";
                break;

            case 20008:
                text = "还未登陆成功";
                break;

            case 20009:
                text = "该应用已经在黑名单中,请联系售后支持!";
                break;

            case 20010:
                text = "已存 tag 超过限制";
                break;

            default:
                break;
        }

        if (IWorkApi.isDEBUG()) {
            Log.d(TAG, "settag result sn = " + sn + ", code = " + code + ", text = " + text);
        }
    }

    private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        if (IWorkApi.isDEBUG()) {
            Log.d(TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result
                    + "\ncid = " + cid + "\ntimestamp = " + timestamp);
        }
    }

    private void sendMessage(String data, int what) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = data;
    }

    /**
     * 消息数据处理
     */
    private void processingData(Context context, String data) {
        // Any exception from splitting, JSON parsing or dispatching is caught and printed here, so
        // it does not propagate out of onReceiveMessageData. An example is a null message type
        // reaching the switch in jumpDetails.
        try {
            if (!TextUtils.isEmpty(data)) {
                if (data.contains("##")) {
                    String[] str = data.split("##");
                    // Exactly two parts are required: for "title##{...}" str[1] is the JSON.
                    // "a##b##c" yields three parts and "a##" yields one, since split drops
                    // trailing empty strings, and both are ignored.
                    if (str != null && str.length == 2) {
                        jumpDetails(context, str[1]);

                    }
                } else {
                    showNomalNotification(context, data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showNomalNotification(Context context, String str) {
    }

    private PendingIntent jumpDetails(Context context, String str) {
        PendingIntent pendingIntent = null;
        // Only the part after "##" is treated as JSON and mapped to MessageEntity; its msgType
        // string chooses the broadcast.
        MessageEntity entity = GsonUtils.getInstance().fromJson(str, MessageEntity.class);

        switch (entity.getMsgType()) {
            // 8014 broadcasts MSG_CLASSTEST_ENDED with the homework id. 8014 and 8017 send through
            // the service's own Context, while 8016 uses the passed-in context. Unknown types do
            // nothing.
            case "8014": {
                Intent intent = new Intent();
                intent.setAction("MSG_CLASSTEST_ENDED");
                intent.putExtra("NOTIFY_CLASSTST_END_HOMEWORK_ID", entity.getHomeworkId());
                sendBroadcast(intent);
                break;
            }
            case "8016":
                context.sendBroadcast(new Intent("com.talletia.iwork.student.prepare_class"));
                break;
            case "8017": {
                Intent intent = new Intent();
                intent.setAction("MSG_CLASSTEST_UPDATED");
                sendBroadcast(intent);
                break;
            }
            default:
                break;
        }
        return pendingIntent;
    }

    private void syncUserGt(Context mContext, String clientId) {
        // onError is overridden with an empty body, so IWorkApiListener's toasts, broadcast and
        // logout handling never run for this request; onSuccess defers to the base class.
        IWorkApi.build().syncUserGt(clientId, new IWorkApiListener<NotNeedDataEntity>(mContext) {
            @Override
            public void onSuccess(NotNeedDataEntity result) {
                super.onSuccess(result);
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }
}
