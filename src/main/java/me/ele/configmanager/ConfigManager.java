/*
 * Serves online configuration to the app and to each registered SDK through one instance built
 * when the class loads. init registers SDK versions and picks test or production storage. refresh
 * sends those versions and the stored config version through ConfigUpdater, and the reply returns
 * through onConfigUpdated. That method saves the reply, replaces the cached parsed configs and
 * posts the new values to listeners on the main thread. Reads go through loadAppConfig or
 * SdkConfigManager, which parse stored JSON lazily and fall back to an empty config, so the typed
 * getters return their default instead of failing.
 */
package me.ele.configmanager;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.ele.foundation.AppInfo;
import me.ele.foundation.EnvManager;
import me.ele.foundation.FrameworkApp;
import me.ele.log.Logger2;
import me.ele.lifecycle.ActivityLifecycleCounter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线上配置管理, 提供每个App和SDK独自的配置项
 */
public class ConfigManager implements ConfigUpdater.UpdateCallback {

    private static final String TAG = "ConfigManager";

    /**
     * Guards init so SDK registration and the environment choice run once per process; it is set
     * before the work, so a repeat call does nothing.
     */
    private static volatile boolean initialized = false;

    /**
     * Read by the constructor, which runs during static initialisation below, so storage starts in
     * production mode until init or setEnv switches it.
     */
    private static ConfigEnv currentEnv = ConfigEnv.PRODUCTION;

    /**
     * Created eagerly when the class loads, which requires the AppInfo context to be an
     * Application instance, since it is cast to one.
     */
    private static ConfigManager INSTANCE = new ConfigManager((Application) AppInfo.getContext());

    private final ConfigStorage storage;

    private final Handler handler;

    /**
     * Holds a listener list per SDK; the null key holds listeners of the app itself, which HashMap
     * permits.
     */
    private final Map<RegisteredSdk, List<ConfigListener>> listeners;

    private final SdkConfigManager sdkConfigManager;

    private final ConfigUpdater updater;

    /**
     * Holds the parsed app config, filled lazily by loadAppConfig and replaced by onConfigUpdated;
     * once filled, even with EMPTY, storage is not read again for it.
     */
    private OnlineConfig cachedConfig;

