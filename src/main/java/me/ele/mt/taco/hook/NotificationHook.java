/*
 * Catches both NotificationManager.notify overloads through proxy annotations, then runs the
 * original call with Origin.callVoid. On Android O and later, a notification whose channel id is
 * empty first gets the fixed id "taco", written into its private mChannelId field by reflection.
 */
package me.ele.mt.taco.hook;

import android.app.Notification;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Field;

import me.ele.lancet.base.Origin;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class NotificationHook {
    @Proxy("notify")
    @TargetClass("android.app.NotificationManager")
    public void fixChannelId(int id, Notification notification) {
        // getChannelId only exists from O onward, so the version check also keeps the call off
        // older platforms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && TextUtils.isEmpty(notification.getChannelId())) {
            try {
                Field mChannelId = Notification.class.getDeclaredField("mChannelId");
                mChannelId.setAccessible(true);
                mChannelId.set(notification, "taco");
            } catch (NoSuchFieldException e) {
                // Reflection failures are only printed, and notify still runs with the channel id
                // left empty.
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // The original notify runs after the change, so it receives the modified notification.
        Origin.callVoid();
    }

    @Proxy("notify")
    @TargetClass("android.app.NotificationManager")
    public void fixChannelId(String tag, int id, Notification notification) {
        // Same steps as the two-argument overload; the tag is passed through untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && TextUtils.isEmpty(notification.getChannelId())) {
            try {
                Field mChannelId = Notification.class.getDeclaredField("mChannelId");
                mChannelId.setAccessible(true);
                mChannelId.set(notification, "taco");
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        Origin.callVoid();
    }
}
