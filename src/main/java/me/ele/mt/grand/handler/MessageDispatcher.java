/*
 * Runs a chain of MessageHandlers on the main looper for each message sent through
 * sendEmptyMessage. The chain stops at the first handler that returns true.
 */
package me.ele.mt.grand.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers messages on the main thread to the handlers in the order they were added.
 */
public class MessageDispatcher {

    private final List<MessageHandler> handlers = new CopyOnWriteArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The loop walks a snapshot of the copy-on-write list, so a handler added during a
            // dispatch first sees the next message.
            for (MessageHandler h : handlers) {
                if (h.handleMessage(msg)) {
                    return true;
                }
            }
            return false;
        }
    });

    public void addHandler(MessageHandler messageHandler) {
        handlers.add(messageHandler);
    }

    public void sendEmptyMessage(int what) {
        handler.sendEmptyMessage(what);
    }
}
