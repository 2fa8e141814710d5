/*
 * Handles the broadcast sent when a notification action is taken: it marks the message as read
 * through PushManager when id and provider extras are present, then hands the message string to
 * PushManager.dispatchAction.
 */
package me.ele.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import me.ele.foundation.FrameworkApp;
import me.ele.tracker.FrameworkTracker;

public class NotificationActionReceiver extends BroadcastReceiver {
    public static final String ACTION_SEND_MESSAGE = "me.ele.push.NotificationActionReceiver.ACTION_SEND_MESSAGE";
    public static final String EXTRA_MESSAGE = "message";
    final static String EXTRA_TASK_PROCESS_ID = "task_process_id";
    final static String EXTRA_ID = "id";
    final static String EXTRA_PROVIDER = "provider";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        if (intent.getAction().equals(ACTION_SEND_MESSAGE)) {

            // The read-status update is skipped unless both id and provider are present; a missing
            // task process id falls back to 0.
            if (intent.hasExtra(EXTRA_ID) && intent.hasExtra(EXTRA_PROVIDER)) {
                PushManager.updateMessageStatus(intent.getLongExtra(EXTRA_ID, 0),
                        intent.getLongExtra(EXTRA_TASK_PROCESS_ID, 0),
                        intent.getIntExtra(EXTRA_PROVIDER, 0), MessageStatus.READ);
            }

            String message = intent.getStringExtra(EXTRA_MESSAGE);
            // Any dispatch failure, such as a malformed or null message, is reported to the
            // framework tracker instead of escaping the receiver.
            try {
                PushManager.dispatchAction(message);
            } catch (Exception e) {
                FrameworkTracker.trackError(FrameworkApp.PUSH, "exception when dispatch action " + message);
            }
        }
    }
}
