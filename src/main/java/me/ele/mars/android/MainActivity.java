/*
 * Runs the app's main screen, which has four bottom tabs, a back-key policy, push-target routing
 * and an in-app upgrade flow. onCreate registers with EventBus and routes any push extras through
 * handleIntent, which onNewIntent also calls. It then starts the upgrade check and, when cities
 * are stored, the location service. The upgrade check shows a release-notes dialog whose buttons
 * reach the UpgradeCheckCallback methods, and installAfterDismiss opens a progress dialog for a
 * download whose callback methods are reached the same way. onPageSelected swaps tab highlighting
 * using currentTab, and the destroyed flag set in onDestroy stops a late upgrade result from
 * showing a dialog.
 */
package me.ele.mars.android;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.ele.mars.R;
import me.ele.mars.android.home.HomeFragment;
import me.ele.mars.android.job.JobFragment;
import me.ele.mars.android.me.MeFragment;
import me.ele.mars.android.ticket.TicketFragment;
import me.ele.mars.base.BaseBottomTabsActivity;
import me.ele.mars.event.Blank;
import me.ele.mars.event.Husk;
import me.ele.mars.event.Vacant;
import me.ele.mars.manager.DatabaseHolder;
import me.ele.mars.manager.PushNotifier;
import me.ele.mars.model.enums.NotificationStatus;
import me.ele.mars.navigation.fragment.LocationFactory;
import me.ele.mars.track.TrackManager;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.LogUtils;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.util.Toaster;
import me.ele.upgrademanager.AppVersionInfo;
import me.ele.upgrademanager.DownloadedApk;
import me.ele.foundation.EnvManager;
import me.ele.upgrademanager.UpgradeEnv;
import me.ele.upgrademanager.UpgradeError;
import me.ele.upgrademanager.UpgradeManager;
import me.ele.upgrademanager.listener.AppUpgradeListener;
import me.ele.upgrademanager.listener.UpgradeListener;

public class MainActivity extends BaseBottomTabsActivity {
    /**
     * Shared by every instance because it is static. It is set on the first back press and cleared
     * by a Timer thread after two seconds, so volatile keeps that reset visible to the UI thread.
     */
    private static volatile Boolean exitPending = false;
    /**
     * Set at the end of onDestroy; onAppInfo checks it so an upgrade answer arriving after the
     * activity is gone shows no dialog.
     */
    boolean destroyed;
    /**
     * Index of the tab currently drawn as selected. It starts at 0 to match initTabs drawing the
     * home tab selected, and onPageSelected uses it to dim the old tab before storing the new
     * position.
     */
    private int currentTab;

    @Override
    protected void onNewIntent(Intent intent) {
        // Re-runs push routing for intents delivered to an already running instance, since
        // onCreate only sees the first intent.
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the other steps so onEvent can receive Blank events; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        handleIntent(getIntent());
        checkUpgrade();
        // Location tracking starts here only if the city table already has rows; otherwise it can
        // be started later by onEvent when a Blank event arrives.
        if (DatabaseHolder.getInstance().getDaoSession().getCityDao().count() > 0) {
            LocationFactory.createLocationService().start();
        }
        initBackgroundTasks();
    }

    private void initBackgroundTasks() {
        TrackManager.getInstance().trackOpen(true);
    }

