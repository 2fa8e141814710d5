/*
 * Declares a fluent configuration API in which each setter returns the ITaco so calls can chain.
 * It also defines the shard kinds, each carrying a type string, and a callback base class whose
 * optional hooks do nothing by default.
 */
package me.ele.mt.taco;

import me.ele.mt.taco.internal.TacoEnv;

/**
 * Main interface for configuring Taco
 */
public interface ITaco {

  enum ShardType {
    LOCATION("location"),
    SHOP_ID("shop_id");

    private final String type;

    ShardType(String type) {
      this.type = type;
    }

    public String getType() {
      return type;
    }
  }

  abstract class TacoCallback {
    /**
     * A shared callback that ignores every event, for use where a callback object is needed but no
     * handling is wanted.
     */
    public static TacoCallback EMPTY = new TacoCallback() {
      @Override
      public void onComplete() {}
    };

    public void onStart() {}

    public abstract void onComplete();

    public void onError(TacoException e) {}
  }

  ITaco reset();

  ITaco start();

  ITaco stop();

  ITaco setAlias(String uid);

  ITaco setShard(ShardType shard, String key);

  ITaco setCallback(TacoCallback callback);

  ITaco addDispatchListener(TacoDispatchListener listener);

  ITaco setMessageCallback(MessageCallback callback);

  ITaco setEnv(TacoEnv env, String blockHost, String gateHost);

  PushSubscriber getPushSubscriber();
}
