/*
 * Holds back notifications that arrive while the app is in the background. accept stores them in a
 * private SharedPreferences file keyed by message id and stops the chain. On every foreground
 * event, restoreAll dispatches the stored messages again through the MessageDispatcher. Entries
 * that no longer deserialize, or whose id differs from their key, are deleted during restore.
 */
package me.ele.mt.taco.internal.interceptor;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import me.ele.storage.SpFactory;
import me.ele.mt.taco.internal.message.BaseMessage;
import me.ele.mt.taco.internal.message.MessageDispatcher;
import me.ele.mt.taco.util.DebugFlags;
import me.ele.mt.taco.util.ForegroundTracker;

/**
 * Keeps notification messages received in the background and dispatches them again
 * once the app comes to the foreground.
 */
public class PersistentInterceptor extends MessageInterceptor {
  private final MessageStore store;

  private final ForegroundTracker taco = ForegroundTracker.getInstance();

  public PersistentInterceptor(Application application, MessageDispatcher dispatcher) {
    store = new MessageStore(application, dispatcher);

    taco.addListener(new ForegroundTracker.ForegroundListener() {
      @Override
      public void onForeground() {
        restore();
      }
    });
  }

  @Override
  public boolean accept(BaseMessage message) {
    // A message passes when debug mode is on, the app is in the foreground, or it is not a
    // notification. A pass-through message that passes also removes any stored copy with its id.
    if (DebugFlags.isDebugMode() || !taco.isBackground() || !message.isNotification()) {
      if (message.isPassThrough()) {
        store.remove(message.getMessageId());
      }
      return true;
    }
    /**
     * 后台 + 通知类要进行本地持久化
     */
    if (!message.isPassThrough()) {
      // A background notification is dropped from the chain either way, but only one that is not
      // pass-through is saved for later.
      store.save(message);
    }
    return false;
  }

  private void restore() {
    store.restoreAll();
  }

  static class MessageStore {
    private static final String PREFS_NAME = "_taco_messages";

    private SharedPreferences prefs;
    private final MessageDispatcher dispatcher;

    public MessageStore(Application application, MessageDispatcher dispatcher) {
      prefs = SpFactory.getPrefs(application, PREFS_NAME, Context.MODE_PRIVATE);
      this.dispatcher = dispatcher;
    }

    public void remove(String msgId) {
      prefs.edit().remove(msgId).apply();
    }

    /**
     * Removals are batched in one editor, created at the first bad entry and applied once at the
     * end, so a store with no bad entries writes nothing.
     */
    public void restoreAll() {
      SharedPreferences.Editor editor = null;

      for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
        final Object val = entry.getValue();
        if (val == null) {
          continue;
        }
        BaseMessage message;
        // The key must equal the message id, matching how save keys entries. For example, an entry
        // saved under "m1" whose data now reads as id "m2" is deleted instead of dispatched.
        if ((message = BaseMessage.deserialize(val.toString())) != null &&
          entry.getKey().equals(message.getMessageId())) {
          dispatcher.dispatch(message);
        } else {
          if (editor == null) {
            editor = prefs.edit();
          }
          editor.remove(entry.getKey());
        }
      }

      if (editor != null) editor.apply();
    }

    public void save(BaseMessage payload) {
      prefs.edit()
        .putString(payload.getMessageId(), payload.serialize())
        .apply();
    }
  }
}
