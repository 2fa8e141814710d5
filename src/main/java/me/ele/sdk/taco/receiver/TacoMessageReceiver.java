/*
 * Relays protobuf-encoded messages through a broadcast and hands them to TacoSocketClient.
 * sendMessage and sendMessageWithCompat put the bytes and two flags into an explicit intent, while
 * sendTokenError sends an implicit intent carrying only the op. onReceive branches on the op
 * extra. Message ops are decoded as RawMessage, Message or Notification and forwarded through
 * dispatchMessage, and notifications may also be shown locally. Token errors become an
 * ERROR_TOKEN_ERROR event.
 */
package me.ele.sdk.taco.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;

import me.ele.foundation.AppInfo;
import me.ele.mt.logging.Logger2;
import me.ele.mt.taco.util.DebugFlags;
import me.ele.mt.taco.util.ForegroundTracker;
import me.ele.mt.taco.util.TacoLogger;
import me.ele.sdk.taco.NotificationHelper;
import me.ele.sdk.taco.TacoSocketClient;

import payload.Payload;

public class TacoMessageReceiver extends BroadcastReceiver {

    /**
     * These op values select the branch in onReceive; an intent with no EXTRA_OP is ignored.
     */
    public static final String EXTRA_OP = "extra_op";
    public static final String EXTRA_OP_MESSAGE = "extra_op_message";
    public static final String EXTRA_OP_TOKEN_ERROR = "extra_op_token_error";

    public static final String EXTRA_DATA = "extra_data";
    public static final String EXTRA_IS_NOTIFICATION = "extra_is_notification";
    public static final String EXTRA_COMPAT = "extra_compat";
    public static final String ACTION_MESSAGE = "me.ele.mt.taco.message";

    public static final String ERROR_TOKEN_ERROR = "error_token_error";

    private static final String TAG = "TacoMessageReceiver";

    private static int DEFAULT_CODE = 662442;
    /**
     * Application icon, looked up once and reused when NotificationHelper supplies none; 0 means
     * not yet resolved.
     */
    private int cachedIconRes = 0;

    private Logger2 logger = TacoLogger.getLogger(TAG);

    /**
     * Same as sendMessageWithCompat with compat false, so the data is parsed as a Message or a
     * Notification.
     */
    public static void sendMessage(boolean notification, byte[] data) {
        sendMessageWithCompat(notification, data, false);
    }

    /**
     * compat true marks the data as a RawMessage and overrides the notification flag on receipt.
     * The explicit component means only this receiver class gets the broadcast.
     */
    public static void sendMessageWithCompat(boolean notification, byte[] data, boolean compat) {
        Intent intent = new Intent(AppInfo.getContext(), TacoMessageReceiver.class);
        intent.setAction(TacoMessageReceiver.ACTION_MESSAGE);
        intent.putExtra(TacoMessageReceiver.EXTRA_OP, TacoMessageReceiver.EXTRA_OP_MESSAGE);
        intent.putExtra(TacoMessageReceiver.EXTRA_DATA, data);
        intent.putExtra(TacoMessageReceiver.EXTRA_IS_NOTIFICATION, notification);
        intent.putExtra(TacoMessageReceiver.EXTRA_COMPAT, compat);
        AppInfo.getContext().sendBroadcast(intent);
    }

