/*
 * Declares subscription of message or payload listeners, each call taking a set named
 * redeliverNames, along with init, release and clearSubscriptions calls around them.
 */
package me.ele.mt.taco;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Set;

public interface PushSubscriber {

  void subscribeMessages(Set<String> redeliverNames, MessageListener listener);
  void subscribePayloads(Set<String> redeliverNames, PayloadListener listener);
  void clearSubscriptions();

  void init();
  void release();

  interface MessageListener {
    void onMessage(@Nullable String id, boolean originalChannel, @NonNull String name, @NonNull String name2, @NonNull byte[] payload);
  }

  interface PayloadListener {
    void onPayload(@NonNull String tag, @NonNull byte[] payload);
  }

}
