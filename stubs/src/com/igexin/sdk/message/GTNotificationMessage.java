// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves. Plain: it registers nothing and delivers nothing unless called.
package com.igexin.sdk.message;

public class GTNotificationMessage {
    private final String messageId;

    public GTNotificationMessage(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }
}
