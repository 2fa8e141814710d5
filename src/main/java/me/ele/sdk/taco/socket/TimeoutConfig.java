/*
 * Process-wide mutable timeouts in milliseconds: connect and idle.
 */
package me.ele.sdk.taco.socket;

/**
 * 协议超时配置
 */
public class TimeoutConfig {
    public static int CONNECT_TIMEOUT_MS = 10_000;

    public static int IDLE_TIMEOUT_MS = 60_000;
}
