package me.ele.mt.grand.handler;

import android.os.Message;
import android.support.annotation.NonNull;

public interface MessageHandler {

    /**
     * Returns true when the message is consumed; later handlers then don't see it.
     */
    boolean handleMessage(@NonNull Message msg);
}
