/*
 * Receives push SDK callbacks and forwards them to the MeizuPush singleton. Registration reports
 * the push ID, and a successful unregister reports null. Pass-through messages, whether they
 * arrive as a string or in the old intent form, are enqueued with true, while an arriving
 * notification's custom content is enqueued with false. A click sends the custom content if it is
 * not empty, then launches the app.
 */
package me.ele.mt.taco;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import me.ele.mt.taco.util.LogUtils;
import me.ele.mt.taco.util.ProcessUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MeizuPushReceiver extends MzPushMessageReceiver {

    public static final String TAG = "MeizuPushReceiver";

    @Override
    public void onRegister(Context context, String pushId) {
        LogUtils.logInfo(TAG, "onRegister: " + pushId);
        // Both onRegister and onRegisterStatus report the push ID, so MeizuPush may receive the
        // same ID twice.
        MeizuPush.getInstance().onPushIdReceived(pushId);
    }

    @Override
    public void onUnRegister(Context context, boolean success) {
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
        LogUtils.logInfo(TAG, "onPushStatus: " + pushSwitchStatus);
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        LogUtils.logInfo(TAG, "onRegisterStatus: " + registerStatus);
        MeizuPush.getInstance().onPushIdReceived(registerStatus.getPushId());
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
        if (unRegisterStatus.isUnRegisterSuccess()) {
            // The cast fixes the null argument's static type as String for overload resolution.
            MeizuPush.getInstance().onPushIdReceived((String) null);
        }
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
        LogUtils.logInfo(TAG, "onSubAliasStatus: " + subAliasStatus);
    }

    /**
     * 透传消息
     *
     * @param context  应用上下文
     * @param shopJson 推送内容
     */
    @Override
    public void onMessage(Context context, String shopJson) {
        LogUtils.logInfo(TAG, "onMessage: " + shopJson);
        dispatchMessage(context, shopJson);
    }

    /**
     * 通知到达回调
     *
     * @param context     应用上下文
     * @param title       标题
     * @param content     推送内容
     * @param allContent  自定义内容
     */
    @Override
    public void onNotificationArrived(Context context, String title, String content, String allContent) {
        LogUtils.logInfo(TAG, "onNotificationArrived: " + allContent);
        // Arrival only enqueues; the same content is sent later only if the notification is
        // clicked.
        MeizuPush.getInstance().enqueue(false, allContent);
    }

    /**
     * 点击消息回调
     *
     * @param context     应用上下文
     * @param title       标题
     * @param content     推送内容
     * @param allContent  自定义内容
     */
    @Override
    public void onNotificationClicked(Context context, String title, String content, String allContent) {
        LogUtils.logInfo(TAG, "onNotificationClicked: " + allContent);
        if (!TextUtils.isEmpty(allContent)) {
            // Casting to Object makes the compiler pick the send signature that takes an Object
            // for this string.
            MeizuPush.getInstance().send((Object) allContent);
        }
        // The app is launched even when the content is empty.
        ProcessUtils.launchApp(context);
    }

    /**
     * 旧版透传消息
     *
     * @param context 应用上下文
     * @param intent  消息透传内容
     */
    @Override
    public void onMessage(Context context, Intent intent) {
        // Copies every non-null extra into one JSON object keyed by the extra's name, skipping
        // null values; a JSONException drops the whole message after its stack trace is printed.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            LogUtils.logInfo(TAG, "onOldMessage: " + bundle);
            try {
                JSONObject jsonObject = new JSONObject();
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    if (value != null) {
                        jsonObject.put(key, value);
                    }
                }
                dispatchMessage(context, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every pass-through path, whether string or JSON object, ends here with true as the first
     * argument.
     */
    private void dispatchMessage(Context context, Object message) {
        MeizuPush.getInstance().enqueue(true, message);
    }
}
