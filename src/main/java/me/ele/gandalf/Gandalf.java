/*
 * Singleton front for event tracking. init builds the instance from the AppInfo context, which
 * must be an Application, hooks activity lifecycle, config and environment listeners, and queues a
 * device-info event. The track methods build an Event of a fixed kind and hand it to
 * sendEventWithPolicy. That method drops the event when remote control disables tracking or the
 * event is not allowed, merges common, global and provider params, then queues it in the
 * EventQueue that flush syncs. Most static accessors go through ensureInstance, so the first call
 * creates the instance.
 */
package me.ele.gandalf;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.ele.configmanager.ConfigManager;
import me.ele.foundation.AppInfo;
import me.ele.foundation.EnvManager;
import me.ele.foundation.FrameworkApp;
import me.ele.gandalf.extend.devubt.DevUbtEvent;
import me.ele.gandalf.framework.FrameworkService;

public class Gandalf implements EnvManager.EnvChangeListener {

    private static Gandalf instance;

    private Application application;
    private EventQueue tracker;

    private ActivityTracker lifecycleCallbacks;

    private ParamsProvider paramsProvider;
    private Map<String, Object> globalParams;

    /**
     * Per-category caches filled by cacheNetworkEvent and cacheImageEvent; these are default
     * limits that setNetworkLimit and setImageLimit replace.
     */
    private EventCache networkCache = new EventCache("network", 2000000L);
    private EventCache imageCache = new EventCache("image", 10000000L);

    private Gandalf(Application application) {
        this.application = application;
        this.tracker = new EventQueue(application, BodyWriter.LOG_LIST_WRITER);

        this.lifecycleCallbacks = new ActivityTracker();
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);

