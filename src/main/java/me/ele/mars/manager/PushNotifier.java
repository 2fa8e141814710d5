/*
 * Turns a push payload into a system notification and updates the launcher badge.
 * showPushNotification parses the JSON with Gson and passes the model to notifyPush, which builds
 * a back stack ending in MainActivity carrying the target id and type. openTarget later starts the
 * screen named by a NotificationStatus.
 */
package me.ele.mars.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.eleme.mars.elebadger.ShortcutBadger;
import com.google.gson.Gson;

import me.ele.mars.R;
import me.ele.mars.android.MainActivity;
import me.ele.mars.android.job.JobTaskDetailActivity;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.model.PushContentModel;
import me.ele.mars.model.enums.NotificationStatus;

public class PushNotifier {
    private static final String PUSH_CHANNEL_ID = "push";

    private PushNotifier() {
    }

    public static void showPushNotification(Context context, String parameter) {
        // The whole payload is one JSON string whose fields map onto PushContentModel.
        PushContentModel model = new Gson().fromJson(parameter, PushContentModel.class);
        notifyPush(model, context);
    }

    public static void notifyPush(PushContentModel model, Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("targetId", model.getTargetId());
        intent.putExtra("type", model.getType());
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // The parent chain declared for JobTaskDetailActivity is placed beneath MainActivity, so
        // Back from the opened screen walks that chain instead of leaving the app.
        stackBuilder.addParentStack(JobTaskDetailActivity.class);
        stackBuilder.addNextIntent(intent);
        // The notification's id is also its pending intent's request code, so each notification
        // keeps its own extras and a tap opens that push's own target.
        int id = (int) System.currentTimeMillis();
        // From SDK 31 on a PendingIntent must state its mutability; this one is never filled in.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(id, flags);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, PUSH_CHANNEL_ID)
            .setDefaults(Notification.DEFAULT_ALL)
            .setContentText(model.getAlert())
            .setSmallIcon(R.drawable.ic_launcher)
            .setContentTitle(model.getTitle())
            .setAutoCancel(true)
            .setStyle(new NotificationCompat.BigTextStyle().bigText(model.getAlert()));
        builder.setContentIntent(resultPendingIntent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; creating one again with the same id on each push keeps
        // any settings the user already chose for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(PUSH_CHANNEL_ID,
                context.getApplicationInfo().loadLabel(context.getPackageManager()),
                NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(id, builder.build());
        // A badge of 0 removes the launcher count instead of showing zero.
        if (model.getBadge() != 0) {
            ShortcutBadger.applyCount(context, model.getBadge());
        } else {
            ShortcutBadger.removeCount(context);
        }
    }

    /**
     * Puts the target id under "data" and the enum name under "type", then opens the class the
     * enum maps to.
     */
    public static void openTarget(BaseActivity activity, String targetId, NotificationStatus type) {
        Bundle data = new Bundle();
        data.putString("data", targetId);
        data.putString("type", type.name());
        activity.startActivity(type.getTargetClass(), data);
    }
}
