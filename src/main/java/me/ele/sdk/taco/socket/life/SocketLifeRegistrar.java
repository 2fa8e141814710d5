/*
 * Receives the life broadcasts and replays them as calls on one listener: register hooks the
 * receiver to ACTION_LIFE on the application context, and unregister removes it.
 */
package me.ele.sdk.taco.socket.life;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import me.ele.foundation.AppInfo;

public class SocketLifeRegistrar {
    SocketLifeListener lifeListener;
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing extra yields -1, which, like any code outside 0 to 4, matches no case and
            // is ignored.
            int op = intent.getIntExtra(SocketLifeConstants.OP_KEY, -1);
            switch (op) {
                case SocketLifeConstants.OP_CREATE:
                    lifeListener.onCreate();
                    break;
                case SocketLifeConstants.OP_CONNECTING:
                    lifeListener.onConnecting();
                    break;
                case SocketLifeConstants.OP_AUTH_SUCCESS:
                    lifeListener.onAuthSuccess();
                    break;
                case SocketLifeConstants.OP_DISCONNECT:
                    lifeListener.onDisconnect();
                    break;
                case SocketLifeConstants.OP_DESTROY:
                    lifeListener.onDestroy();
                    break;
            }

        }
    };

    public SocketLifeRegistrar(SocketLifeListener lifeListener) {
        this.lifeListener = lifeListener;
    }

    public void register() {
        // With no handler given, onReceive runs on the main thread; unregister must only follow a
        // register, since the platform rejects removing a receiver that is not registered.
        AppInfo.getContext().registerReceiver(receiver, new IntentFilter(SocketLifeConstants.ACTION_LIFE));
    }

    public void unregister() {
        AppInfo.getContext().unregisterReceiver(receiver);
    }
}
