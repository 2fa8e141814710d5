/*
 * Callback through which the receive and write paths report a failure.
 */
package me.ele.sdk.taco.socket.client;

/**
 * 错误
 */
public interface ErrorListener {

    void onError(Exception e);

}
