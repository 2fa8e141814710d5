// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), which no registry serves. Plain: it registers nothing and delivers nothing unless called.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private final String content;

    public MiPushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
