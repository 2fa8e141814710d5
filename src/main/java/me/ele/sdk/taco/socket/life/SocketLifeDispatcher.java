/*
 * Process-wide fan-out of socket life events. The single instance starts with a logging and a
 * broadcasting listener, and more can be added or removed. Each event call posts a task to the
 * main looper that calls the same method on every listener. Callers on any thread therefore get
 * delivery on the main thread, in the order the events were posted.
 */
package me.ele.sdk.taco.socket.life;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ConcurrentLinkedQueue;

public class SocketLifeDispatcher implements SocketLifeListener{
    static SocketLifeDispatcher instance = new SocketLifeDispatcher();
    /**
     * A concurrent queue lets listeners be added or removed from other threads while a posted task
     * iterates; iteration does not throw and may or may not see such a change.
     */
    private ConcurrentLinkedQueue<SocketLifeListener> listeners = new ConcurrentLinkedQueue<>();
    private Handler handler = new Handler(Looper.getMainLooper());

    private SocketLifeDispatcher() {
        listeners.add(new LogSocketLifeListener());
        listeners.add(new BroadcastSocketLifeListener());
    }

    public static SocketLifeDispatcher getInstance() {
        return instance;
    }

    public void addListener(SocketLifeListener listener){
        listeners.add(listener);
    }

    public void removeListener(SocketLifeListener listener){
        listeners.remove(listener);
    }

    @Override
    public void onCreate() {
        // The listener set is read when the task runs, not when the event is raised.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (SocketLifeListener listener : listeners) {
                    listener.onCreate();
                }
            }
        });
    }

    @Override
    public void onConnecting() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (SocketLifeListener listener : listeners) {
                    listener.onConnecting();
                }
            }
        });
    }

    @Override
    public void onAuthSuccess() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (SocketLifeListener listener : listeners) {
                    listener.onAuthSuccess();
                }
            }
        });
    }

    @Override
    public void onDisconnect() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (SocketLifeListener listener : listeners) {
                    listener.onDisconnect();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (SocketLifeListener listener : listeners) {
                    listener.onDestroy();
                }
            }
        });
    }
}
