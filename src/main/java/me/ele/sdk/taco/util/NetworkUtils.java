/*
 * Reports whether an active network is connected, treating a missing ConnectivityManager or any
 * error from it as offline.
 */
package me.ele.sdk.taco.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    /**
     * Check network available
     *
     * @param context context
     * @return network available
     */
    public static boolean isNetworkAvailable(Context context) {
        Context ctx = context;
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {

            try {
                // getActiveNetworkInfo returns null when there is no default network, and any
                // Throwable, such as a SecurityException without the network-state permission,
                // also ends in false.
                NetworkInfo ni = cm.getActiveNetworkInfo();
                return ni != null && ni.isConnected();
            } catch (Throwable ignored) {

            }
        }
        return false;
    }
}
