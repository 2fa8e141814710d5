/*
 * Sets up the application separately in each process. attachBaseContext runs in every process and
 * installs multidex and the foundation library. onCreate then runs init() only when the current
 * process name equals the package name; that name is found by matching this pid against
 * ActivityManager's running processes. init() builds the Dagger component and publishes the static
 * instance. It then installs LeakCanary and picks the SDK environment from the build type. After
 * that it sets up Log4j, the tracker and its event table, the AndFix patch flow, TCAgent, the Taco
 * push client, the version-change reset of cached configs and the upgrade manager. The static
 * accessors, and the fields they expose, stay null in every other process.
 */
package me.ele.mars.android;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.alipay.euler.andfix.patch.PatchManager;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.tendcloud.tenddata.TCAgent;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.foundation.AppFoundation;
import me.ele.foundation.EnvManager;
import me.ele.mars.di.component.AppComponent;
import me.ele.mars.di.component.DaggerAppComponent;
import me.ele.mars.di.module.AppModule;
import me.ele.mars.manager.PushNotifier;
import me.ele.mars.model.TrackEvent;
import me.ele.mars.track.TrackHelper;
import me.ele.mars.util.ApkChannelReader;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.LogUtils;
import me.ele.mars.util.PreferenceStore;
import me.ele.mars.util.StorageUtils;
import me.ele.mt.taco.MessageCallback;
import me.ele.mt.taco.TacoDispatchListener;
import me.ele.mt.taco.TacoFacade;
import me.ele.mt.taco.internal.TacoEnv;
import me.ele.multidex.MultiDexHelper;
import me.ele.patch.PatchManager2;
import me.ele.patch.exposed.PatchErrorListener;
import me.ele.patch.exposed.PatchType;
import me.ele.patch.manager.PatchEnv;
import me.ele.patch.manager.PatchListener;
import me.ele.patch.b.PatchInfo;
import me.ele.patch.report.PatchReporter;
import me.ele.patch.report.Status;
import me.ele.tracker.Tracker;
import me.ele.upgrademanager.UpgradeManager;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class AppContext extends Application {

    /**
     * Set only inside init(), so it stays null before onCreate and in any process other than the
     * main one.
     */
    private static AppContext instance;
    private AppComponent appComponent;
    /**
     * Click events keyed by their numeric id; the same id is also the first TrackEvent argument,
     * as a string. It is filled once, in initTrackEvents().
     */
    private Map<Integer, TrackEvent> trackEvents;

    private static final String tcAgentAppId = "YOUR_TALKINGDATA_APP_ID";
    private static final String appKey = "YOUR_APP_KEY";
    private Logger logger;
    /**
     * The RefWatcher that LeakCanary.install returns in init(); it is read through the static
     * instance.
     */
    private RefWatcher refWatcher;

    /**
     * Goes through the static instance, so it works only after init() has run in the main process.
     */
    public static RefWatcher getRefWatcher() {
        return instance.refWatcher;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in every process right after the base context is attached, which is before any
        // onCreate.
        MultiDexHelper.installDefault(base);
        // In every process and before any provider or receiver is created: they read the context
        // from AppInfo.
        AppFoundation.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Secondary processes skip all of init(), so SDKs, the logger and the event table are
        // never set up there.
        if (isMainProcess()) {
            init();
        }
    }

    private void init() {
        initAppComponent();
        instance = this;
        refWatcher = LeakCanary.install(this);

        // Must precede initTaco, which reads getBuildType() from this manager.
        GlobalDataManager.getInstance().initialize();
        // The SDKs follow the environment picked in About: debug and alta are their testing side.
        EnvManager.setEnv("release".equals(GlobalDataManager.getInstance().getBuildType())
                ? EnvManager.Env.PRODUCTION : EnvManager.Env.TESTING);
        initLogger();
        initTracker();
        getAppComponent().fileHelper().prepare();
        initPatch();
        initTcAgent();
        initTaco();
        refreshChannel();
        UpgradeManager.init(this);
    }

    /**
     * 初始化Log4j
     */
    private void initLogger() {
        // All app logging goes through the logger named "mars", which configureLogger sets up
        // right after.
        this.logger = Logger.getLogger("mars");
        configureLogger();
    }

    private void configureLogger() {
        final LogConfigurator logConfigurator = new LogConfigurator();

        // Output goes only to a file, because the logcat appender is turned off further down.
        logConfigurator.setFileName(StorageUtils.getHttpLogPath(CommonUtils.getLogFileName()));
        // Root level DEBUG passes everything, while loggers under org.apache are limited to ERROR.
        logConfigurator.setRootLevel(Level.DEBUG);
        logConfigurator.setLevel("org.apache", Level.ERROR);
        logConfigurator.setUseLogCatAppender(false);
        // Each line holds the date, a level padded to five characters, the last two segments of
        // the logger name, the source line number and the message.
        logConfigurator.setFilePattern("%d %-5p [%c{2}]-[%L] %m%n");
        // The file size limit is 5 × 1024 × 1024 = 5,242,880 bytes.
        logConfigurator.setMaxFileSize(1024 * 1024 * 5);
        // Flushing on every write means lines already logged are not lost if the process dies.
        logConfigurator.setImmediateFlush(true);
        logConfigurator.configure();
    }

    private void initTracker() {
        Tracker.init();
        // The event table is filled between Tracker.init() and setting the global params.
        initTrackEvents();
        Tracker.setGlobalParams(TrackHelper.buildCommonParams());
    }

    private void initTrackEvents() {
        // Each entry holds the id as a string, a click label, the page label, and a number that
        // groups entries by page; for example, all seven login and register entries share 510.
        trackEvents = new HashMap<>();
        trackEvents.put(2433, new TrackEvent("2433", "点击“注册”", "登录/注册", 510));
        trackEvents.put(2434, new TrackEvent("2434", "点击“登录”", "登录/注册", 510));
        trackEvents.put(2435, new TrackEvent("2435", "点击“短信验证码登录”", "登录/注册", 510));
        trackEvents.put(2436, new TrackEvent("2436", "点击“微信登录”", "登录/注册", 510));
        trackEvents.put(2437, new TrackEvent("2437", "点击“注册下一步”", "登录/注册", 510));
        trackEvents.put(2438, new TrackEvent("2438", "点击“设置密码确认”", "登录/注册", 510));
        trackEvents.put(2439, new TrackEvent("2439", "点击“设置密码跳过”", "登录/注册", 510));
        trackEvents.put(2440, new TrackEvent("2440", "点击“个人信息”", "我", 493));
        trackEvents.put(2441, new TrackEvent("2441", "点击“我的工作”", "我", 493));
        trackEvents.put(2442, new TrackEvent("2442", "点击“我的钱包”", "我", 493));
        trackEvents.put(2443, new TrackEvent("2443", "点击“我的收藏”", "我", 493));
        trackEvents.put(2444, new TrackEvent("2444", "点击“关于我们", "我", 493));
        trackEvents.put(2445, new TrackEvent("2445", "点击“意见反馈”", "我", 493));
        trackEvents.put(2446, new TrackEvent("2446", "点击“设置”", "我", 493));
        trackEvents.put(2447, new TrackEvent("2447", "点击“通知中心”", "我", 493));
        trackEvents.put(2448, new TrackEvent("2448", "点击“姓名”", "个人信息", 501));
        trackEvents.put(2449, new TrackEvent("2449", "点击“性别”", "个人信息", 501));
        trackEvents.put(2450, new TrackEvent("2450", "点击“城市”", "个人信息", 501));
        trackEvents.put(2451, new TrackEvent("2451", "点击“身份信息提交”", "个人信息", 501));
        trackEvents.put(2452, new TrackEvent("2452", "点击“添加银行卡绑定”", "个人信息", 501));
        trackEvents.put(2453, new TrackEvent("2453", "点击“解绑”", "个人信息", 501));
        trackEvents.put(2454, new TrackEvent("2454", "点击“提交”", "身份信息", 503));
        trackEvents.put(2455, new TrackEvent("2455", "点击“提交”", "银行卡", 502));
        trackEvents.put(2456, new TrackEvent("2456", "点击“手机号绑定”", "设置", 500));
        trackEvents.put(2457, new TrackEvent("2457", "点击“微信号绑定”", "设置", 500));
        trackEvents.put(2458, new TrackEvent("2458", "点击“登录密码修改”", "设置", 500));
        trackEvents.put(2459, new TrackEvent("2459", "点击“支付密码设置”", "设置", 500));
        trackEvents.put(2460, new TrackEvent("2460", "点击“提现”", "我的钱包", 497));
        trackEvents.put(2461, new TrackEvent("2461", "点击“下一步”", "我的钱包", 497));
        trackEvents.put(2462, new TrackEvent("2462", "点击“提交密码成功”", "我的钱包", 497));
        trackEvents.put(2463, new TrackEvent("2463", "点击“兼职单详情”", "我的工作", 496));
        trackEvents.put(2464, new TrackEvent("2464", "点击“拒绝邀请”", "我的工作", 496));
        trackEvents.put(2465, new TrackEvent("2465", "点击“接受邀请”", "我的工作", 496));
        trackEvents.put(2466, new TrackEvent("2466", "点击“开始工作", "我的工作", 496));
        trackEvents.put(2467, new TrackEvent("2467", "点击“结束工作”", "我的工作", 496));
        trackEvents.put(2468, new TrackEvent("2468", "点击“评价”", "我的工作", 496));
        trackEvents.put(2469, new TrackEvent("2469", "点击“催款”", "我的工作", 496));
        trackEvents.put(2470, new TrackEvent("2470", "点击“取消报名”", "我的工作", 496));
        trackEvents.put(2471, new TrackEvent("2471", "点击“拒绝邀请”", "兼职单详情", 495));
        trackEvents.put(2472, new TrackEvent("2472", "点击“接受邀请”", "兼职单详情", 495));
        trackEvents.put(2473, new TrackEvent("2473", "点击“开始工作", "兼职单详情", 495));
        trackEvents.put(2474, new TrackEvent("2474", "点击“结束工作”", "兼职单详情", 495));
        trackEvents.put(2475, new TrackEvent("2475", "点击“评价”", "兼职单详情", 495));
        trackEvents.put(2476, new TrackEvent("2476", "点击“催款”", "兼职单详情", 495));
        trackEvents.put(2477, new TrackEvent("2477", "点击“取消报名”", "兼职单详情", 495));
        trackEvents.put(2478, new TrackEvent("2478", "点击“任务详情”", "兼职单详情", 495));
        trackEvents.put(2479, new TrackEvent("2479", "点击“城市”", "兼职", 492));
        trackEvents.put(2480, new TrackEvent("2480", "点击“分类”", "兼职", 492));
        trackEvents.put(2481, new TrackEvent("2481", "点击“区域”", "兼职", 492));
        trackEvents.put(2482, new TrackEvent("2482", "点击“结算”", "兼职", 492));
        trackEvents.put(2483, new TrackEvent("2483", "点击“默认排序”", "兼职", 492));
        trackEvents.put(2484, new TrackEvent("2484", "点击“距离最近排序”", "兼职", 492));
        trackEvents.put(2485, new TrackEvent("2485", "点击“薪资最高排序”", "兼职", 492));
        trackEvents.put(2486, new TrackEvent("2486", "点击“任务详情”", "兼职", 492));
        trackEvents.put(2487, new TrackEvent("2487", "点击“通知中心”", "兼职", 492));
        trackEvents.put(2488, new TrackEvent("2488", "点击“报名”", "任务详情", 494));
        trackEvents.put(2489, new TrackEvent("2489", "点击“分享“", "任务详情", 494));
        trackEvents.put(2490, new TrackEvent("2490", "点击“投诉”", "任务详情", 494));
        trackEvents.put(2491, new TrackEvent("2491", "点击“拨打电话”", "任务详情", 494));
        trackEvents.put(2492, new TrackEvent("2492", "点击“餐厅详情”", "任务详情", 494));
        trackEvents.put(2493, new TrackEvent("2493", "点击“查看地址”", "任务详情", 494));
        trackEvents.put(2494, new TrackEvent("2494", "点击“招聘岗位”", "企业详情", 494));
        trackEvents.put(2495, new TrackEvent("2495", "点击“用户评价”", "企业详情", 494));
        trackEvents.put(2496, new TrackEvent("2496", "点击“工作邀请”", "通知中心", 504));
        trackEvents.put(2497, new TrackEvent("2497", "点击“工作进度通知”", "通知中心", 504));
        trackEvents.put(2498, new TrackEvent("2498", "点击“投诉意见反馈”", "通知中心", 504));
        trackEvents.put(2499, new TrackEvent("2499", "点击“系统消息”", "通知中心", 504));
    }

    public Map<Integer, TrackEvent> getTrackEvents() {
        // Returns the live map rather than a copy, and null outside the main process.
        return trackEvents;
    }

    private void initTcAgent() {
        // The channel is cached in preferences. The APK is read only when the stored value is
        // blank, and the result is then saved, so later launches skip that read.
        String channel = PreferenceStore.getChannel();
        if (CommonUtils.isBlank(channel)) {
            channel = ApkChannelReader.getChannel();
            PreferenceStore.setChannel(channel);
        }

        TCAgent.init(this, tcAgentAppId, channel);
        // Lets the TCAgent SDK report uncaught exceptions as well.
        TCAgent.setReportUncaughtExceptions(true);
    }

    private void initPatch() {
        // The patch environment follows the EnvManager value set in init(), and the build version
        // passed is "210".
        PatchManager2.newOptionsBuilder()
                .setEnv(EnvManager.isProduction() ? PatchEnv.PRODUCTION : PatchEnv.BETA)
                .setDebug(false)
                .setPatchType(PatchType.PATCH_ANDFIX)
                .setAppBuildVersion(String.valueOf(210))
                .build(new PatchListener() {
                    @Override
                    public void onPatchReady(PatchInfo patchInfo) {
                        // Only the download outcome is handled; onProgress, onCancel and onError do
                        // nothing, so those cases are neither logged nor reported.
                        LogUtils.log("有补丁包" + patchInfo.getPatchFileName());
                        // Once a patch is found it is downloaded right away; the patch itself is
                        // applied only in onSuccess.
                        PatchManager2.downloadPatch(patchInfo, new PatchErrorListener() {
                            @Override
                            public void onProgress(int progress) {
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onSuccess(File installFile) {
                                // INSTALL is reported before the patch is applied, and INSTALLED
                                // only after addPatch returns.
                                PatchReporter.report(Status.INSTALL, PatchType.PATCH_ANDFIX);
                                PatchManager patchManager = getAppComponent().patchManager();

                                // Follows the AndFix call order: init with the app version,
                                // loadPatch for patches already stored, then addPatch for the
                                // newly downloaded file.
                                patchManager.init("2.1.9");
                                patchManager.loadPatch();
                                try {
                                    // The catch only logs; the INSTALLED report is sent only when
                                    // this line does not throw.
                                    patchManager.addPatch(installFile.getPath());
                                    LogUtils.log("addPatch sucess");
                                    PatchReporter.report(Status.INSTALLED, PatchType.PATCH_ANDFIX);
                                } catch (IOException e) {
                                    LogUtils.log("addPatch error");
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {

                            }
                        });
                    }

                    // Called when no patch is available; it only logs that.
                    @Override
                    public void load() {
                        LogUtils.log("没有补丁包");
                    }
                });
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    private void initAppComponent() {
        // AppModule gets this Application, so anything it provides shares the application context.
        this.appComponent = DaggerAppComponent.builder()
                .setAppModule(new AppModule(this))
                .build();
    }

    /**
     * Only the main process runs the application setup.
     */
    public boolean isMainProcess() {
        // getCurrentProcessName() returns null when no process matches, and equals(null) is false,
        // so a failed lookup skips init().
        if (getPackageName().equals(getCurrentProcessName())) {
            return true;
        } else {
            return false;
        }
    }

    public String getCurrentProcessName() {
        // Finds the name by walking the running processes and returning the one whose pid equals
        // this process's pid. A secondary process named like "package:push" never equals the
        // package name.
        ActivityManager mActivityManager = (ActivityManager) getSystemService
                (Context.ACTIVITY_SERVICE);
        if (mActivityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> appProcessList = mActivityManager
                    .getRunningAppProcesses();
            // A null process list is treated the same as no match.
            if (appProcessList == null) {
                return null;
            }

            for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
                if (appProcess.pid == android.os.Process.myPid()) {
                    return appProcess.processName;
                }
            }
        }

        // Reached when the activity service is missing or no running process has this pid.
        return null;
    }

    private void refreshChannel() {
        // Clears the cached city and filter configs whenever the version name changes. For
        // example, stored "2.1.8" and current "2.1.9" clear both and store "2.1.9". On first run
        // the stored value is null, and equals(null) is false, so both are cleared too.
        String lastVersion = PreferenceStore.getAppVersion();
        String newVersion = CommonUtils.getVersionName();
        if (!newVersion.equals(lastVersion)) {
            PreferenceStore.setCityConfig("");
            PreferenceStore.setFilterConfig("");
            PreferenceStore.setAppVersion(newVersion);
        }
    }

    /**
     * Null until init() has run, and always null in secondary processes.
     */
    public static AppContext getInstance() {
        return instance;
    }

    private void initTaco() {
        // getBuildType() must not be null; it is logged and then dereferenced.
        Log.e("env", GlobalDataManager.getInstance().getBuildType());
        // The build type picks the Taco environment and credentials: debug gives ALPHA, alta gives
        // BETA and release gives RELEASE. Any other value skips TacoFacade.init.
        if (GlobalDataManager.getInstance().getBuildType().equals("debug")) {
            TacoFacade.init(this, TacoEnv.ALPHA, "YOUR_TACO_ALPHA_APP_ID", "YOUR_TACO_ALPHA_SECRET");
        } else if (GlobalDataManager.getInstance().getBuildType().equals("alta")) {
            TacoFacade.init(this, TacoEnv.BETA, "YOUR_TACO_BETA_APP_ID", "YOUR_TACO_BETA_SECRET");
        } else if (GlobalDataManager.getInstance().getBuildType().equals("release")) {
            TacoFacade.init(this, TacoEnv.RELEASE, "YOUR_TACO_RELEASE_APP_ID", "YOUR_TACO_RELEASE_SECRET");
        }

        // Every dispatched push goes through PushChainHandler first; message payloads then reach
        // the callback.
        TacoFacade.getTaco()
                .addDispatchListener(new PushChainHandler())
                .setMessageCallback(new MessageCallback() {
                    @Override
                    public void onMessage(@NonNull String topic, @NonNull byte[] message, @NonNull String tag) {
                        // The payload bytes are decoded with the platform default charset and
                        // shown as a notification text.
                        PushNotifier.showPushNotification(AppContext.getInstance(), new String(message));
                    }
                });
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // The trim level is passed unchanged to TacoFacade.setLogLevel.
        TacoFacade.setLogLevel(level);
    }

    public Logger getLogger() {
        return logger;
    }

    /**
     * Being static, it holds no reference to the Application. It logs each request and then calls
     * proceed(), which passes the request on along the chain.
     */
    private static class PushChainHandler implements TacoDispatchListener {
        @Override
        public void onDispatch(TacoDispatchListener.Chain taskChain) {
            LogUtils.logWithTag("push", "chain = " + taskChain.request().toString());
            taskChain.proceed();
        }
    }
}
