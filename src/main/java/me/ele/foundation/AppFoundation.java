package me.ele.foundation;

import android.app.Application;

/**
 * Entry point of the foundation SDK: call from Application.onCreate before any other in-house SDK,
 * since FrameworkApp, the config manager and the loggers read the context from AppInfo.
 */
public class AppFoundation {

    private AppFoundation() {
    }

    public static void init(Application application) {
        AppInfo.init(application);
        EnvManager.init(application);
    }
}
