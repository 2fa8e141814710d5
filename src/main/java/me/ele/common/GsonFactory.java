package me.ele.common;

import android.location.Location;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import me.ele.foundation.AppInfo;
import me.ele.foundation.DeviceInfo;

/**
 * Shared objects and app facts of the in-house SDKs: one Gson, one background executor, the TLS
 * socket factory, the process start id and event sequence, and the location and channel sent
 * with requests.
 */
public class GsonFactory {

    private static final Gson GSON = new Gson();
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    private static final String START_ID = UUID.randomUUID().toString();
    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    private GsonFactory() {
    }

    public static Gson getGson() {
        return GSON;
    }

    /**
     * Tasks run one after another on a single background thread.
     */
    public static Executor getExecutor() {
        return EXECUTOR;
    }

    /**
     * A TLS socket factory over the platform's default key and trust managers.
     */
    public static SSLSocketFactory getSslSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, null, null);
            return context.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The same for every call in this process.
     */
    public static String startId() {
        return START_ID;
    }

    /**
     * 1, 2, 3... in the order of the calls in this process.
     */
    public static int nextId() {
        return SEQUENCE.incrementAndGet();
    }

    public static String appId() {
        return AppInfo.appId();
    }

    /**
     * The SDKs don't know the signed-in user, so this is empty.
     */
    public static String userId() {
        return "";
    }

    public static String channel() {
        return AppInfo.channel();
    }

    /**
     * The latitude of the last known location, 0 when none is known.
     */
    public static float latitude() {
        Location location = DeviceInfo.lastKnownLocation();
        return location == null ? 0 : (float) location.getLatitude();
    }

    /**
     * The longitude of the last known location, 0 when none is known.
     */
    public static float longitude() {
        Location location = DeviceInfo.lastKnownLocation();
        return location == null ? 0 : (float) location.getLongitude();
    }

    /**
     * Every upgrade request is conditioned on the app's channel.
     */
    public static String conditionKey() {
        return "channel";
    }

    public static String conditionValue() {
        return channel();
    }

    /**
     * Extra app facts for the gateway; the app sets none.
     */
    public static Map<String, Object> getAppExtras() {
        return Collections.emptyMap();
    }
}
