/*
 * Deprecated static facade in which each method ends in a static Gandalf call, with no state of
 * its own. Several methods forward to Gandalf calls whose names differ from their own, for example
 * setLevel sets the batch size, so behaviour is defined by the target call. HttpMethod is
 * converted to Gandalf's enum by constant name, and the page-scoped methods pass the page as an
 * extra map entry.
 */
package me.ele.tracker;

import android.app.Application;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.ele.foundation.FrameworkApp;
import me.ele.gandalf.Event;
import me.ele.gandalf.Gandalf;

@Deprecated
public class Tracker {

    /**
     * Adds no methods, so any TrackCallback is a Gandalf.ParamsProvider and addCallback hands it
     * to Gandalf as it is.
     */
    public interface TrackCallback extends Gandalf.ParamsProvider {}

    /**
     * Constant names must match Gandalf.HttpMethod, because the network calls convert by name; a
     * constant added here without a counterpart makes valueOf throw IllegalArgumentException.
     */
    public enum HttpMethod {
        GET,
        POST,
        PUT,
        DELETE,
        PATCH,
    }

    public static void init() {
        Gandalf.init();
    }

    public static Application getApplication() {
        return Gandalf.getApplication();
    }

    public static void setNetworkLimit(long limit) {
        Gandalf.setNetworkLimit(limit);
    }

    public static void setImageLimit(long limit) {
        Gandalf.setImageLimit(limit);
    }

    protected static Gandalf getInstance() {
        return Gandalf.getInstance();
    }

    public static void applyPolicy(TrackPolicy trackPolicy) {
        // Passes on the Gandalf policy returned by getRealPolicy; a null trackPolicy throws
        // NullPointerException before Gandalf is reached.
        Gandalf.setPolicy(trackPolicy.getRealPolicy());
    }

    public static void setPolicy(me.ele.gandalf.TrackPolicy watchPolicy) {
        Gandalf.setPolicy(watchPolicy);
    }

    public static void setLevel(int num) {
        Gandalf.setBatchSize(num);
    }

    public static void setInterval(long interval, TimeUnit timeUnit) {
        Gandalf.setPeriod(interval, timeUnit);
    }

    public static void addCallback(TrackCallback cb) {
        Gandalf.setParamsProvider(cb);
    }

    public static void setGlobalParams(Map<String, Object> params) {
        Gandalf.setGlobalParams(params);
    }

    /**
     * Forwards to trackAppEvent rather than to a setter; likewise setParam forwards to trackEvent.
     */
    public static void setGlobalParam(String key, Object value) {
        Gandalf.trackAppEvent(key, value);
    }

    public static void setParam(String eventName, String key, Object value) {
        Gandalf.trackEvent(eventName, key, value);
    }

    public static void trackEvent(String eventName, Map<String, Object> params) {
        Gandalf.trackMapEvent(eventName, params);
    }

    public static void trackPageEvent(String eventName, String pageId, Map<String, Object> params) {
        // The page id travels as a one-entry immutable map keyed page_id, separate from params;
        // trackPageAction builds the same extra.
        Gandalf.trackMapEventWithExtras(eventName, params, Collections.singletonMap("page_id", pageId));
    }

    public static void trackAction(String action, Map<String, Object> params) {
        Gandalf.trackRawEvent(action, params);
    }

    public static void trackNetwork(String callback, HttpMethod method, int code, int count, long duration,
                                    Map<String, Object> params) {
        // A null method throws NullPointerException at name().
        Gandalf.trackRequest(callback, Gandalf.HttpMethod.valueOf(method.name()), code, count, duration, params);
    }

    public static void trackNetworkWithMessage(String callback, HttpMethod method, int code, int count, long duration, String body,
                                               Map<String, Object> params) {
        Gandalf.trackRequestWithBody(callback, Gandalf.HttpMethod.valueOf(method.name()), code, count, duration, body, params);
    }

    public static void trackCount(String action, int amount) {
        Gandalf.trackCountEvent(action, amount);
    }

    /**
     * pause forwards to sendInitEvent and resume forwards to initFramework.
     */
    public static void pause() {
        Gandalf.sendInitEvent();
    }

    public static void resume() {
        Gandalf.initFramework();
    }

    public static void trackDuration(String event, long duration, Map<String, Object> params) {
        Gandalf.cacheNetworkEvent(event, duration, params);
    }

    public static void trackLatency(String host, long duration, Map<String, Object> params) {
        Gandalf.cacheImageEvent(host, duration, params);
    }

    public static void trackPageView(String pageName, String referrer, Map<String, Object> params) {
        Gandalf.trackRemoteEvent(pageName, referrer, params);
    }

    public static void trackLog(int level, String message, Map<String, Object> extra) {
        Gandalf.trackNumberedEvent(level, message, extra);
    }

    public static void trackPageAction(String actionName, String name, String page, Map<String, Object> params) {
        Gandalf.trackRemoteEventWithExtras(actionName, name, params, Collections.singletonMap("page_id", page));
    }

    /**
     * Wraps the arguments in a framework Event and sends it down the same path as
     * trackGandalfEvent.
     */
    public static void trackApp(FrameworkApp app, String event, Map params) {
        trackGandalfEvent(Event.framework(app, event, params));
    }

    public static void trackGandalfEvent(Event event) {
        Gandalf.sendEventWithPolicy(event);
    }

    public static void flush() {
        Gandalf.flush();
    }
}
