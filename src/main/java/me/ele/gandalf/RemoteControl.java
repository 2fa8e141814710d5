/*
 * Turns the tracker's remote SDK config into an on/off switch, permitted event types, a report
 * period in seconds and a batch size, each read fresh per call.
 */
package me.ele.gandalf;

import java.util.Set;

import me.ele.log.Logger2;
import me.ele.configmanager.ConfigManager;
import me.ele.configmanager.OnlineConfig;
import me.ele.configmanager.RegisteredSdk;

public class RemoteControl {

    private static final String TAG = "Gandalf.RemoteControl";

    static final int MIN_PERIOD_SECONDS = 30;
    static final int DEFAULT_PERIOD_SECONDS = 30;
    static final int MAX_PERIOD_SECONDS = 60 * 60;//3600, 1 hour
    static final int DEFAULT_BATCH_SIZE = 100;
    static final int MIN_BATCH_SIZE = 20;
    static final int MAX_BATCH_SIZE = 1000;

    public static boolean isEnabled() {
        // The ganmo value is a Mode ordinal; a missing key counts as open, and only the close
        // value disables tracking.
        return getRemoteConfig().getInt("ganmo", Mode.open.ordinal()) != Mode.close.ordinal();
    }

    public static Set<EventType> getPermittedEventTypes() {
        int mode = getRemoteConfig().getInt("ganmo", Mode.open.ordinal());
        Logger2.log(TAG, "mode: " + mode);
        return EventType.permittedTypes(mode == Mode.primary.ordinal());
    }

    public static int getReportPeriod() {
        int period = getRemoteConfig().getInt("ganpe", DEFAULT_PERIOD_SECONDS);
        // A period under the minimum falls back to the default, not the minimum: 10 gives 30 and
        // 5000 gives 3600.
        period = period < MIN_PERIOD_SECONDS ? DEFAULT_PERIOD_SECONDS : period;
        period = period > MAX_PERIOD_SECONDS ? MAX_PERIOD_SECONDS : period;
        Logger2.log(TAG, "period: " + period);
        return period;
    }

    public static int getBatchSize() {
        int batch = getRemoteConfig().getInt("ganma", DEFAULT_BATCH_SIZE);
        // Batch size is clamped to 20..1000, so 5 gives 20.
        batch = batch < MIN_BATCH_SIZE ? MIN_BATCH_SIZE : batch;
        batch = batch > MAX_BATCH_SIZE ? MAX_BATCH_SIZE : batch;
        Logger2.log(TAG, "batch: " + batch);
        return batch;
    }

    private static OnlineConfig getRemoteConfig() {
        return ConfigManager.getInstance().getSdkConfig(RegisteredSdk.GANDALF, true);
    }

    private enum Mode {
        /**
         * Config stores these by ordinal, so reordering them changes what stored values mean.
         */
        open, close, primary;
    }

}
