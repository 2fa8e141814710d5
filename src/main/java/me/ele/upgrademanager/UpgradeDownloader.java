/*
 * Starts and tracks APK downloads through ApkDownloader, and keeps the version and build number of
 * the last completed download in UpgradePrefs. startDownload checks the arguments and reports the
 * download. It then runs a resumable task, optionally limited to Wi-Fi and verified against the
 * MD5 from AppVersionInfo. On completion it saves the version data before reporting success.
 * getDownloadedApk later rebuilds a DownloadedApk from the downloader's file and digest plus those
 * saved values, clearing the cache when the file no longer matches.
 */
package me.ele.upgrademanager;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import me.ele.http.HttpClientFactory;
import me.ele.upgrademanager.download.ApkDownloader;
import me.ele.upgrademanager.download.Cancelable;
import me.ele.upgrademanager.download.DownloadCallback;
import me.ele.upgrademanager.download.digest.DigestVerifier;
import me.ele.upgrademanager.listener.UpgradeListener;
import me.ele.upgrademanager.report.ReportClient;
import me.ele.upgrademanager.report.Status;

/*package*/ class UpgradeDownloader {

    /**
     * Instance from ApkDownloader.getInstance, whose single cached download is what clear,
     * checkVersion and getDownloadedApk act on.
     */
    private ApkDownloader manager;
    private UpgradePrefs prefs;

    public UpgradeDownloader(Context context, UpgradePrefs prefs) {
        manager = ApkDownloader.getInstance(context);
        this.prefs = prefs;
    }

    public Cancelable startDownload(boolean onlyWifi, final AppVersionInfo info,
            final UpgradeListener listener) {
        if (!validateArgs(info.getDownloadUrl(), info.getMd5(), listener)) {
            // Invalid arguments give a Cancelable that does nothing; validateArgs has already sent
            // any error.
            return Cancelable.EMPTY;
        }

        ReportClient.report(Status.DOWNLOAD, info.getVersion(), info.getAppBuildNo());

        Cancelable cancelable = manager.newTask(info.getDownloadUrl(), HttpClientFactory.create(false, false))
                .setWifiOnly(onlyWifi)
                .setDigest(info.getMd5())
                .setVerifier(new DigestVerifier("md5"))
                .setResumable(true)
                .start(new DownloadCallback() {
                    @Override
                    public void onProgress(int progress) {
                        listener.onProgress(progress);
                    }

                    @Override
                    public void onStart() {
                        listener.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(UpgradeError.downloadError(e));
                    }

                    @Override
                    public void onComplete(File file) {
                        // Saved before the listener runs so that getDownloadedApk can attach them
                        // to this file later.
                        prefs.setVersion(info.getVersion());
                        prefs.setBuildNo(info.getAppBuildNo());
                        ReportClient.report(Status.DOWNLOADED, info.getVersion(), info.getAppBuildNo());
                        listener.onSuccess(new DownloadedApk(file, info.getMd5(),
                                info.getVersion(), info.getAppBuildNo()));
                    }
                });
        return cancelable;
    }

    private boolean validateArgs(String url, String md5, UpgradeListener listener) {
        // An empty or null URL or digest is reported as a download error through a main-thread
        // proxy. With a null listener there is nobody to tell, so it just returns false.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(md5) || listener == null) {
            if (listener != null) {
                UpgradeListener mainThreadProxy =
                        UpgradeUtils.createMainThreadProxy(UpgradeListener.class, listener);
                mainThreadProxy.onError(
                        UpgradeError.downloadError(
                                new IllegalArgumentException("url or md5 is illegal")));
            }
        } else {
            return true;
        }

        return false;
    }

    public void clear() {
        manager.clear();
    }

    public void checkVersion(String newVersion) {
        // Keeps the cache only when the argument equals the downloader's stored digest; a null
        // argument always clears it.
        if (newVersion == null || !newVersion.equals(manager.getMd5())) {
            clear();
        }
    }

    public DownloadedApk getDownloadedApk() {
        File file = manager.getFile();
        String md5 = manager.getMd5();
        if (file != null) {
            DigestVerifier digestVerifier = new DigestVerifier("md5");
            // Re-hashes the file on every call. A file that no longer matches its digest clears
            // the cache and yields null.
            if (digestVerifier.verify(file, md5)) {
                return new DownloadedApk(file, md5, prefs.getVersion(), prefs.getBuildNo());
            } else {
                clear();
            }
        }
        return null;
    }

    public boolean isDownloading() {
        return manager.isDownloading();
    }

}
