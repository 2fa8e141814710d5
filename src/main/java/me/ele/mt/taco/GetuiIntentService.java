/*
 * Receives callbacks from the push SDK service, forwards client IDs and pass-through payloads to
 * the GetuiPushChannel singleton, and logs the other events. The IDs of clicked notification
 * messages are remembered in a static list. When a pass-through message later arrives with one of
 * those IDs, it counts as downgraded from a notification: it is enqueued with false and also sent.
 * Any other message is only enqueued, with true.
 */
package me.ele.mt.taco;

import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.ArrayList;
import java.util.List;

import me.ele.mt.taco.util.LogUtils;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 */
public class GetuiIntentService extends GTIntentService {

    public static final String TAG = "GetuiIntentService";

    /**
     * Static, so it is shared by service instances for the life of the process; an ID is removed
     * on its first match, so a later message with the same ID counts as new.
     */
    private static List<String> receivedMessageIds = new ArrayList<>();

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        LogUtils.logInfo(TAG, "onReceiveServicePid: " + pid);
    }

    @Override
    public void onReceiveClientId(Context context, String cid) {
        LogUtils.logInfo(TAG, "onReceiveClientId: " + cid);
        GetuiPushChannel.getInstance().onClientId(cid);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        LogUtils.logInfo(TAG, "onHandleIntent: " + intent);
        super.onHandleIntent(intent);
    }

    /**
     * 处理透传消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        if (msg != null && msg.getPayload() != null) {
            String messageId = msg.getMessageId();
            // remove both reports whether the ID was present and consumes it in a single step.
            boolean downgradedFromNotification = receivedMessageIds.remove(messageId);
            LogUtils.logInfo(TAG, "notication " + downgradedFromNotification);

            GetuiPushChannel.getInstance().enqueue(!downgradedFromNotification, msg.getPayload());
            if (downgradedFromNotification) {
                GetuiPushChannel.getInstance().send(msg.getPayload());
            }
        }
    }

    /**
     * SDK收到在线状态广播
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean onLine) {
        LogUtils.logInfo(TAG, "onReceiveOnlineState: " + onLine);
    }

    /**
     * 接收命令执行结果
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage msg) {
        LogUtils.logInfo(TAG, "onReceiveCommandResult: " + msg);

        int action = msg.getAction();
        // 10010: 绑定别名的结果
        if (action == 10010) {
            // The cast relies on the SDK delivering a BindAliasCmdMessage for this action.
            logBindAliasResult((BindAliasCmdMessage) msg);
        }
    }

    private void logBindAliasResult(BindAliasCmdMessage bindAliasCmdMessage) {
        String sn = bindAliasCmdMessage.getSn();
        String code = bindAliasCmdMessage.getCode();

        // Integer.valueOf throws NumberFormatException for a null or non-numeric code; every
        // parsed value falls to the default branch and is logged.
        switch (Integer.valueOf(code)) {
            default:
                LogUtils.logInfo(TAG, "bindAlias result sn = " + sn + ", code = " + code);
                break;
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        LogUtils.logInfo(TAG, "onNotificationMessageArrived: " + msg);
    }

    /**
     * Only a click records the message ID; a notification that merely arrives is logged and not
     * recorded.
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        // 记录点击过的消息
        receivedMessageIds.add(msg.getMessageId());
    }
}
