/*
 * Describes an APK whose download has finished, with its digest, version and build number, and
 * starts its installation. Being Serializable lets InstallPackageActivity carry it as an intent
 * extra. findPlatformUri gives the Uri form that the installer needs on the running Android
 * version.
 */
package me.ele.upgrademanager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.io.Serializable;

import me.ele.foundation.AppInfo;
import me.ele.upgrademanager.provider.UpgradeFileProvider;

/**
 * download成功后的apk
 *
 */
public class DownloadedApk implements Serializable {
    public static final String TAG = "DownloadedApk";

    /**
     * Content authority for UpgradeFileProvider, built from the app id plus a fixed suffix so that
     * each host app gets its own. It must equal the authority the provider is registered under, or
     * getUriForFile fails.
     */
    public static final String AUTHORITY = AppInfo.getAppId() + ".me.ele.sdk.upgrademanager";

    private File apk;
    private String md5;
    private String version;
    private String appBuildNo;

    DownloadedApk(File apk, String md5, String version, String appBuildNo) {
        this.apk = apk;
        this.md5 = md5;
        this.version = version;
        this.appBuildNo = appBuildNo;
    }

    /**
     * 获取下载的apk文件
     */
    public File getApk() {
        return apk;
    }

    /**
     * 获取下载到apk的md5校验码
     */
    public String getMd5() {
        return md5;
    }

    String getVersion() {
        return version;
    }

    String getAppBuildNo() {
        return appBuildNo;
    }

    /**
     * 安装apk的操作
     * @deprecated use {@link #install(Context)} instead
     */
    @Deprecated
    public void install() {
        // Passes a null Context to install(Context).
        install(null);
    }

    /**
     *
     * @param context 不需要null判断
     */
    public void install(Context context) {
        // Does nothing when the file no longer exists.
        if (apk.exists()) {
            UpgradeUtils.installApk(context, this);
        }
    }

    Uri findPlatformUri(Context context, Intent intent) {
        Uri uri;

        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(apk);
        } else {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = UpgradeFileProvider.getUriForFile(context, AUTHORITY, apk);
        }

        return uri;
    }

    /**
     * 验证apk文件的正确性
     * @deprecated 自动升级SDK本身会做apk校验，此方法为始终返回true
     */
    @Deprecated
    public boolean verify() {
        return true;
    }

    @Override
    public String toString() {
        return "DownloadedApk{" +
                "apk=" + apk +
                ", md5='" + md5 + '\'' +
                ", version='" + version + '\'' +
                ", appBuildNo='" + appBuildNo + '\'' +
                '}';
    }
}
