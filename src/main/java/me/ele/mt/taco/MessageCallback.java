/*
 * Callback type taking a push message's band, body bytes and message id.
 */
package me.ele.mt.taco;

import android.support.annotation.NonNull;

public interface MessageCallback {
    void onMessage(@NonNull String band, @NonNull byte[] body, @NonNull String pushMessageId);
}
