/*
 * Lazily created singleton behind the upgrade API. The constructor wires UpgradePrefs into
 * UpgradeDownloader, creates the shared request builder and registers a CheckerCallback with
 * GrandClient. checker is set later from CheckerCallback.onGrandInit. Requests built from
 * UpgradeRequest.Builder come back through executeRequest to that checker, and downloads go to the
 * downloader. getInstance passes a null Context to init, so creating the instance that way depends
 * on what UpgradeUtils.resolveContext returns for null. The constructor throws when that result is
 * null.
 */
package me.ele.upgrademanager;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import me.ele.mt.grand.GrandClient;
import me.ele.upgrademanager.checker.BaseUpgradeChecker;
import me.ele.upgrademanager.download.Cancelable;
import me.ele.upgrademanager.listener.UpgradeListener;
import me.ele.upgrademanager.wrapper.AppListenerWrapper;
import me.ele.upgrademanager.wrapper.ListenerWrapper;
import me.ele.common.GsonFactory;

public final class UpgradeManager {

    static void setEnabled(boolean enabled) {
        // Enabled means auto-download on Wi-Fi for checks made through the shared builder.
        getInstance().requestFactory.setAutoDownloadOnWifi(enabled);
    }

    static void setEnvironment(UpgradeEnv env) {
        getInstance().requestFactory.setEnv(env);
    }

    static Cancelable checkUpgrade(UpgradeApi.UpgradeCallback callback) {
        return getInstance().requestFactory.checkNewVersion(new AppListenerWrapper(callback));
    }

    static Cancelable checkUpgradeWithParams(Map<String, ?> params, UpgradeApi.UpgradeCallback callback) {
        return checkUpgrade(callback);
    }

    static boolean isDownloadInProgress() {
        return getInstance().downloader.isDownloading();
    }

    static Cancelable downloadWithListener(AppVersionInfo info, LegacyUpgradeListener listener) {
        // Legacy downloads are always limited to Wi-Fi.
        return download(true, info, new ListenerWrapper(listener));
    }

    public static DownloadedApk getDownloadedApk() {
        return getInstance().downloader.getDownloadedApk();
    }

    /**
     * volatile makes the double-checked locking in init publish a fully constructed instance.
     */
    private volatile static UpgradeManager instance;

    private BaseUpgradeChecker checkerCallback;
    private PermissionDialog dialogHelper = new PermissionDialog();

    /**
     * Counts calls to executeRequest, not downloads; only the value reached by the first call
     * changes behaviour.
     */
    private AtomicInteger downloadCounter = new AtomicInteger(0);

    private UpgradePrefs prefs;
    private UpgradeDownloader downloader;

    private UpgradeRequest.Builder requestFactory;
    /**
     * Assigned an InterceptingChecker by CheckerCallback.onGrandInit; executeRequest relies on it.
     */
    UpgradeChecker checker;

    UpgradeRequest.Builder newRequestBuilderInstance() {
        return new UpgradeRequest.Builder(this);
    }

    /**
     * The counter increments on every call, before the tag is checked. If the built-in checker
     * makes the first call, the count is 1 and nothing runs; its next call gives 2 and runs. If a
     * caller's request comes first, it runs, and the built-in checker is never skipped afterwards.
     */
    Cancelable executeRequest(UpgradeRequest request) {
        // the very first request, when issued by the built-in checker, is not executed
        return downloadCounter.incrementAndGet() == 1
                && request.getTag() instanceof BaseUpgradeChecker
                ? Cancelable.EMPTY
                : checker.checkUpgrade(request);
    }

    void clearDownloadCache() {
        downloader.clear();
    }

    void checkVersion(String newVersion) {
        downloader.checkVersion(newVersion);
    }

    public static Cancelable download(AppVersionInfo info, UpgradeListener listener) {
        return download(true, info, listener);
    }

    public static Cancelable download(boolean onlyWifi, AppVersionInfo info, UpgradeListener listener) {
        return getInstance().doDownload(onlyWifi, info, listener);
    }

    public static UpgradeRequest.Builder newRequestBuilder() {
        return getInstance().newRequestBuilderInstance();
    }

    Cancelable doDownload(boolean onlyWifi, AppVersionInfo info, UpgradeListener listener) {
        // Null info or a null listener throws instead of being reported through the listener.
        if (info == null || listener == null) {
            throw new IllegalArgumentException("AppVersionInfo == null || DownloadListener == null");
        } else {
            return startDownload(onlyWifi, info, listener);
        }
    }

    Cancelable startDownload(boolean onlyWifi, AppVersionInfo info, UpgradeListener listener) {
        return downloader.startDownload(onlyWifi, info, listener);
    }

    public static void setDialogHelper(PermissionDialog dialogHelper) {
        if (dialogHelper != null) {
            // A null helper is ignored, and the current one is kept.
            getInstance().dialogHelper = dialogHelper;
        }
    }

    static PermissionDialog getDialogHelper() {
        return getInstance().dialogHelper;
    }

    public static void setUpgradeConfig(UpgradeConfig config) {
        if (config != null) {
            // Null is ignored. The config goes to the built-in checker, which reads it on each of
            // its checks.
            getInstance().checkerCallback.setConfig(config);
        }
    }

    public static void clearCache() {
        getInstance().clearDownloadCache();
    }

    public static void init(Context context) {
        // Double-checked locking: the outer test avoids the lock once the instance exists, and the
        // inner test stops two threads from both constructing it. Once the instance exists, later
        // Contexts are ignored.
        if (instance == null) {
            synchronized(UpgradeManager.class) {
                if (instance == null) {
                    instance = new UpgradeManager(UpgradeUtils.resolveContext(context));
                }
            }
        }
    }

    static UpgradeManager getInstance() {
        init(null);
        return instance;
    }

    private UpgradeManager(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        // prefs is created first because the downloader keeps it for saving and reading version
        // data.
        prefs = new UpgradePrefs(context);
        downloader = new UpgradeDownloader(context, prefs);
        requestFactory = new UpgradeRequest.Builder(this);
        checkerCallback = new CheckerCallback(this, context, GsonFactory.getGson());
        GrandClient.getInstance().register(checkerCallback);
    }

}
