/*
 * Adds a second dispatch path to an EventBus. The superclass gets the legacyAsync dispatcher, and
 * fire sends events through a separate perThreadDispatchQueue dispatcher held in syncDispatcher.
 * fire looks up the subscribers for the event and hands them to that dispatcher.
 */
package com.google.common.eventbus;

import java.lang.annotation.Annotation;
import java.util.Iterator;
import java.util.concurrent.Executor;

public class AsyncSyncEventBus extends EventBus {

    /**
     * Set in every constructor and used only by fire, so fire never goes through the superclass's
     * dispatcher.
     */
    private Dispatcher syncDispatcher;

    public AsyncSyncEventBus(String identifier, Executor executor,
                             Class<? extends Annotation> annotationType) {
        super(identifier, executor, Dispatcher.legacyAsync(), LoggingHandler.INSTANCE, annotationType);
        this.syncDispatcher = Dispatcher.perThreadDispatchQueue();
    }

    public AsyncSyncEventBus(Executor executor, SubscriberExceptionHandler handler,
                             Class<? extends Annotation> annotationType) {
        super("default", executor, Dispatcher.legacyAsync(), handler, annotationType);
        this.syncDispatcher = Dispatcher.perThreadDispatchQueue();
    }

    public AsyncSyncEventBus(Executor executor, Class<? extends Annotation> annotationType) {
        super("default", executor, Dispatcher.legacyAsync(), LoggingHandler.INSTANCE, annotationType);
        this.syncDispatcher = Dispatcher.perThreadDispatchQueue();
    }

    public void fire(Object event) {
        Iterator<Subscriber> eventSubscribers = getSubscribers()
                .getSubscribers(event);
        if (eventSubscribers.hasNext()) {
            syncDispatcher.dispatch(event, eventSubscribers);
        } else if (!(event instanceof DeadEvent)) {
            fire(new DeadEvent(this, event));
        }
    }
}
