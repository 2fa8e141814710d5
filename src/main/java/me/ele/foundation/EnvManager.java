package me.ele.foundation;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The server environment the SDKs talk to (production until setEnv says otherwise) and whether the
 * app is a debuggable build. Listeners hear every change of environment.
 */
public class EnvManager {

    public enum Env {
        PRODUCTION,
        TESTING
    }

    public interface EnvChangeListener {
        void onEnvChanged(Env env);
    }

    private static volatile Env env = Env.PRODUCTION;
    private static boolean debug;
    private static final List<EnvChangeListener> listeners = new ArrayList<>();

    private EnvManager() {
    }

    static void init(Application application) {
        debug = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void setEnv(Env newEnv) {
        if (newEnv == env) {
            return;
        }
        env = newEnv;
        List<EnvChangeListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        for (EnvChangeListener listener : copy) {
            listener.onEnvChanged(newEnv);
        }
    }

    public static boolean isProduction() {
        return env == Env.PRODUCTION;
    }

    public static boolean isTesting() {
        return env == Env.TESTING;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void addListener(EnvChangeListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * Added to every tracked event. The keys differ from the app's global params (channel,
     * user_id), which Gandalf refuses to merge over existing keys.
     */
    public static Map<String, Object> getCommonParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("env", env.name().toLowerCase());
        return params;
    }
}
