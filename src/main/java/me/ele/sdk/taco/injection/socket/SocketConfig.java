/*
 * Supplies heartbeat settings and reconnect intervals, injected through SocketModule.
 */
package me.ele.sdk.taco.injection.socket;

import me.ele.sdk.taco.socket.HeartbeatConfig;

public interface SocketConfig {

    /**
     * 心跳设置
     */
    HeartbeatConfig getHeartbeatConfig();

    long[] getReconnectIntervals();
}