    /**
     * Opens a push target only when the extras hold both a non-blank targetId and a non-zero type.
     * Bundle.getInt yields 0 for a missing key, so 0 also means no type. A null intent, null
     * extras or either value missing leaves the screen unchanged.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String targetId = null;
        int type = 0;
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            targetId = bundle.getString("targetId");
            type = bundle.getInt("type");
        }
        if (!CommonUtils.isBlank(targetId) && type != 0) {
            PushNotifier.openTarget(this, targetId, NotificationStatus.revertByType(type));
        }
    }

    private void checkUpgrade() {
        // Production builds query the production upgrade environment and all others the testing
        // one. Auto download on Wi-Fi is off, so no APK is fetched automatically and downloading
        // goes through showDownloadDialog.
        UpgradeManager.newRequestBuilder()
                .setEnv(EnvManager.isProduction() ? UpgradeEnv.PRODUCTION : UpgradeEnv.TESTING)
                .setAutoDownloadOnWifi(false)
                .checkNewVersion(new UpgradeCheckCallback() {
                    @Override
                    public void onStart() {
                        LogUtils.log("onNoNewVersion");
                    }

                    @Override
                    public void onAppInfo(final AppVersionInfo appVersionInfo) {
                        // The check answers asynchronously and may do so after onDestroy, when the
                        // activity has no window left for an AlertDialog, so the result is
                        // dropped.
                        if (destroyed) {
                            return;
                        }
                        LogUtils.log("onNewVersion");
                        StringBuilder sb = new StringBuilder();
                        List<String> notes = appVersionInfo.getReleaseNotes();
                        // Numbers the release notes from 1, one per line: notes Fix and Speed give
                        // "1.Fix", newline, "2.Speed", newline.
                        for (int i = 0; i < notes.size(); i++) {
                            sb.append((i + 1) + "." + notes.get(i) + "\n");
                        }
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainActivity.this);
                        String neutralText = null;
                        String positiveText;

                        // 是否强制更新
                        if (appVersionInfo.isForceUpgrade()) {
                            // A forced upgrade repeats a warning banner at both ends of the notes
                            // and labels the negative button as exit with a listener attached.
                            // Below, the dialog is also made non-cancelable, so the user must pick
                            // a button.
                            sb.insert(0, "***当前版本需强制升级***" + "\n\n");
                            sb.append("\n").append("***当前版本需强制升级***");
                            neutralText = "退出";
                            positiveText = "强制更新";
                        } else {
                            // An optional upgrade gets resource-string labels and a null negative
                            // listener, so that button only dismisses the dialog and the activity
                            // keeps running.
                            neutralText = ResourceUtils.getString(R.string.update_notify_cancel);
                            positiveText = ResourceUtils.getString(R.string.update_notify_download);
                        }

                        // The positive button's listener receives the same builder and version
                        // info that installAfterDismiss takes as parameters. The setCancelable
                        // argument is simply the negation of isForceUpgrade.
                        dialogBuilder
                                .setTitle(R.string.update_dialog_title)
                                .setMessage(sb.toString())
                                .setNegativeButton(neutralText, appVersionInfo.isForceUpgrade() ? MainDialogPositiveListener.create(this) : null)
                                .setPositiveButton(positiveText, MainDialogUpgradeListener.create(this, dialogBuilder, appVersionInfo))
                                .setCancelable(!appVersionInfo.isForceUpgrade() ? true : false)
                                .show();
                    }

                    final void onExitConfirmed(DialogInterface dialog, int which) {
                        MainActivity.this.finish();
                    }

                    // Dismisses a dialog freshly created from the builder, then hands the version
                    // info to showDownloadDialog for the download with progress UI.
                    final void installAfterDismiss(AlertDialog.Builder dialogBuilder, final AppVersionInfo appVersionInfo, DialogInterface dialog, int which) {
                        dialogBuilder.create().dismiss();
                        showDownloadDialog(appVersionInfo);
                    }

                    // Only logs here; download progress and results go to the separate listener
                    // passed in showDownloadDialog.
                    @Override
                    public void onSuccess(DownloadedApk downloadedApk) {
                        LogUtils.log("onApkDownloaded");
                    }

                    @Override
                    public void onError(UpgradeError error) {
                        LogUtils.log("onFailure");
                    }
                });

    }

    private void showDownloadDialog(final AppVersionInfo appVersionInfo) {

        // A horizontal bar with a maximum of 100, so onProgress percentages map directly onto it.
        // It is non-cancelable, so back presses cannot hide it while the download runs.
        final ProgressDialog downloadDialog = new ProgressDialog(MainActivity.this);
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setTitle("下载中...");
        downloadDialog.setCancelable(false);
        downloadDialog.setMax(100);
        downloadDialog.show();

        UpgradeManager.download(appVersionInfo, new UpgradeDownloadCallback() {
            @Override
            public void onStart() {
                LogUtils.log("downloadCanceled");
            }

            @Override
            public void onProgress(int percent) {
                downloadDialog.setProgress(percent);
            }

            @Override
            public void onSuccess(DownloadedApk downloadedApk) {
                LogUtils.log("downloadSuccess");
                // The cancel listener must be set before cancel(), because cancel() is what
                // invokes it. setCancelable(false) only blocks user cancellation, not this
                // programmatic call. The listener gets the version info and the downloaded APK for
                // the install step.
                downloadDialog.setOnCancelListener(MainDialogCancelListener.create(this, appVersionInfo, downloadedApk));
                downloadDialog.cancel();
            }

            // A forced upgrade makes the install prompt non-cancelable, with an exit button that
            // has a listener. An optional one offers a plain cancel button that only dismisses the
            // prompt. The install button's listener carries downloadedApk.
            void showInstallDialog(final AppVersionInfo appVersionInfo, final DownloadedApk downloadedApk, DialogInterface dialog) {
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle("安装提示")
                        .setCancelable(appVersionInfo.isForceUpgrade() ? false : true)
                        .setNegativeButton(appVersionInfo.isForceUpgrade() ? "退出" : "取消", appVersionInfo.isForceUpgrade() ? MainDialogNegativeListener.create(this) : null)
                        .setPositiveButton("安装", MainDialogDownloadListener.create(this, downloadedApk))
                        .show();
            }

            final void finishActivity(DialogInterface dialog, int which) {
                MainActivity.this.finish();
            }

            // Finishes the activity first and then installs with AppContext.getInstance() rather
            // than this activity, so the install call does not use the activity being finished.
            void installAndExit(DownloadedApk downloadedApk, DialogInterface dialog, int which) {
                MainActivity.this.finish();
                downloadedApk.install(AppContext.getInstance());
            }

            @Override
            public void onError(UpgradeError error) {
                LogUtils.log("downloadError");
                // Uses dismiss() rather than cancel(), so the cancel-listener path used on success
                // is not taken.
                downloadDialog.dismiss();
            }
        });
    }

    /**
     * Upgrade-check callback; the Main*Listener dialog listeners call back into it.
     */
    abstract class UpgradeCheckCallback implements AppUpgradeListener {
        abstract void onExitConfirmed(DialogInterface dialog, int which);

