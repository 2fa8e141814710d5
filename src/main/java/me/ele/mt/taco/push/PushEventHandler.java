/*
 * Callbacks a PushChannel uses to report registration, raw messages, pass-through and notification
 * messages, and client ids to its attached handler.
 */
package me.ele.mt.taco.push;

public interface PushEventHandler {

    void onChannelRegistered(PushChannel channel);

    void onRawMessage(Object msg);

    void onPassThrough(PushChannel channel, Object msg);

    void onNotification(PushChannel channel, Object msg);

    void onClientId(PushChannel channel, String clientId);
}
