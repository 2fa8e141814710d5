package me.ele.gandalf;

import me.ele.log.Logger2;
import me.ele.configmanager.ConfigManager;
import me.ele.configmanager.OnlineConfig;

/**
 * Holds the report interval in seconds and backs off after repeated failures.
 */
class DynamicTimer implements ConfigManager.ConfigListener {

    private static final String TAG = "Gandalf.DynamicTimer";

    //start from config period
    private int currentPeriod = RemoteControl.getReportPeriod();

    //double period if failure occurs twice in succession
    private int failureCount = 0;

    //period last read from config
    private int lastPeriod = currentPeriod;

    public DynamicTimer() {
        ConfigManager.addListener(this);
    }

    @Override
    public void onConfigChanged(OnlineConfig oc) {
        int newPeriod = RemoteControl.getReportPeriod();//newPeriod from config
        // Only a real change of the configured period resets the backoff. Other config updates
        // keep the doubled interval.
        if (newPeriod != lastPeriod) {//if config period has been changed
            currentPeriod = newPeriod;//reset current
            lastPeriod = newPeriod;//reset last
            failureCount = 0;//reset fail count
        }
    }

    public int getIntervalMillis() {
        // Even the 3600 s cap gives 3,600,000 ms, which fits in an int.
        return currentPeriod * 1000;
    }

    //double period if failure occurs twice in succession
    public void adjustPeriod(boolean success) {
        if (!success) {
            failureCount++;
            if (failureCount >= 2) {
                failureCount = 0;//reset fail count
                // From 30 s the interval becomes 60 after two failures and 120 after four, up to
                // the 3600 cap.
                currentPeriod = currentPeriod << 1;//double period
                if (currentPeriod > RemoteControl.MAX_PERIOD_SECONDS) {
                    currentPeriod = RemoteControl.MAX_PERIOD_SECONDS;
                }
            }
        } else {
            // Any success returns the interval to the configured period.
            currentPeriod = RemoteControl.getReportPeriod();//reset to config period
            lastPeriod = currentPeriod;//reset last
            failureCount = 0;//reset fail count
        }
        Logger2.log(TAG, currentPeriod + " " + failureCount);
    }

}
