package me.ele.sdk.taco.socket.life;

/**
 * Life events of the push socket, in the order a SocketThread reports them.
 */
public interface SocketLifeListener {

    void onCreate();

    void onConnecting();

    void onAuthSuccess();

    void onDisconnect();

    void onDestroy();
}