    public static synchronized void init() {
        if (!initialized) {
            initialized = true;
            RegisteredSdk[] values = RegisteredSdk.values();
            for (RegisteredSdk value : values) {
                // Only SDKs whose BuildConfig version could be read are registered; a failed
                // lookup gives an empty version, so that SDK is left out of sdkInfo.
                if (!TextUtils.isEmpty(value.getVersion())) {
                    INSTANCE.registerSdk(value);
                }
            }
            // Runs after registration and switches the storage key suffix, so later reads and
            // writes use the _test or _prod entries.
            setEnv(EnvManager.isProduction() ? ConfigEnv.PRODUCTION : ConfigEnv.TESTING);
        }
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public static ConfigEnv getEnv() {
        return currentEnv;
    }

    public static void setEnv(ConfigEnv env) {
        currentEnv = env;
        // Only the storage suffix changes here; configs already parsed and cached keep their
        // values.
        INSTANCE.storage.setTestMode(env == ConfigEnv.TESTING);
    }

    public static void refresh() {
        // Calling init first makes sure SDK versions and the environment are set before the first
        // request is built.
        init();
        INSTANCE.fetchConfig();
    }

    /**
     * 注册监听器，配置更新后通过 post 消息在主线程回调
     *
     * @param listener 监听器
     */
    public static void addListener(ConfigListener listener) {
        addListener(FrameworkApp.APP, listener);
    }

    /**
     * 注册监听器，配置更新后通过 post 消息在主线程回调
     *
     * @param key      监听的类型
     * @param listener 监听器
     */
    public static void addListener(FrameworkApp key, ConfigListener listener) {
        INSTANCE.addAppListener(key, listener);
    }

    /**
     * 删除监听器
     */
    public static void removeListener(ConfigListener listener) {
        removeListener(FrameworkApp.APP, listener);
    }

    /**
     * 删除监听器
     */
    public static void removeListener(FrameworkApp key, ConfigListener listener) {
        INSTANCE.removeAppListener(key, listener);
    }

    /**
     * 同步的方法获取配置，<p>大部分情况下可直接读内存缓存，亦可能会发生磁盘IO，请不要在大量消息环节中直接调用此方法
     */
    public static OnlineConfig getConfig(FrameworkApp app) {
        if (app == FrameworkApp.APP) {
            return getAppConfig();
        } else if (app != null) {
            // Any value other than APP is mapped to its SDK and reads the production section, the
            // sdkParam data, because testMode is passed as false; a value with no mapping makes
            // RegisteredSdk.from throw AssertionError.
            RegisteredSdk sdk = RegisteredSdk.from(app);
            return getInstance().getSdkConfig(sdk, false);
        } else {
            throw new NullPointerException("FrameworkApp == null");
        }
    }

    /**
     * 获取 App 的配置信息
     *
     * @return 返回当前 App 的配置信息
     */
    public static OnlineConfig getAppConfig() {
        return INSTANCE.loadAppConfig();
    }

    /**
     * 返回区定 sdk 下的字符串类型配置
     *
     * @param app          {@link FrameworkApp}，某个下的 sdk
     * @param key          对应区域下的字符串key
     * @param defaultValue 默认值
     * @return 为上述 key 对应的值， 若读到区域为空，或者读区域字段是类型不对，或者未读到，则返回 defaultValue
     */
    public static String getString(FrameworkApp app, String key, String defaultValue) {
        OnlineConfig config = getConfig(app);
        // getConfig does not return null: missing or malformed data gives an OnlineConfig without
        // JSON, whose getters return defaultValue.
        return config.getString(key, defaultValue);
    }

    /**
     * 返回区定 sdk 下的布尔类型配置
     *
     * @param app          {@link FrameworkApp}，某个下的 sdk
     * @param key          对应区域下的字符串key
     * @param defaultValue 默认值
     * @return 为上述 key 对应的值， 若读到区域为空，或者读区域字段是类型不对，或者未读到，则返回 defaultValue
     */
    public static boolean getBoolean(FrameworkApp app, String key, boolean defaultValue) {
        OnlineConfig config = getConfig(app);
        return config.getBoolean(key, defaultValue);
    }

    /**
     * 返回区定 sdk 下的整形类型配置
     *
     * @param app          {@link FrameworkApp}，某个下的 sdk
     * @param key          对应区域下的字符串key
     * @param defaultValue 默认值
     * @return 为上述 key 对应的值， 若读到区域为空，或者读区域字段是类型不对，或者未读到，则返回 defaultValue
     */
    public static int getInt(FrameworkApp app, String key, int defaultValue) {
        OnlineConfig config = getConfig(app);
        return config.getInt(key, defaultValue);
    }

    /**
     * 返回区定 sdk 下的长整型类型配置
     *
     * @param app          {@link FrameworkApp}，某个下的 sdk
     * @param key          对应区域下的字符串key
     * @param defaultValue 默认值
     * @return 为上述 key 对应的值， 若读到区域为空，或者读区域字段是类型不对，或者未读到，则返回 defaultValue
     */
    public static long getLong(FrameworkApp app, String key, long defaultValue) {
        OnlineConfig config = getConfig(app);
        return config.getLong(key, defaultValue);
    }

    /**
     * 返回区定 sdk 下的浮点数类型配置
     *
     * @param app          {@link FrameworkApp}，某个下的 sdk
     * @param key          对应区域下的字符串key
     * @param defaultValue 默认值
     * @return 为上述 key 对应的值， 若读到区域为空，或者读区域字段是类型不对，或者未读到，则返回 defaultValue
     */
    public static double getDouble(FrameworkApp app, String key, double defaultValue) {
        OnlineConfig config = getConfig(app);
        return config.getDouble(key, defaultValue);
    }

    /**
     * 获取字符串类型的配置
     *
     * @param key          配置 key
     * @param defaultValue 默认值
     * @return 对应该 key 对应的值，否则返回默认值
     */
    public static String getString(String key, String defaultValue) {
        return getAppConfig().getString(key, defaultValue);
    }

    /**
     * 获取布尔类型的配置
     *
     * @param key          配置 key
     * @param defaultValue 默认值
     * @return 对应该 key 对应的值，否则返回默认值
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return getAppConfig().getBoolean(key, defaultValue);
    }

    /**
     * 获取整型类型的配置
     *
     * @param key          配置 key
     * @param defaultValue 默认值
     * @return 对应该 key 对应的值，否则返回默认值
     */
    public static int getInt(String key, int defaultValue) {
        return getAppConfig().getInt(key, defaultValue);
    }

    /**
     * 获取长整型类型的配置
     *
     * @param key          配置 key
     * @param defaultValue 默认值
     * @return 对应该 key 对应的值，否则返回默认值
     */
    public static long getLong(String key, long defaultValue) {
        return getAppConfig().getLong(key, defaultValue);
    }

    /**
     * 获取浮点数类型的配置
     *
     * @param key          配置 key
     * @param defaultValue 默认值
     * @return 对应该 key 对应的值，否则返回默认值
     */
    public static double getDouble(String key, double defaultValue) {
        return getAppConfig().getDouble(key, defaultValue);
    }

    private ConfigManager(Application application) {
        storage = new ConfigStorage(
                application.getApplicationContext(), currentEnv == ConfigEnv.TESTING);
        // Listener callbacks are posted here so they run on the main thread, although updates
        // arrive on the HTTP client's callback thread.
        handler = new Handler(Looper.getMainLooper());
        listeners = new HashMap<>();
        sdkConfigManager = new SdkConfigManager(storage);
        // The updater and this class share one SdkConfigManager over the same storage, so SDK data
        // from a reply is persisted next to the app config.
        updater = new ConfigUpdater(sdkConfigManager);

        // Registering this instance routes each accepted reply to onConfigUpdated.
        updater.setCallback(this);
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleCounter() {

            @Override
            public void onActivityStarted(Activity activity) {
                // 尚无已启动的 Activity 时刷新配置
                if (this.getStartedCount() == 0) {
                    refresh();
                }
                super.onActivityStarted(activity);
            }
        });
    }

