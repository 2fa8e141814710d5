/*
 * Provides an ITaco that accepts every call and does nothing, used when the client cannot be set
 * up. Each chained method returns this object, so call chains still work. getPushSubscriber hands
 * back a shared subscriber whose methods are also empty.
 */
package me.ele.mt.taco.internal.impl;

import java.util.Set;

import me.ele.mt.taco.ITaco;
import me.ele.mt.taco.MessageCallback;
import me.ele.mt.taco.PushSubscriber;
import me.ele.mt.taco.TacoDispatchListener;
import me.ele.mt.taco.internal.TacoEnv;

/**
 * Noop implementation for TACO interface.
 */

public class NoopTaco implements ITaco {

    /**
     * Shared instance; the class holds no state, so one object serves every caller.
     */
    public static NoopTaco INSTANCE = new NoopTaco();

    @Override
    public ITaco reset() {
        return this;
    }

    @Override
    public ITaco start() {
        return this;
    }

    @Override
    public ITaco stop() {
        return this;
    }

    @Override
    public ITaco setEnv(TacoEnv env, String appKey, String appSecret) {
        return this;
    }

    @Override
    public ITaco setAlias(String alias) {
        return this;
    }

    @Override
    public ITaco setCallback(TacoCallback callback) {
        return this;
    }

    @Override
    public ITaco addDispatchListener(TacoDispatchListener options) {
        return this;
    }

    @Override
    public PushSubscriber getPushSubscriber() {
        // Returns the shared empty subscriber rather than null, so callers can subscribe without
        // checks and simply receive nothing.
        return NoopSubscription.INSTANCE;
    }

    @Override
    public ITaco setMessageCallback(MessageCallback dispatchListener) {
        return this;
    }

    @Override
    public ITaco setShard(ShardType type, String value) {
        return this;
    }

    /**
     * Subscriber that ignores topics and listeners, so no callback is ever invoked.
     */
    static class NoopSubscription implements PushSubscriber {

        static NoopSubscription INSTANCE = new NoopSubscription();

        @Override
        public void subscribePayloads(Set<String> topics, PayloadListener listener) {
        }

        @Override
        public void subscribeMessages(Set<String> topics, MessageListener listener) {

        }

        @Override
        public void init() {
        }

        @Override
        public void release() {

        }

        @Override
        public void clearSubscriptions() {

        }
    }
}
