/*
 * Supplies the path, headers and environment for the built-in upgrade check and receives its
 * result on the main thread. Subclasses need to implement only onVersionInfo.
 */
package me.ele.upgrademanager;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.Map;

import me.ele.foundation.EnvManager;

public abstract class UpgradeConfig {

    public UpgradeEnv.Path getPath() {
        return UpgradeEnv.Path.LATEST;
    }

    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    public UpgradeEnv getEnv() {
        // Chosen from EnvManager on each call, so a change of environment applies to the next
        // check.
        return EnvManager.isProduction() ? UpgradeEnv.PRODUCTION : UpgradeEnv.TESTING;
    }

    @MainThread
    public abstract void onVersionInfo(@NonNull AppVersionInfo appInfo);

}