    /**
     * 返回该 sdk 下的 OnlineConfig
     *
     * @param sdk      当前 sdk
     * @param testMode 为 true 时读取 sdkData 配置，否则读取 sdkParam 配置
     * @return 线上配置项
     */
    public OnlineConfig getSdkConfig(RegisteredSdk sdk, boolean testMode) {
        return sdkConfigManager.getConfig(sdk.getSdkName(), testMode);
    }

    public void registerSdk(RegisteredSdk sdk) {
        putSdkVersion(sdk.getSdkName(), sdk.getVersion());
    }

    public void putSdkVersion(String sdkName, String sdkVersion) {
        sdkConfigManager.putVersion(sdkName, sdkVersion);
    }

    private void addAppListener(FrameworkApp app, ConfigListener listener) {
        if (app == null) {
            throw new NullPointerException("FrameworkApp== null ");
        }
        // APP maps to the null key, which onConfigUpdated treats as the app config.
        RegisteredSdk sdk = (app == FrameworkApp.APP) ? null : RegisteredSdk.from(app);
        addListenerInternal(sdk, listener);
    }

    private void removeAppListener(FrameworkApp app, ConfigListener listener) {
        if (app == null) {
            throw new NullPointerException("FrameworkApp== null ");
        }
        RegisteredSdk sdk = (app == FrameworkApp.APP) ? null : RegisteredSdk.from(app);
        removeListenerInternal(sdk, listener);
    }

    public void addSdkListener(RegisteredSdk sdk, ConfigListener listener) {
        if (sdk == null) {
            throw new NullPointerException("sdk == null");
        }
        addListenerInternal(sdk, listener);
    }

    public void removeSdkListener(RegisteredSdk sdk, ConfigListener listener) {
        if (sdk == null) {
            throw new NullPointerException("sdk == null");
        }
        removeListenerInternal(sdk, listener);
    }

