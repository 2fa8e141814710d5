/*
 * Runs a callback whenever the screen turns on or off by registering itself on the application
 * context for those two actions. The registered flag guards register and unregister, so repeated
 * calls do nothing, and errors thrown by the context are swallowed.
 */
package me.ele.sdk.taco.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import me.ele.foundation.AppInfo;

public class ScreenChange extends BroadcastReceiver {

    private Runnable callback;
    private boolean registered = false;
    private IntentFilter filter = new IntentFilter();

    public ScreenChange(Runnable callback) {
        this.callback = callback;
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callback != null) {
            callback.run();
        }
    }

    public void register() {
        if (!registered) {
            registered = true;
            try {
                AppInfo.getContext().registerReceiver(this, filter);
            } catch (Throwable throwable) {
            }
        }
    }

    public void unregister() {
        if (registered) {
            try {
                AppInfo.getContext().unregisterReceiver(this);
            } catch (Exception e) {
            }
        }
        // Cleared even if unregisterReceiver threw, so a later register call tries again.
        registered = false;
    }
}
