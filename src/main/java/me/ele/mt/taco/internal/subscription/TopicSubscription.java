/*
 * Delivers dispatcher messages to one listener, filtered by topic. One subscribe call registers
 * this object with the dispatcher and fixes the listener and topic set; a second call, or any call
 * after init, throws. init detaches it for good, release pauses delivery and clearSubscriptions
 * resumes it.
 */
package me.ele.mt.taco.internal.subscription;

import java.util.Collections;
import java.util.Set;

import me.ele.mt.taco.PushMessage;
import me.ele.mt.taco.PushSubscriber;
import me.ele.mt.taco.internal.message.BaseMessage;
import me.ele.mt.taco.internal.message.MessageDispatcher;

public class TopicSubscription implements PushSubscriber {

    /**
     * Empty until subscribed, so dispatch matches nothing.
     */
    private Set<String> topics = Collections.emptySet();
    /**
     * Holds either a PayloadListener or a MessageListener, so dispatch checks both types.
     */
    private Object listener;
    private final MessageDispatcher hub;
    private boolean closed = false;
    private boolean paused = false;

    public TopicSubscription(MessageDispatcher hub) {
        this.hub = hub;
    }

    public synchronized void dispatch(PushMessage msg) {
        // Drops the message when closed, paused or its topic is not in the subscribed set.
        if (!closed && !paused && topics.contains(msg.getTopic())) {
            if (listener instanceof PushSubscriber.PayloadListener) {
                ((PayloadListener) listener).onPayload(msg.getTopic(), msg.getPayload());
            }

            if (listener instanceof PushSubscriber.MessageListener) {
                // The channel name is known only for BaseMessage; other messages give null.
                String channel = msg instanceof BaseMessage ? ((BaseMessage) msg).getChannel() : null;
                ((MessageListener) listener).onMessage(msg.getMessageId(), msg.isNotification(), channel,
                        msg.getTopic(), msg.getPayload());
            }
        }
    }

    @Override
    public synchronized void subscribePayloads(Set<String> topics, PayloadListener listener) {
        // Null topics, listener or topic entries throw NullPointerException; a listener already
        // set or a closed state throws IllegalStateException.
        if (topics == null || listener == null || hasNullTopic(topics)) {
            throw new NullPointerException();
        }
        if (this.listener != null || closed) {
            throw new IllegalStateException();
        }
        this.hub.addHandler(this);
        this.listener = listener;
        this.topics = topics;
    }

    @Override
    public synchronized void subscribeMessages(Set<String> topics, MessageListener listener) {
        if (topics == null || listener == null || hasNullTopic(topics)) {
            throw new NullPointerException();
        }
        if (this.listener != null || closed) {
            throw new IllegalStateException();
        }
        this.hub.addHandler(this);
        this.listener = listener;
        this.topics = topics;
    }

    @Override
    public synchronized void init() {
        // Runs once: clears listener and topics and leaves the dispatcher, after which subscribe
        // calls throw.
        if (!this.closed) {
            this.closed = true;
            this.listener = null;
            this.topics = Collections.emptySet();
            this.hub.removeHandler(this);
        }
    }

    @Override
    public void release() {
        // Only sets the flag; the subscription stays registered and resumes when
        // clearSubscriptions runs.
        this.paused = true;
    }

    @Override
    public void clearSubscriptions() {
        this.paused = false;
    }

    private boolean hasNullTopic(Set<String> topics) {
        for (String topic : topics) {
            if (topic == null) {
                return true;
            }
        }
        return false;
    }
}
