/*
 * Base for one push provider. Subclasses start, stop and bind aliases, and report incoming
 * messages, client ids and registration to the PushEventHandler set by attach. Messages enqueued
 * before attach wait in a queue and are delivered on the next enqueue after a handler exists.
 */
package me.ele.mt.taco.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;

import me.ele.mt.taco.util.TacoLogger;

public abstract class PushChannel {
    private PushEventHandler listener;
    private Queue<Pair<Boolean, Object>> pendingMessages = new LinkedBlockingDeque<>();

    public abstract String getName();

    public abstract String getDisplayName();

    public void attach(Context context, PushManager2 listener) {
        this.listener = listener;
    }

    public abstract void start(Context context);

    public abstract void bindAlias2(Context context, String alias);

    public abstract void stop(Context context);

    public abstract int getPriority();

    /**
     * A true flag is delivered through onPassThrough and a false flag through onNotification. Null
     * messages are ignored.
     */
    public final void enqueue(boolean notification, Object msg) {
        if (msg != null) {
            pendingMessages.offer(Pair.create(notification, msg));
            flush();
        }
    }

    /**
     * Drains the queue in arrival order until it is empty. With no handler attached it returns at
     * once and leaves the messages queued.
     */
    private void flush() {
        if (listener == null) {
            return;
        }

        for (; ; ) {
            Pair<Boolean, Object> pair = pendingMessages.poll();
            if (pair == null) {
                return;
            }

            if (pair.first) {
                listener.onPassThrough(this, pair.second);
            } else {
                listener.onNotification(this, pair.second);
            }
        }
    }

    public void send(Object message) {
        if (listener != null) {
            listener.onRawMessage(message);
        }
    }

    /**
     * Empty or null ids are logged and dropped before they reach the handler.
     */
    public void onClientId(String clientId) {
        TacoLogger.getLogger(this.getClass().getCanonicalName()).debug("ClientId " + clientId);
        if (TextUtils.isEmpty(clientId)) {
            return;
        }

        listener.onClientId(this, clientId);
    }

    public void register() {
        listener.onChannelRegistered(this);
    }

    public boolean isSupported() {
        return true;
    }
}
