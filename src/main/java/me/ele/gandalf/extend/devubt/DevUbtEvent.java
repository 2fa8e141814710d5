/*
 * Builds a developer-log event whose payload is a map holding the package name under app_id and a
 * per-event dev_log map. dev_log snapshots device, app, network and location state when the event
 * is created, then nests the caller's params inside it. serialize turns the payload into JSON with
 * Gson, and immediate is true only in a debug environment.
 */
package me.ele.gandalf.extend.devubt;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import me.ele.common.GsonFactory;
import me.ele.foundation.AppInfo;
import me.ele.foundation.DeviceInfo;
import me.ele.foundation.EnvManager;
import me.ele.gandalf.Gandalf;
import me.ele.gandalf.extend.BaseEvent;

public final class DevUbtEvent extends BaseEvent {

    /**
     * Shared across every event, so ids run 0 to 10000 app-wide, not per type.
     */
    private static final AtomicInteger sequenceCounter = new AtomicInteger(0);
    private static Gson gson = new Gson();

    private Map<String, Object> params = new HashMap<>();

    public static DevUbtEvent create(DevUbtType type, long userId, Map<String, Object> eventParams) {
        if (type == null) {
            // Rejects a null type up front, because the delegate call reads the type's int code.
            throw new NullPointerException("type == null");
        }
        return create(type.getType(), userId, eventParams);
    }

    public static DevUbtEvent create(int type, long userId, Map<String, Object> eventParams) {
        if (eventParams == null) {
            // Only the params map is null-checked; userId and type are primitives and always
            // present.
            throw new NullPointerException("params == null");
        }
        return new DevUbtEvent(buildDevLog(type, userId, eventParams));
    }

    /**
     * Private, so instances come only from create, which has already built the dev_log map.
     */
    private DevUbtEvent(Map<String, Object> devLog) {
        params.put("app_id", AppInfo.getPackageName());
        params.put("dev_log", devLog);
    }

    @Override
    public boolean immediate() {
        return EnvManager.isDebug();
    }

    @Override
    public String serialize() {
        return gson.toJson(params);
    }

    /**
     * Each call generates a fresh uuid and timestamp and takes the next sequence id, so two events
     * built from the same arguments still differ.
     */
    private static Map<String, Object> buildDevLog(int type, long userId, Map<String, Object> eventParams) {
        Map<String, Object> devLog = new HashMap<>();
        devLog.put("uuid", UUID.randomUUID().toString());
        devLog.put("start_id", GsonFactory.startId());
        devLog.put("id", nextSequenceId());
        devLog.put("device_id", DeviceInfo.deviceId());
        devLog.put("channel", GsonFactory.channel());
        devLog.put("timestamp_ms", System.currentTimeMillis());
        devLog.put("client_version", AppInfo.getVersionName());
        devLog.put("client_os", DeviceInfo.osVersion());
        devLog.put("brand", DeviceInfo.brand());
        devLog.put("model", DeviceInfo.model());
        devLog.put("rooted", DeviceInfo.isRooted());
        // Coordinates equal to exactly 0 are left out; a longitude of 0.0 produces no longitude
        // key, while -0.5 is stored.
        putIfNonZero(devLog, "longitude", GsonFactory.longitude());
        putIfNonZero(devLog, "latitude", GsonFactory.latitude());
        devLog.put("is_wifi", CarrierInfo.isWifi());
        devLog.put("carrier_name", CarrierInfo.getCarrierName());
        devLog.put("iso_country_code", CarrierInfo.getIsoCountryCode());
        devLog.put("mobile_country_code", CarrierInfo.getMobileCountryCode());
        devLog.put("mobile_net_code", CarrierInfo.getMobileNetCode());
        devLog.put("network_type", DeviceInfo.networkName());
        // Stored as 1 when Gandalf.isTrackingDisabled() returns true and 0 otherwise.
        devLog.put("is_in_background", Gandalf.isTrackingDisabled() ? 1 : 0);
        devLog.put("user_id", userId);
        devLog.put("type", type);
        devLog.put("params", eventParams);
        return devLog;
    }

    private static void putIfNonZero(Map<String, Object> devLog, String s, float v) {
        if (v != 0) {
            devLog.put(s, v);
        }
    }

    // returns the current counter value and advances it, wrapping after 10000
    private static int nextSequenceId() {
        for (; ; ) {
            int current = sequenceCounter.get();
            // With the counter at 10000, next is 10001 % 10001 = 0, so 10000 is returned and the
            // following call gets 0. A failed compareAndSet means another thread advanced the
            // counter, and the loop rereads and retries.
            int next = (current + 1) % 10001;
            if (sequenceCounter.compareAndSet(current, next)) {
                return current;
            }
        }
    }
}