        abstract void installAfterDismiss(AlertDialog.Builder dialogBuilder, AppVersionInfo appVersionInfo, DialogInterface dialog, int which);
    }

    /**
     * Download callback; the Main*Listener dialog listeners call back into it.
     */
    abstract class UpgradeDownloadCallback implements UpgradeListener {
        abstract void showInstallDialog(AppVersionInfo appVersionInfo, DownloadedApk downloadedApk, DialogInterface dialog);

        abstract void finishActivity(DialogInterface dialog, int which);

        abstract void installAndExit(DownloadedApk downloadedApk, DialogInterface dialog, int which);
    }

    @Override
    protected void initTabs() {
        // Home is the only tab drawn selected at start, with its front icon visible and the
        // highlight colour, matching currentTab's initial 0. The other three tabs show their
        // normal back icon.
        View home = createTabView(R.drawable.ic_tab_home_uncheck, R.drawable.ic_tab_home_check, "首页");
        home.findViewById(R.id.iv_front).setAlpha(1);
        home.findViewById(R.id.iv_back).setAlpha(0);
        ((TextView) home.findViewById(R.id.tv_name)).setTextColor(0xFFFEE963);
        addTab(new HomeFragment(), home);

        View job = createTabView(R.drawable.ic_tab_job_uncheck, R.drawable.ic_tab_job_check, "全部兼职");
        job.findViewById(R.id.iv_front).setAlpha(0);
        job.findViewById(R.id.iv_back).setAlpha(1);
        addTab(new JobFragment(), job);

        View task = createTabView(R.drawable.ic_tab_ticket_uncheck, R.drawable.ic_tab_ticket_check, "我的工作");
        task.findViewById(R.id.iv_front).setAlpha(0);
        task.findViewById(R.id.iv_back).setAlpha(1);
        addTab(new TicketFragment(), task);

        View user = createTabView(R.drawable.ic_tab_me_uncheck, R.drawable.ic_tab_me_check, "我");
        user.findViewById(R.id.iv_front).setAlpha(0);
        user.findViewById(R.id.iv_back).setAlpha(1);
        addTab(new MeFragment(), user);
    }

