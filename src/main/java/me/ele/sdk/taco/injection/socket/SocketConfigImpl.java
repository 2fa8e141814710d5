/*
 * Reads both socket settings as JSON strings from the PUSH config namespace and parses them with
 * the shared Gson instance. A missing key falls back to "{}", which gives a HeartbeatConfig with
 * nothing set from JSON, or to "[]", which gives an empty interval array.
 */
package me.ele.sdk.taco.injection.socket;

import com.google.gson.internal.$Gson$Types;

import me.ele.configmanager.ConfigManager;
import me.ele.foundation.FrameworkApp;
import me.ele.mt.taco.util.GsonProvider;
import me.ele.sdk.taco.socket.HeartbeatConfig;

public class SocketConfigImpl implements SocketConfig {

    @Override
    public HeartbeatConfig getHeartbeatConfig() {
        String conf = ConfigManager.getString(FrameworkApp.PUSH, "heartbeat_config", "{}");
        return GsonProvider.get().fromJson(conf, HeartbeatConfig.class);
    }

    @Override
    public long[] getReconnectIntervals() {
        String conf =
                ConfigManager.getString(FrameworkApp.PUSH, "throttle_reconnect_intervals", "[]");
        return (long[]) GsonProvider.get().fromJson(conf, $Gson$Types.arrayOf(long.class));
    }
}
