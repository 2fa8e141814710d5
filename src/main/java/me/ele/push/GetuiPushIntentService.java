/*
 * Moves Getui client-id and message callbacks onto an IntentService worker thread and forwards
 * them to the shared push dispatcher. Callers use startCid or startMessage, which pack the value
 * into an Intent under a private action and extra key; onHandleIntent matches the action and
 * passes the value, with the GetuiPushClient singleton as its source, to PushManager's dispatcher.
 */
package me.ele.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * an {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class GetuiPushIntentService extends IntentService {
    /**
     * Each action is paired with exactly one extra key, so intents should be built through
     * startCid or startMessage rather than by hand.
     */
    private static final String ACTION_CID = "me.ele.push.getui.cid";
    private static final String ACTION_MESSAGE = "me.ele.push.getui.message";

    private static final String EXTRA_CID = "cid";
    private static final String EXTRA_MESSAGE = "message";

    public GetuiPushIntentService() {
        super("JPushIntentService");
    }

    public static void startCid(Context context, String cid) {
        Intent intent = new Intent(context, GetuiPushIntentService.class);
        intent.setAction(ACTION_CID);
        intent.putExtra(EXTRA_CID, cid);
        context.startService(intent);
    }

    public static void startMessage(Context context, String message) {
        Intent intent = new Intent(context, GetuiPushIntentService.class);
        intent.setAction(ACTION_MESSAGE);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent, or any action other than the two defined here, is silently ignored.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_CID.equals(action)) {
                dispatchCid(GetuiPushClient.getInstance(), intent.getStringExtra(EXTRA_CID));
            } else if (ACTION_MESSAGE.equals(action)) {
                dispatchMessage(GetuiPushClient.getInstance(), intent.getStringExtra(EXTRA_MESSAGE));
            }
        }
    }


    private void dispatchCid(PushClient pushClient, String cid) {
        PushManager.getDispatcher().onClientId(pushClient, cid);
    }


    private void dispatchMessage(PushClient pushClient, String message) {
        PushManager.getDispatcher().onMessage(pushClient, message);
    }

}