    private void addListenerInternal(RegisteredSdk sdk, ConfigListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener == null");
        }
        List<ConfigListener> list;
        // The map lock covers only the get-or-create of the list; the add then locks the list
        // itself, the same lock notifyListeners holds while iterating.
        synchronized (listeners) {
            list = listeners.get(sdk);
            if (list == null) {
                list = new LinkedList<>();
                listeners.put(sdk, list);
            }
        }

        synchronized (list) {
            // Duplicates are kept: a listener added twice is notified twice and needs two
            // removals.
            list.add(listener);
        }
    }

    private void removeListenerInternal(RegisteredSdk sdk, ConfigListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener == null");
        }

        // An unknown key does nothing.
        List<ConfigListener> list = listeners.get(sdk);
        if (list == null) {
            return;
        }

        synchronized (list) {
            list.remove(listener);
        }
    }

    private OnlineConfig loadAppConfig() {
        // The first read pays for a SharedPreferences read and a JSON parse; storage returns null
        // after an app version change, which parses to EMPTY.
        if (cachedConfig == null) {
            // The storage lock is shared with onConfigUpdated, so this load cannot interleave with
            // saving and re-parsing.
            synchronized (storage) {
                cachedConfig = parseConfig(storage.getAppConfig());
            }
        }

        return cachedConfig;
    }

    /**
     * A null body and malformed JSON both give OnlineConfig.EMPTY, never null; JSON errors are
     * only logged.
     */
    private static OnlineConfig parseConfig(String jsonBody) {
        JSONObject configObject = null;

        if (jsonBody != null) {
            try {
                configObject = new JSONObject(jsonBody);
            } catch (JSONException e) {
                Logger2.logError(TAG, "got malformed json", e);
            }
        }

        if (configObject == null) {
            return OnlineConfig.EMPTY;
        }

        return new OnlineConfig(configObject);
    }

    private void fetchConfig() {
        // The stored config version is null after an app upgrade, and the request then goes out
        // without configVersion.
        updater.requestUpdate(currentEnv, storage.getConfigVersion());
    }

    /**
     * Called by ConfigUpdater on the HTTP client's callback thread after a reply with code 200.
     * When the reply had no data object, configVersion, configValue and sdkParamValue are null, so
     * the stored app config is overwritten with null and both caches become EMPTY.
     */
    @Override
    public void onConfigUpdated(
            String appVersion,
            String configVersion,
            String configValue,
            String sdkParamValue) {

        synchronized (storage) {
            // ConfigUpdater passes the current app version, which is stored so ConfigStorage can
            // later detect an upgrade and ignore these entries.
            if (appVersion != null) {
                storage.saveConfig(configVersion, appVersion, configValue);
                cachedConfig = parseConfig(configValue);
                sdkConfigManager.setConfig(sdkParamValue, false);
            }
        }

        // Notification runs after the storage block and for every registered key, whether or not
        // anything changed; the app key gets the fresh cached config, SDK keys get their
        // production section.
        synchronized (listeners) {
            Set<RegisteredSdk> interestedSdks = listeners.keySet();
            for (RegisteredSdk sdk : interestedSdks) {
                List<ConfigListener> list = listeners.get(sdk);
                notifyListeners((sdk == null) ? loadAppConfig() : getSdkConfig(sdk, false), list);
            }
        }
    }

    private void notifyListeners(final OnlineConfig config, List<ConfigListener> list) {
        synchronized (list) {
            // One Runnable per listener is posted while the list is locked; the config is captured
            // now, so each listener gets this update's value even if a later update arrives before
            // the post runs.
            for (final ConfigListener listener : list) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        listener.onConfigChanged(config);
                    }
                });
            }
        }
    }

    /**
     * onConfigChanged is always delivered on the main thread through handler.post.
     */
    public interface ConfigListener {

        /**
         * 相应的配置改变后触发
         *
         * @param config 该配置类
         */
        void onConfigChanged(OnlineConfig config);
    }
}
