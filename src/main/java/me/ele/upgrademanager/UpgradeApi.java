/*
 * Deprecated static facade that forwards each call to UpgradeManager. setEnabled toggles
 * auto-download on Wi-Fi in the shared request builder. download wraps the Cancelable of a
 * Wi-Fi-only download in a DeprecatedCancelable.
 */
package me.ele.upgrademanager;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Map;

import me.ele.upgrademanager.download.Cancelable;
import me.ele.upgrademanager.listener.AppUpgradeListener;

@Deprecated
public class UpgradeApi {

    @Deprecated
    public interface UpgradeCallback extends AppUpgradeListener {

    }

    public static int getVersionCode() {
        // Always returns 0.
        return 0;
    }

    public static void setEnabled(boolean enabled) {
        UpgradeManager.setEnabled(enabled);
    }

    public static void setEnvironment(@NonNull UpgradeEnv env) {
        UpgradeManager.setEnvironment(env);
    }

    @Deprecated
    public static DownloadedApk getDownloadedApk() {
        return UpgradeManager.getDownloadedApk();
    }

    public static Cancelable checkUpgrade(@Nullable UpgradeCallback callback) {
        return UpgradeManager.checkUpgrade(callback);
    }

    public static Cancelable checkUpgradeWithParams(@Nullable Map<String, ?> params, @Nullable UpgradeCallback callback) {
        return UpgradeManager.checkUpgradeWithParams(params, callback);
    }

    public static boolean isDownloading() {
        return UpgradeManager.isDownloadInProgress();
    }

    public static DeprecatedCancelable download(@NonNull AppVersionInfo info, @Nullable LegacyUpgradeListener listener) {
        return new DeprecatedCancelable(UpgradeManager.downloadWithListener(info, listener));
    }

}