    public static void sendTokenError() {
        // No component is set, so this reaches receivers that match ACTION_MESSAGE by intent
        // filter, unlike the explicit message broadcast.
        Intent intent = new Intent(ACTION_MESSAGE);
        intent.putExtra(EXTRA_OP, EXTRA_OP_TOKEN_ERROR);
        AppInfo.getContext().sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String intentOp = intent.getStringExtra(EXTRA_OP);
        logger.debug("onReceive, op: " + intentOp);
        if (intentOp == null) {
            return;
        }
        // Any other op value matches no case and is dropped without a log beyond the debug line
        // above.
        switch (intentOp) {
            case EXTRA_OP_MESSAGE:
                try {
                    boolean isNotification = intent.getBooleanExtra(EXTRA_IS_NOTIFICATION, false);
                    boolean compat = intent.getBooleanExtra(EXTRA_COMPAT, false);
                    logger.debug(
                            "onReceiveMessage, notification: " + isNotification + ", compat: " +
                                    compat);
                    // compat is checked first. Example: compat true with notification true still
                    // parses a RawMessage and dispatches it as a non-notification with no topic
                    // and no meta.
                    if (compat) {
                        Payload.RawMessage message =
                                Payload.RawMessage.parseFrom(intent.getByteArrayExtra(EXTRA_DATA));
                        dispatchMessage(false, message.getId(), null, message.getData().toByteArray(),
                                null);
                    } else if (!isNotification) {
                        Payload.Message message =
                                Payload.Message.parseFrom(intent.getByteArrayExtra(EXTRA_DATA));
                        dispatchMessage(false, message.getId(), message.getTopic(),
                                message.getPayload().toByteArray(), message.getMeta());
                    } else {
                        Payload.Notification notification =
                                Payload.Notification.parseFrom(intent.getByteArrayExtra(EXTRA_DATA));
                        // A local notification is posted only when debug flags are on and the app
                        // is in the background; the payload is dispatched either way.
                        if (DebugFlags.isEnabled() && ForegroundTracker.getInstance()
                                .isBackground()) {
                            showNotification(context, notification);
                        }

                        logger.debug("onReceiveMessage, notification id: " + notification.getId() +
                                ", topic: " + notification.getTopic());

                        dispatchMessage(true, notification.getId(), notification.getTopic(),
                                notification.getPayload().toByteArray(), notification.getMeta());

                    }
                } catch (InvalidProtocolBufferException e) {
                    // Bytes that do not parse as the expected message type are logged at debug
                    // level and never dispatched.
                    logger.debug(Log.getStackTraceString(e));
                }
                break;
            case EXTRA_OP_TOKEN_ERROR:
                // Token errors carry no data; listeners receive them as the ERROR_TOKEN_ERROR
                // event name.
                TacoSocketClient.getInstance().dispatchEvent(ERROR_TOKEN_ERROR);
                break;
        }
    }

    /**
     * Picks NotificationHelper's icon first, then the cached app icon, then the app icon read from
     * PackageManager, which is then cached. If all of these are 0, nothing is posted. A missing
     * package or any runtime error is ignored, so a failed post never escapes to onReceive.
     */
    private void showNotification(Context context, Payload.Notification notification) {
        try {
            int iconRes = NotificationHelper.getIconRes();
            if (iconRes == 0) {
                iconRes = cachedIconRes;
            }
            if (iconRes == 0) {
                iconRes = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).applicationInfo.icon;
                cachedIconRes = iconRes;
            }
            if (iconRes != 0) {
                NotificationManager notificationManager =
                        (NotificationManager) context.getSystemService(
                                Context.NOTIFICATION_SERVICE);
                // The request code is the id's hash, so each id gets its own PendingIntent; a
                // repeated id reuses it, and FLAG_UPDATE_CURRENT refreshes its extras.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                        notification.getId().hashCode(),
                        NotificationClickReceiver.createIntent(notification.getId()),
                        PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationCompat.Builder builder =
                        new NotificationCompat.Builder(context, "taco")
                                .setSmallIcon(iconRes)
                                .setTicker(notification.getAlert())
                                .setContentTitle(notification.getTitle())
                                .setContentText(notification.getAlert())
                                .setAutoCancel(true)
                                .setContentIntent(pendingIntent);

                if (notification.hasExt()) {
                }

                // The id is the current time cast to int, so posts made in different milliseconds
                // get separate entries instead of replacing one another.
                notificationManager.notify(
                        (int) System.currentTimeMillis(),
                        builder.build());
                logger.debug("send notify ");
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException ignore) {
        }
    }

    /**
     * The one forwarding point to TacoSocketClient.dispatchPayload; compat messages arrive here
     * with a null topic and null meta.
     */
    private void dispatchMessage(boolean isNotification, String id, String topic, byte[] payload,
            Payload.Meta meta) {
        TacoSocketClient.getInstance().dispatchPayload(isNotification, id, topic, payload, meta);
    }
}
