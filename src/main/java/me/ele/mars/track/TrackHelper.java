/*
 * Sends analytics to me.ele.tracker.Tracker: trackEvent reports a TrackEvent as a page view,
 * trackNamedEvent reports a free-form event name, and trackStatus maps the labels of a Status's
 * right and left actions to fixed track-event ids. buildCommonParams assembles the channel and
 * user id that callers can pass as properties.
 */
package me.ele.mars.track;

import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import me.ele.mars.android.AppContext;
import me.ele.mars.manager.UserManager;
import me.ele.mars.util.ApkChannelReader;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.model.TrackEvent;
import me.ele.mars.model.enums.Status;
import me.ele.tracker.Tracker;

public class TrackHelper {

    private TrackHelper() {
    }

    public static void trackEvent(TrackEvent trackEvent, @Nullable Map<String, Object> properties) {
        // The numeric page id is sent as its decimal string, for example page 12 becomes "12".
        Tracker.trackPageView(trackEvent.getId(), String.valueOf(trackEvent.getPageId()), properties);
    }

    public static void trackNamedEvent(String eventName, @Nullable Map<String, Object> properties) {
        Tracker.trackEvent(eventName, properties);
    }

    /**
     * Each key is added only when its value is non-blank, so with no logged-in user and no channel
     * the map is empty rather than holding nulls.
     */
    public static Map<String, Object> buildCommonParams() {
        Map<String, Object> commonParams = new HashMap<>();

        String channel = ApkChannelReader.getChannel();
        String userId = UserManager.getInstance().getUserInfo() == null ? null : UserManager.getInstance().getUserInfo().getUserId();

        if (!CommonUtils.isBlank(channel)) {
            commonParams.put("channel", ApkChannelReader.getChannel());
        }

        if (!CommonUtils.isBlank(userId)) {
            commonParams.put("user_id", userId);
        }

        return commonParams;
    }

    public static void trackStatus(Status status) {
        // Right is reported before left; a null action is skipped inside trackAction.
        trackAction(status.getRight());
        trackAction(status.getLeft());
    }

    private static void trackAction(Status.Action action) {
        if (action == null) {
            return;
        }

        // Labels are compared exactly, and an unmatched label reports nothing. Each id fetched
        // from getTrackEvents must resolve to a non-null entry, since trackEvent reads its id and
        // page id.
        if ("拒绝".equals(action.getAction())) {
            trackEvent(AppContext.getInstance().getTrackEvents().get(2471), null);
            return;
        }

        if ("接单".equals(action.getAction())) {
            trackEvent(AppContext.getInstance().getTrackEvents().get(2472), null);
            return;
        }

        if ("开始工作".equals(action.getAction())) {
            trackEvent(AppContext.getInstance().getTrackEvents().get(2473), null);
            return;
        }

        if ("结束工作".equals(action.getAction())) {
            trackEvent(AppContext.getInstance().getTrackEvents().get(2474), null);
            return;
        }

        if ("评价工作".equals(action.getAction())) {
            trackEvent(AppContext.getInstance().getTrackEvents().get(2475), null);
            return;
        }

        if ("取消报名".equals(action.getAction())) {
            trackEvent(AppContext.getInstance().getTrackEvents().get(2477), null);
            return;
        }

        if ("催款".equals(action.getAction())) {
            trackEvent(AppContext.getInstance().getTrackEvents().get(2476), null);
        }
    }
}
