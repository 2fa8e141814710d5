/*
 * Holds notification setup for the socket client. It creates one high-importance channel with id
 * "taco" on API 26 and later, and stores a validated drawable id for the notification icon, where
 * 0 means no icon has been accepted.
 */
package me.ele.sdk.taco;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.DrawableRes;

import me.ele.foundation.AppInfo;
import me.ele.mt.taco.util.TacoLogger;

public class NotificationHelper {
    public static final String CHANNEL_ID = "taco";

    private static int iconRes = 0;

    /**
     * Repeated calls do nothing once the channel exists, because the lookup then finds it; below
     * API 26 channels do not exist, so nothing is done.
     */
    static void createChannel() {
        if (Build.VERSION.SDK_INT >= 26) {
            Context ctx = AppInfo.getContext();
            NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                // hasnt created yet.
                if(nm.getNotificationChannel(CHANNEL_ID) == null) {
                    NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "taco", NotificationManager.IMPORTANCE_HIGH);
                    channel.setDescription("taco");
                    nm.createNotificationChannel(channel);
                }
            }
        }
    }

    /**
     * getResourceEntryName throws NotFoundException for an id absent from the app's resources, so
     * a bad id resets the icon to 0 and returns false instead of keeping an earlier value.
     */
    public static boolean setIconRes(@DrawableRes int drawableRes) {
        boolean ok = true;
        try {

            //Validate drawableRes
            AppInfo.getContext().getResources().getResourceEntryName(drawableRes);
            iconRes = drawableRes;

        } catch (Resources.NotFoundException e){
            iconRes = 0;
            ok = false;
            TacoLogger.getLogger("NotificationCenter").error("error ill notificationIconRes ");
        }

        return ok;
    }

    public static int getIconRes() {
        return iconRes;
    }
}
