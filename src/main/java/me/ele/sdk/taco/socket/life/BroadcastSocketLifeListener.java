/*
 * Turns each socket life event into a broadcast: every callback sends an Intent with the
 * package-based ACTION_LIFE action through the application context, with the matching op code
 * under OP_KEY. A SocketLifeRegistrar registered for that action maps the code back to the same
 * callback, so a listener can follow the socket without holding a reference to the dispatcher.
 */
package me.ele.sdk.taco.socket.life;

import android.content.Intent;

import me.ele.foundation.AppInfo;

public class BroadcastSocketLifeListener implements SocketLifeListener {
    @Override
    public void onCreate() {
        Intent intent = new Intent(SocketLifeConstants.ACTION_LIFE);
        intent.putExtra(SocketLifeConstants.OP_KEY, SocketLifeConstants.OP_CREATE);
        AppInfo.getContext().sendBroadcast(intent);
    }

    @Override
    public void onConnecting() {
        Intent intent = new Intent(SocketLifeConstants.ACTION_LIFE);
        intent.putExtra(SocketLifeConstants.OP_KEY, SocketLifeConstants.OP_CONNECTING);
        AppInfo.getContext().sendBroadcast(intent);
    }

    @Override
    public void onAuthSuccess() {
        Intent intent = new Intent(SocketLifeConstants.ACTION_LIFE);
        intent.putExtra(SocketLifeConstants.OP_KEY, SocketLifeConstants.OP_AUTH_SUCCESS);
        AppInfo.getContext().sendBroadcast(intent);
    }

    @Override
    public void onDisconnect() {
        Intent intent = new Intent(SocketLifeConstants.ACTION_LIFE);
        intent.putExtra(SocketLifeConstants.OP_KEY, SocketLifeConstants.OP_DISCONNECT);
        AppInfo.getContext().sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        Intent intent = new Intent(SocketLifeConstants.ACTION_LIFE);
        intent.putExtra(SocketLifeConstants.OP_KEY, SocketLifeConstants.OP_DESTROY);
        AppInfo.getContext().sendBroadcast(intent);
    }
}
