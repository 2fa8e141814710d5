/*
 * Callback interface through which the socket client hands received payloads and connection events
 * to the app.
 */
package me.ele.sdk.taco;

import payload.Payload;

public interface TacoListener {
    void onPayload(String eventType, boolean accurate, String topic, byte[] msgData, Payload.Meta meta);
    void onEvent(String eventType);
}
