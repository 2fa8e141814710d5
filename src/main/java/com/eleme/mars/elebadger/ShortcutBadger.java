/*
 * Broadcasts the badge-count action naming this app's launcher activity, so a launcher that
 * listens for it can draw the count on the icon; removeCount is applyCount with 0.
 */
package com.eleme.mars.elebadger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Shows a count on the app's launcher icon through the launchers' badge broadcast.
 */
public final class ShortcutBadger {
    private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    private ShortcutBadger() {}

    public static void applyCount(Context context, int badgeCount) {
        // The launch intent's component is the activity the launcher shows, and its package and
        // class names tell the launcher which icon to badge; without a launcher entry nothing is
        // sent.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null) {
            return;
        }
        ComponentName component = launchIntent.getComponent();
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", badgeCount);
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }

    public static void removeCount(Context context) {
        applyCount(context, 0);
    }
}