    /**
     * Stacks two icons: iv_back holds the normal icon and iv_front the selected one, so selection
     * is shown by swapping their alphas rather than changing images.
     */
    private View createTabView(int normalIconRes, int selectedIconRes, @NonNull String name) {
        View tabView = LayoutInflater.from(this).inflate(R.layout.main_tab_item, null);
        ImageView vBack = (ImageView) tabView.findViewById(R.id.iv_back);
        ImageView vFront = (ImageView) tabView.findViewById(R.id.iv_front);
        TextView vName = (TextView) tabView.findViewById(R.id.tv_name);

        vBack.setImageResource(normalIconRes);
        vFront.setImageResource(selectedIconRes);
        vName.setText(name);

        return tabView;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first asks JobFragment to scroll to top; if it reports it did, a Vacant event is
        // posted and the key is consumed. Otherwise the double-press exit logic runs and false is
        // returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            JobFragment fragment = (JobFragment) findFragment(JobFragment.class);
            if (fragment != null && fragment.scrollToTop()) {
                EventBus.getDefault().post(new Vacant());
                return true;
            }
            exitOnDoubleBack();
        }
        return false;
    }

    /**
     * The first press shows the exit toast and arms exitPending for 2000 ms, and a second press
     * within that window finishes the activity. For example, presses at 0 ms and 1500 ms exit,
     * while presses at 0 ms and 2500 ms only show the toast twice.
     */
    private void exitOnDoubleBack() {
        if (!exitPending) {
            exitPending = true;
            Toaster.postToast(getString(R.string.exit_text));
            new Timer().schedule(new TimerTask() {

                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000L);

        } else {
            finish();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Highlights the newly selected tab, then dims the tab at currentTab and records the new
        // index.
        View selectedTabView = getTabLayout().getTabAt(position).getCustomView();
        selectedTabView.findViewById(R.id.iv_front).setAlpha(1);
        selectedTabView.findViewById(R.id.iv_back).setAlpha(0);
        ((TextView) selectedTabView.findViewById(R.id.tv_name)).setTextColor(0xFFFEE963);

        View lastTabView = getTabLayout().getTabAt(currentTab).getCustomView();
        lastTabView.findViewById(R.id.iv_front).setAlpha(0);
        lastTabView.findViewById(R.id.iv_back).setAlpha(1);
        ((TextView) lastTabView.findViewById(R.id.tv_name)).setTextColor(0xFF909195);

        currentTab = position;
        // Posts Husk only for positions 0 and 3, which are the home and me tabs if the tabs keep
        // the order initTabs adds them in.
        if (position == 0 || position == 3) {
            EventBus.getDefault().post(new Husk());
        }
    }


    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering events to this
        // activity as it is destroyed. destroyed is set last and only guards the upgrade dialog.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        destroyed = true;
    }

    /**
     * Delivered on the main thread. It starts the location service, which covers the case where
     * onCreate found no stored cities.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(Blank context) {
        LocationFactory.createLocationService().start();
    }
}
