/*
 * Collects a name-to-version map over all FrameworkApp values and tracks it once as an app-scoped
 * framework_versions event; later init calls return at once.
 */
package me.ele.gandalf.framework;

import java.util.HashMap;
import java.util.Map;

import me.ele.foundation.FrameworkApp;
import me.ele.gandalf.Gandalf;

/**
 * Reports, once per process, the version of each in-house SDK found in the app.
 */
public class FrameworkService {

    private static boolean initialized;

    private FrameworkService() {
    }

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        // The flag is set before the map is built, so later calls return at once even if building
        // or tracking throws.
        initialized = true;
        Map<String, Object> versions = new HashMap<>();
        for (FrameworkApp app : FrameworkApp.values()) {
            String version = app.getVersion();
            if (version != null && !version.isEmpty()) {
                versions.put(app.getAppName(), version);
            }
        }
        Gandalf.trackAppScopedEvent(FrameworkApp.TRACKER, "framework_versions", versions);
    }
}
