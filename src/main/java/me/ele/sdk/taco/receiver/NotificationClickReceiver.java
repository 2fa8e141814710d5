/*
 * Handles taps on notifications posted by TacoMessageReceiver. createIntent builds a broadcast
 * carrying the notification id. onReceive sends that id back through TacoSocketClient and then
 * opens the app's launcher activity.
 */
package me.ele.sdk.taco.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import me.ele.foundation.AppInfo;
import me.ele.mt.taco.util.TacoLogger;
import me.ele.sdk.taco.TacoSocketClient;

public class NotificationClickReceiver extends BroadcastReceiver {

    public static final String ACTION_CLICK = "me.ele.mt.taco.notification.click";
    public static final String EXTRA_DATA = "extra_data";

    /**
     * Naming this class as the component means only this receiver gets the broadcast, regardless
     * of action filters.
     */
    public static Intent createIntent(String id) {
        Intent intent = new Intent(AppInfo.getContext(), NotificationClickReceiver.class);
        intent.setAction(ACTION_CLICK);
        intent.putExtra(EXTRA_DATA, id);
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        TacoLogger.getLogger("NotificationClickReceiver").debug(" onReceive " + intent);
        String id = intent.getStringExtra(EXTRA_DATA);
        // A missing or empty id skips the send, but the app is still launched.
        if (!TextUtils.isEmpty(id)) {
            TacoSocketClient.getInstance().sendData(id);
        }

        Intent launchIntent = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        context.startActivity(launchIntent);
    }
}
