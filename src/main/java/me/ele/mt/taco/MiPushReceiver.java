/*
 * Receives push SDK callbacks and forwards them to the MiPushChannel singleton. Pass-through
 * content is enqueued with true and an arriving notification's content with false, while a click
 * sends non-empty content and then launches the app. A successful register result reports the
 * first command argument as the client ID.
 */
package me.ele.mt.taco;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import me.ele.mt.taco.util.LogUtils;
import me.ele.mt.taco.util.ProcessUtils;

public class MiPushReceiver extends PushMessageReceiver {

    private static final String TAG = "MiPushReceiver";

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        LogUtils.logInfo(TAG, "onReceivePassThroughMessage: " + message);
        if (null != message) {
            MiPushChannel.getInstance().enqueue(true, message.getContent());
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        LogUtils.logInfo(TAG, "onNotificationMessageClicked: " + message);
        if (null != message && !TextUtils.isEmpty(message.getContent())) {
            MiPushChannel.getInstance().send(message.getContent());
        }
        ProcessUtils.launchApp(context);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        LogUtils.logInfo(TAG, "onNotificationMessageArrived: " + message);
        if(null != message){
            MiPushChannel.getInstance().enqueue( false, message.getContent());
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        LogUtils.logInfo(TAG, "onCommandResult: " + message);
        // Only a failed register command is logged as an error; other commands get just the info
        // log.
        String command = message.getCommand();
        // 注册结果
        if (TextUtils.equals(command, "register")) {
            if (message.getResultCode() != 0) {
                LogUtils.logError(TAG, " 小米推送 注册失败 ");
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        LogUtils.logInfo(TAG, "onReceiveRegisterResult: " + message);
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Null when the argument list is missing or empty, in which case a successful register
        // passes null to onClientId.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            // Result code 0 marks success; a failed registration reports nothing to the channel.
            if (message.getResultCode() == 0L) {
                MiPushChannel.getInstance().onClientId(cmdArg1);
            }
        }
    }


}
