/*
 * Listens for connectivity-change broadcasts and tells every registered ConnectionListener whether
 * a network is available. Listeners live in one static list shared by all receiver instances.
 * register only installs the receiver on API level N and above.
 */
package me.ele.mt.taco.internal.receiver;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import me.ele.mt.logging.Logger2;
import me.ele.mt.taco.TacoFacade;
import me.ele.mt.taco.util.TacoLogger;
import me.ele.sdk.taco.util.NetworkUtils;

public class NetworkChangeReceiver extends BroadcastReceiver {
    public static final String CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    private static final String TAG = "NetworkChangeReceiver";
    private static final List<ConnectionListener> listeners = new ArrayList<>(4);
    Logger2 logger = TacoLogger.getLogger(TAG);

    @Override
    public void onReceive(final Context context, Intent intent) {
        final boolean connected;
        // Broadcasts that arrive before the SDK is initialized are dropped without notifying
        // anyone.
        if (TacoFacade.isInitialized()) {
            connected = NetworkUtils.isNetworkAvailable(context);
            logger.debug("net status changed connected :" + connected);
            notifyListeners(connected);
        }
    }

    /**
     * Listeners are copied under the lock and called outside it, so a listener may add or remove
     * listeners during its own callback.
     */
    private static void notifyListeners(boolean connected) {
        List<ConnectionListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        for (ConnectionListener listener : copy) {
            listener.onConnectionChanged(connected);
        }
    }

    public static void addListener(ConnectionListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public static void removeListener(ConnectionListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public static void register(Application application) {
        // Below N nothing is registered here, so no broadcast reaches this class through this
        // method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            application.registerReceiver(new NetworkChangeReceiver(), new IntentFilter(CONNECTIVITY_ACTION));
        }
    }

    public interface ConnectionListener {
        void onConnectionChanged(boolean connected);
    }
}
