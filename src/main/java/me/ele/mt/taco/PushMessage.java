package me.ele.mt.taco;

/**
 * A pushed message as the dispatch listeners and subscriptions see it.
 */
public interface PushMessage {

    String getMessageId();

    boolean isNotification();

    String getTopic();

    void setTopic(String topic);

    byte[] getPayload();

    void setPayload(byte[] payload);
}
