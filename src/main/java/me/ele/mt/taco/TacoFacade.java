/*
 * Static entry point that sets up the push connection once per process. init is synchronized and
 * guarded by initialized. In the main process it wires the binder, foreground tracking and network
 * listener, sets the environment and builds the ITaco. Other processes only start TacoSocketClient
 * from its cache. Until the main process creates the real instance, taco is NoopTaco, so the
 * delegating setters act on that.
 */
package me.ele.mt.taco;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import me.ele.mt.taco.internal.TacoEnv;
import me.ele.mt.taco.internal.impl.NoopTaco;
import me.ele.mt.taco.internal.impl.TacoFactory;
import me.ele.mt.taco.internal.receiver.NetworkChangeReceiver;
import me.ele.mt.taco.util.DebugFlags;
import me.ele.mt.taco.util.ForegroundTracker;
import me.ele.mt.taco.util.ProcessUtils;
import me.ele.sdk.taco.TacoSocketClient;
import me.ele.sdk.taco.contentprovide.PushProcess;
import me.ele.sdk.taco.service.TacoService;
import me.ele.skynet.core.SkynetInitializer;

public final class TacoFacade {
    /**
     * Stays NoopTaco in non-main processes and before init, so setUserId, logout and
     * setMessageCallback can be called at any time without a null check.
     */
    private static ITaco taco = NoopTaco.INSTANCE;
    private static boolean initialized = false;

    public synchronized static void init(Application app, TacoEnv env, String username, String password) {
        // This check comes before the initialized check, so a null app throws even after a
        // successful init.
        if (app == null) {
            throw new NullPointerException();
        }

        // 已经初始化不重复执行了
        if (initialized) {
            return;
        }

        // Runs in every process, before the main-process check.
        SkynetInitializer.init(app);

        // 主进程
        if (ProcessUtils.isMainProcess(app)) {
            PushProcess.connectBinder();

            ForegroundTracker.getInstance().register(app);

            // 注册网络变化接收器
            NetworkChangeReceiver.register(app);

            // Reads the static taco when the event fires, so it uses the instance assigned below.
            // Network available calls reset; network lost calls stop.
            NetworkChangeReceiver.addListener(new NetworkChangeReceiver.ConnectionListener() {
                @Override
                public void onConnectionChanged(boolean isAvailable) {
                    if (isAvailable) {
                        taco.reset();
                    } else {
                        taco.stop();
                    }
                }
            });

            // 设置环境
            TacoEnv.setEnv(env);

            // The environment is set just above, before the factory is asked for an instance.
            taco = new TacoFactory().create(app, username, password);
            // On first launch no reset happens here; the callback resets in onStart and starts in
            // onComplete. On later launches reset is called immediately.
            if (ReinstallChecker.isFirstLaunch(app)) {
                taco.setCallback(new ITaco.TacoCallback() {
                    @Override
                    public void onStart() {
                        taco.reset();
                    }

                    @Override
                    public void onComplete() {
                        taco.start();
                    }
                });
            } else {
                taco.reset();
            }
        } else {
            // taco stays NoopTaco in this branch; only the socket client is started.
            TacoSocketClient.getInstance().init(false, app, null);
            TacoSocketClient.getInstance().startFromCache();
        }


        // Set only after all setup, so an exception above leaves it false and a later init call
        // runs again.
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static ITaco getTaco() {
        return taco;
    }

    /**
     * 推荐使用 {@link #init(Application, TacoEnv, String, String)} 代替
     */
    @Deprecated
    public static void initRelease(@NonNull Application app, String username, String password) {
        initWithEnv(app, TacoEnv.RELEASE, username, password);
    }

    /**
     * 推荐使用 {@link #init(Application, TacoEnv, String, String)} 代替
     */
    @Deprecated
    public static void initAlpha(@NonNull Application app, String username, String password) {
        initWithEnv(app, TacoEnv.ALPHA, username, password);
    }

    /**
     * 推荐使用 {@link #init(Application, TacoEnv, String, String)} 代替
     */
    @Deprecated
    public static void initBeta(@NonNull Application app, String username, String password) {
        initWithEnv(app, TacoEnv.BETA, username, password);
    }

    private synchronized static void initWithEnv(Application app, TacoEnv env, String username, String
            password) {
        // The first call creates the instance through init. After a main-process init, later calls
        // only change the environment and credentials. In a non-main process taco stays NoopTaco,
        // so init is called again but returns at the initialized check.
        if (taco instanceof NoopTaco) {
            init(app, env, username, password);
        } else {
            taco.setEnv(env, username, password);
        }
    }

    public static void setLogLevel(int level) {
        TacoSocketClient.getInstance().onHeartbeat(level);
    }

    public static void setUserId(String userId) {
        taco.setAlias(userId);
    }


    public static void logout() {
        // Replaces any callback set during init with EMPTY, including the first-launch one.
        taco.setCallback(ITaco.TacoCallback.EMPTY);
    }

    public static void setMessageCallback(MessageCallback callback) {
        taco.setMessageCallback(callback);
    }

    public static void setLogEnabled(boolean enabled) {
        DebugFlags.setEnabled(enabled);
    }

    public static void setDebugEnabled(boolean debugEnabled) {
        DebugFlags.setDebugMode(debugEnabled);
    }

    public static void setAlias(String alias) {
        TacoService.sendOpenAck(alias);
    }

    static class ReinstallChecker {
        private static final String PREF_NAME = "_reinstall_checker";
        private static final String FLAG_KEY = "_app_flag";

        private static final int CURRENT_FLAG = 1;

        /**
         * Example: on a fresh install the flag is missing, so it reads as -1; since -1 differs
         * from 1, it writes 1 and returns true. On the next launch it reads 1 and returns false.
         * Raising CURRENT_FLAG makes one more launch report true.
         */
        static boolean isFirstLaunch(@NonNull Context context) {
            SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            int flag = pref.getInt(FLAG_KEY, -1);
            if (flag != CURRENT_FLAG) {
                // apply() writes asynchronously; the result comes from the local flag, so it does
                // not wait on the write.
                pref.edit().putInt(FLAG_KEY, CURRENT_FLAG).apply();
            }
            return flag != CURRENT_FLAG;
        }
    }

}
