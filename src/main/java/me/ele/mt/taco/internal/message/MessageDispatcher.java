/*
 * Routes each incoming BaseMessage through a lazily built chain of interceptors. At the end of the
 * chain the message goes to the single MessageCallback and to every registered TopicSubscription
 * on the main thread. One process-wide instance is created on the first getInstance call and
 * reused after that. Subscriptions sit in a list guarded by its own lock and are snapshotted per
 * message; the interceptor chain is built once, on the first dispatch.
 */
package me.ele.mt.taco.internal.message;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import me.ele.mt.logging.Logger2;
import me.ele.mt.taco.MessageCallback;
import me.ele.mt.taco.TacoDispatchListener;
import me.ele.mt.taco.internal.cache.LocalCache;
import me.ele.mt.taco.internal.cache.MessageIdFilter;
import me.ele.mt.taco.internal.subscription.TopicSubscription;
import me.ele.mt.taco.internal.interceptor.AliasFilterInterceptor;
import me.ele.mt.taco.internal.interceptor.ConsumingInterceptor;
import me.ele.mt.taco.internal.interceptor.ExecutorInterceptor;
import me.ele.mt.taco.internal.interceptor.InterceptorChain;
import me.ele.mt.taco.internal.interceptor.PersistentInterceptor;
import me.ele.mt.taco.internal.interceptor.RestartInterceptor;
import me.ele.mt.taco.util.TacoLogger;

public class MessageDispatcher {
    /**
     * Bound to the main looper, so every callback posted through it runs on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static MessageDispatcher instance;
    private final Application application;
    private final LocalCache config;
    private final List<TopicSubscription> handlers = new ArrayList<>();
    private final List<TacoDispatchListener> listeners = new ArrayList<>();
    private volatile InterceptorChain pipeline;
    private MessageCallback listener;

    /**
     * Only the first call's application and config are used; the arguments of later calls are
     * ignored once the instance exists.
     */
    public static synchronized MessageDispatcher getInstance(Application application, LocalCache config) {
        if (MessageDispatcher.instance == null) {
            MessageDispatcher.instance = new MessageDispatcher(application, config);
        }

        return MessageDispatcher.instance;
    }

    private MessageDispatcher(Application application, LocalCache config) {
        this.application = application;
        this.config = config;
    }

    /**
     * Holds a single callback, so setting it again replaces the previous one. The value read at
     * consume time is the one used.
     */
    public void setListener(@NonNull MessageCallback listener) {
        this.listener = listener;
    }

    public void addListener(TacoDispatchListener l) {
        listeners.add(l);
    }

    /**
     * Copies the handlers under their lock first. Subscriptions added or removed afterwards
     * therefore do not affect this message, and iterating cannot collide with a concurrent add or
     * remove.
     */
    public void dispatch(@NonNull final BaseMessage message) {
        final TopicSubscription[] subscriptions;
        synchronized (handlers) {
            subscriptions = handlers.toArray(new TopicSubscription[0]);
        }


        // The chain is extended with the dispatch listeners and a terminal consumer for this
        // message, then started with proceed.
        getPipeline().plus(listeners, new ConsumingInterceptor() {
            @Override
            public void consume(final BaseMessage message) {
                Logger2 logger = TacoLogger.getLogger("MessageDispatcher");
                logger.debug("handle message id: " + message.getMessageId());
                // The callback receives channel, payload and id. Posting keeps it on the main
                // thread whatever thread runs consume.
                if (listener != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onMessage(message.getChannel(), message.getPayload(), message.getMessageId());
                        }
                    });
                }

                // Messages without a topic reach only the callback. Each subscription in the
                // snapshot taken at dispatch time gets its own posted task.
                if (message.getTopic() != null) {
                    for (final TopicSubscription subscription : subscriptions) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                subscription.dispatch(message);
                            }
                        });
                    }
                }
            }
        }).proceed(message);
    }

    public void addHandler(TopicSubscription handler) {
        synchronized (handlers) {
            handlers.add(handler);
        }
    }

    public void removeHandler(TopicSubscription handler) {
        synchronized (handlers) {
            handlers.remove(handler);
        }
    }

    /**
     * Double-checked locking on the volatile field builds the chain once, even when several
     * threads dispatch at the same time. Interceptor order: restart, a single-thread executor,
     * alias filter, message id filter, persistence.
     */
    private InterceptorChain getPipeline() {
        if (pipeline == null) {
            synchronized (this) {
                if (pipeline == null) {
                    pipeline = new InterceptorChain(4)
                            .addInterceptor(new RestartInterceptor())
                            .addInterceptor(new ExecutorInterceptor(Executors.newSingleThreadExecutor()))
                            .addInterceptor(new AliasFilterInterceptor() {
                                @Override
                                public boolean isAliasAllowed(String alias) {
                                    // An empty or null alias always passes; otherwise it must
                                    // equal the configured alias exactly. For example, a config
                                    // alias "a" allows "a" and drops "b".
                                    return TextUtils.isEmpty(alias) || config.getAlias().equals(alias);
                                }
                            })
                            .addInterceptor(new MessageIdFilter(application))
                            .addInterceptor(new PersistentInterceptor(application, this));
                }
            }
        }

        return pipeline;
    }
}