        ConfigManager.addListener(FrameworkApp.TRACKER, new ConfigListener());
        EnvManager.addListener(this);
    }

    public static synchronized void init() {
        if (instance == null) {
            Context context = AppInfo.getContext();
            ConfigManager.init();
            // The cast throws ClassCastException if the context is not an Application.
            instance = new Gandalf((Application) context);
            // Runs after instance is set, so the ensureInstance calls inside sendEventWithPolicy
            // find it instead of re-entering init.
            sendInitEvent();
        }
    }

    public static Gandalf getInstance() {
        return ensureInstance();
    }

    private static Gandalf ensureInstance() {
        if (instance == null) {
            init();
        }
        return instance;
    }

    @Override
    public void onEnvChanged(EnvManager.Env env) {
        // An environment change reports device info again and syncs the queue at once.
        sendEventWithPolicy(Event.deviceInfo());
        flush();
    }

    public static boolean isTrackingDisabled() {
        // True when no activity is counted as active, and before init.
        return instance == null || instance.lifecycleCallbacks.getStartedCount() <= 0;
    }

    public interface ParamsProvider {
        Map<String, Object> getExtraParams();
    }

    public enum HttpMethod {
        GET, POST, PUT, DELETE, PATCH;
    }

    public static Application getApplication() {
        return ensureInstance().application;
    }

    public static void setNetworkLimit(long size) {
        ensureInstance().networkCache.setLimit(size);
    }

    public static void setImageLimit(long size) {
        ensureInstance().imageCache.setLimit(size);
    }

    protected static EventDispatcher getEventDispatcher() {
        return EventDispatcher.getInstance();
    }

    public static void setPolicy(TrackPolicy policy) {
        getEventDispatcher().setPolicy(policy);
    }

    public static void setBatchSize(int batchSize) {
        getEventDispatcher().setBatchSize(batchSize);
    }

    public static void setPeriod(long period, TimeUnit timeUnit) {
        getEventDispatcher().setPeriod(period, timeUnit);
    }

    /**
     * Global parameters and the parameters of a ParamsProvider are merged into every event.
     * The provider gets called each time an event is sent.
     */
    public static void setParamsProvider(ParamsProvider paramsProvider) {
        ensureInstance().paramsProvider = paramsProvider;
    }

    public static void setGlobalParams(Map<String, Object> params) {
        // Stores the map as given rather than merging it with earlier ones; it is merged into each
        // event at send time.
        ensureInstance().globalParams = params;
    }

    protected static EventQueue getTracker() {
        // init returns at once when the instance exists, so calling it here only matters on first
        // use.
        init();
        return instance.tracker;
    }

    //
    // Tracking APIs
    //

    //Track an event about the app or some event happenning in the app
    public static void trackAppEvent(String name, Object data) {
        if (getApplication() != null) {
            // The package name serves as the app id for a debug-kind event.
            trackEvent(getApplication().getPackageName(), name, data);
        }
    }

    public static void trackEvent(String appId, String event, Object data) {
        sendEventWithPolicy(Event.debug(appId, event, data));
    }

    public static void trackFrameworkEvent(FrameworkApp appId, String subType, Object data) {
        // The enum constant's name is the app id.
        trackEvent(appId.name(), subType, data);
    }

    public static void trackMapEvent(String key, Map<String, Object> data) {
        // Map events are sent as the page kind, which the restricted mode still permits.
        sendEventWithPolicy(Event.page(key, data));
    }

    public static void trackMapEventWithExtras(String key, Map<String, Object> data, Map<String, Object> extras) {
        sendEventWithPolicy(Event.page(key, data).addParams(extras));
    }

    public static void trackRawEvent(String key, Map<String, Object> data) {
        // Raw events are sent as the error kind.
        sendEventWithPolicy(Event.error(key, data));
    }

    public static void trackRequest(String url, HttpMethod method,
                                    int code, int status, long duration, Map<String, Object> extras) {
        sendEventWithPolicy(Event.request(url, method, code, status, duration, extras));
    }

    public static void trackRequestWithBody(String url, HttpMethod method,
                                            int code, int status, long duration, String requestBody, Map<String, Object> extras) {
        sendEventWithPolicy(Event.response(url, method, code, status, duration, requestBody, extras));
    }

    public static void trackCountEvent(String key, int count) {
        // Counts are sent as the web-url kind.
        sendEventWithPolicy(Event.webUrl(key, count));
    }

    public static void sendInitEvent() {
        sendEventWithPolicy(Event.deviceInfo());
    }

    /**
     * 初始化gandalf——framework
     */
    public static void initFramework() {
        FrameworkService.init();
    }

    public static void cacheNetworkEvent(String key, long cost, Map<String, Object> extra) {
        ensureInstance().networkCache.put(key, cost, extra);
    }

    public static void cacheImageEvent(String key, long cost, Map<String, Object> extra) {
        ensureInstance().imageCache.put(key, cost, extra);
    }

    public static void trackRemoteEvent(String eventId, String args, Map<String, Object> param) {
        // Marked real-time when the id appears in the ubt_rt_list config.
        sendEventWithPolicy(Event.event(eventId, args, param).setRealTime(getRealtimeTypes().contains(eventId)));
    }

    public static void trackRemoteEventWithExtras(String eventId, String args, Map<String, Object> param, Map<String, Object> extras) {
        sendEventWithPolicy(Event.event(eventId, args, param).addParams(extras).setRealTime(getRealtimeTypes().contains(eventId)));
    }

    public static void trackNumberedEvent(int eventId, String args, Map<String, Object> param) {
        // The number is compared as decimal text, so 42 matches the entry 42 in the real-time
        // list.
        trackRemoteEvent(String.valueOf(eventId), args, param);
    }

    public static void trackAppScopedEvent(FrameworkApp app, String eventId, Map args) {
        sendEventWithPolicy(Event.framework(app, eventId, args));
    }

    public static List<String> getRealtimeTypes() {
        String types = ConfigManager.getString("ubt_rt_list", "");
        List<String> typeList = new ArrayList<>();
        // Splits on commas without trimming, so the value a, b yields a and a space-prefixed b; an
        // empty value gives an empty list.
        return TextUtils.isEmpty(types) ? typeList : Arrays.asList(types.split(","));
    }

    public static void sendEventWithPolicy(Trackable trackable) {
        // Only Event and DevUbtEvent are accepted; any other Trackable throws.
        if (!(trackable instanceof Event) && !(trackable instanceof DevUbtEvent)) {
            throw new IllegalStateException("please use sendExternalEvent");
        }

        if (RemoteControl.isEnabled()) {

            if (trackable instanceof Event) {
                Event event = (Event) trackable;

                if (event.isAllowed()) {
                    event.addParams(EnvManager.getCommonParams());
                    // mergeParams returning false drops the event. The provider is called once per
                    // event, and only after the global params merged.
                    boolean added = event.mergeParams(ensureInstance().globalParams);
                    if (added && ensureInstance().paramsProvider != null) {
                        added = event.mergeParams(ensureInstance().paramsProvider.getExtraParams());
                    }
                    if (added) {
                        getTracker().track(event);
                    }
                }
            } else {
                // DevUbtEvent still needs tracking enabled but skips the allowed check and param
                // merging.
                getTracker().track(trackable);
            }
        }
    }

    /**
     * Queues directly with no remote switch, allowed check or params, and rejects DevUbtEvent.
     */
    public static void sendEvent2(Trackable trackable) {
        if (trackable instanceof DevUbtEvent) {
            throw new IllegalStateException("please use sendEvent()");
        }

        getTracker().track(trackable);
    }

    public static void flush() {
        getTracker().sync();
    }


}
