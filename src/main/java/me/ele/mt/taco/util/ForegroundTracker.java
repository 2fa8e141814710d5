/*
 * A single shared instance plugs an activity lifecycle counter into the Application once register
 * runs. It turns the counter's started count into foreground, resume and background events.
 * Listeners sit in a list guarded by its own monitor and are copied before each dispatch.
 * Callbacks therefore run outside the lock, and a listener may add others without disturbing the
 * loop.
 */
package me.ele.mt.taco.util;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import me.ele.lifecycle.ActivityLifecycleCounter;

/**
 * Reports the first activity start and resume of this process, and the stop of its last started
 * activity, to listeners. Inactive until register is called with the Application.
 */
public class ForegroundTracker {

    private static ForegroundTracker sInstance = new ForegroundTracker();

    /**
     * All callbacks have empty defaults, so a subclass overrides only the one it needs.
     */
    public static abstract class ForegroundListener {
        public void onForeground() {
        }

        public void onBackground() {
        }

        public void onForegroundResume() {
        }
    }

    public static ForegroundTracker getInstance() {
        return sInstance;
    }

    /**
     * Duplicates are kept, so a listener added twice is called twice, and nothing removes one.
     */
    private final List<ForegroundListener> listeners = new ArrayList<ForegroundTracker.ForegroundListener>();
    private boolean registered = false;
    private final ActivityLifecycleCounter lifecycleCallbacks = new ActivityLifecycleCounter() {
        @Override
        public void onActivityStarted(Activity activity) {
            super.onActivityStarted(activity);
            // The count is read after the super call; exactly 1 fires onForeground, and starts at
            // any other count stay silent.
            if (getStartedCount() == 1) {
                dispatchOnStart();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Unlike the other two callbacks, this one doesn't call super. It fires on every
            // resume while the count is 1, not just the first.
            if (getStartedCount() == 1) {
                dispatchOnResume();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            super.onActivityStopped(activity);
            // Fires when the last started activity stops.
            if (getStartedCount() == 0) {
                dispatchOnStop();
            }
        }
    };

    private ForegroundTracker() {
    }

    public void addListener(ForegroundListener ForegroundListener) {
        synchronized (listeners) {
            listeners.add(ForegroundListener);
        }
    }

    /**
     * Synchronized and guarded by a flag, so repeated calls add the callbacks to the Application
     * only once.
     */
    public synchronized void register(Application application) {
        if (!registered) {
            registered = true;
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * True while the counter reports no started activity.
     */
    public boolean isBackground() {
        return lifecycleCallbacks.getStartedCount() <= 0;
    }

    private void dispatchOnResume() {
        ForegroundListener[] copies = snapshotListeners();
        for (ForegroundListener listener : copies) {
            listener.onForegroundResume();
        }
    }

    private void dispatchOnStart() {
        ForegroundListener[] copies = snapshotListeners();
        for (ForegroundListener listener : copies) {
            listener.onForeground();
        }
    }

    private void dispatchOnStop() {
        ForegroundListener[] copies = snapshotListeners();
        for (ForegroundListener listener : copies) {
            listener.onBackground();
        }
    }

    private ForegroundListener[] snapshotListeners() {
        synchronized (listeners) {
            return listeners.toArray(new ForegroundListener[listeners.size()]);
        }
    }
}
