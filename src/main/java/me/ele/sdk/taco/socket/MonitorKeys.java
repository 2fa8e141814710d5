/*
 * String constants for monitoring: a monitor name, plus keys and values for the timing and status
 * of the TCP, SSL and sign-in stages. Each legacy key holds the same string as its current
 * counterpart.
 */
package me.ele.sdk.taco.socket;

public interface MonitorKeys {
    String MONITOR_NAME = "taco-monitor";
    String KEY_SDK_VER = "sdk_ver";
    String KEY_PATH = "path";

    String KEY_TCP_TIME = "tcp_time";
    String VALUE_TCP = "tcp";

    String KEY_SSL_TIME = "ssl_time";
    String VALUE_SSL = "ssl";

    String VALUE_SIGNIN = "signin";

    String KEY_TCP_STATUS = "tcp_status";
    String KEY_SSL_STATUS = "ssl_status";
    String KEY_SIGNIN_STATUS = "signin_status";

    String KEY_TCP_TIME_LEGACY = "tcp_time";

    String KEY_SSL_TIME_LEGACY = "ssl_time";
}
