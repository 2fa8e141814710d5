/*
 * Receives HMS push callbacks and forwards them to the HuaweiPush singleton. Tokens become client
 * IDs and pass-through bytes are enqueued with true. When a notification is opened or one of its
 * buttons is clicked, the shown notification is cancelled, its pushMsg extra is flattened into one
 * JSON object, and that object is enqueued with false and then sent.
 */
package me.ele.mt.taco;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;

import java.util.Iterator;

import me.ele.mt.taco.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HWPushReceiver extends PushReceiver {

    public static final String TAG = "HWPushReceiver";

    @Override
    public void onToken(Context context, String token) {
        LogUtils.logInfo(TAG, "onToken: " + token);
        HuaweiPush.getInstance().onClientId(token);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        if (msg != null) {
            LogUtils.logInfo(TAG, "onPushMsg: " + new String(msg));
            HuaweiPush.getInstance().enqueue(true, msg);
        }
        return true;
    }

    @Override
    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
        LogUtils.logInfo(TAG, "onEvent: " + event);
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // An ID of 0, which is also the default when the extra is missing, means there is
            // nothing to cancel.
            int notifyId = extras.getInt("pushNotifyId", 0);
            if (0 != notifyId) {
                NotificationManager manager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
            String content = extras.getString("pushMsg");
            LogUtils.logInfo(TAG, "onEvent:Content: " + content);

            JSONObject payload = parsePayload(content);
            // A missing or unparseable pushMsg gives null, which is still enqueued and sent.
            HuaweiPush.getInstance().enqueue(false, payload);
            HuaweiPush.getInstance().send(payload);
        }
    }

    /**
     * Expects a JSON array of objects and merges all their keys into one object, so a later
     * element overwrites an earlier one's value for the same key. Example: [{"a":1},{"a":2,"b":3}]
     * gives {"a":2,"b":3}. Returns null for null input or on any JSON error, including an element
     * that is not an object.
     */
    private JSONObject parsePayload(String content) {
        if (content == null) {
            return null;
        }

        try {
            JSONArray data = new JSONArray(content);
            JSONObject payload = new JSONObject();
            for (int i = 0; i < data.length(); i++) {
                JSONObject temp = data.getJSONObject(i);
                Iterator<String> iterator = temp.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    payload.put(key, temp.get(key));
                }
            }
            return payload;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onPushState(Context context, boolean push) {
        LogUtils.logInfo(TAG, "onPushState: " + push);
    }
}
