package me.ele.mars.manager.contract;

import android.content.Context;

/**
 * Contract to start tracker
 */
@SuppressWarnings("unused")
public interface TrackStarterContract {

    /**
     * TrackStarter does this by scheduling TrackService through AlarmManager.
     */
    void start(Context context);
}
