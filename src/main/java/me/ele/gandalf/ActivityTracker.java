/*
 * Reports and resets the stored counters when the started-activity count is zero at a start, and
 * flushes tracked events when that count is zero after a stop. The report runs as a task on the
 * tracker's queue.
 */
package me.ele.gandalf;

import android.app.Activity;

import me.ele.foundation.FrameworkApp;
import me.ele.lifecycle.ActivityLifecycleCounter;

class ActivityTracker extends ActivityLifecycleCounter {

    @Override
    public void onActivityStarted(Activity activity) {
        // The count is read before super runs, so it reflects the state before this start;
        // onActivityStopped reads it after super instead.
        if (getStartedCount() == 0) {
            Gandalf.getTracker().post(new ReportCountTask());
        }
        super.onActivityStarted(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
        if (getStartedCount() == 0) {
            Gandalf.flush();
        }
    }

    private static class ReportCountTask implements Runnable {
        @Override
        public void run() {
            // Initialises the framework, sends the whole counter snapshot as one app-scoped event,
            // then flushes.
            Gandalf.initFramework();
            Gandalf.trackAppScopedEvent(FrameworkApp.TRACKER, Counter.TRACK_COUNT_KEY, Counter.snapshotAndReset());
            Gandalf.flush();
        }
    }
}
