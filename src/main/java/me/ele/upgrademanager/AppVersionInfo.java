/*
 * Holds one release's metadata, filled by Gson from the upgrade service's JSON keys, and exposes
 * it in display-ready form. Being Serializable, it can be stored or passed inside intents.
 */
package me.ele.upgrademanager;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * app版本信息
 */
public class AppVersionInfo implements Serializable {
    @SerializedName(value = "url")
    private String url;
    @SerializedName(value = "size")
    private String size;
    @SerializedName(value = "releaseDate")
    private long date;
    @SerializedName(value = "releaseNotes")
    private String releaseNotes;
    @SerializedName(value = "appBuildNo")
    private String appBuildNo;
    @SerializedName(value = "version")
    private String version;
    @SerializedName(value = "md5")
    private String md5;
    @SerializedName(value = "upgradeType")
    private String upgradeType;

    /**
     * 获取发布说明
     */
    public List<String> getReleaseNotes() {
        // Splits on commas without trimming, so "a, b" gives "a" and " b". The result is a
        // fixed-size list, and a missing field gives null rather than an empty list.
        return releaseNotes == null ? null : Arrays.asList(releaseNotes.split(","));
    }

    /**
     * 获取发布时间
     */
    public String getDate() {
        // Builds a new formatter on each call, so concurrent callers share no SimpleDateFormat
        // state. The stamp is read as epoch milliseconds in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        return sdf.format(date);
    }
    public long getDateStamp() {
        return date;
    }

    public String getSize() {
        return size;
    }

    public String getAppBuildNo() {
        return appBuildNo;
    }

    /**
     * 获取apk下载地址
     */
    public String getDownloadUrl() {
        return url;
    }

    /**
     * 获取apk版本名，用于提示用户展示用
     */
    public String getVersionName() {
        // Returns the same field as getVersion.
        return version;
    }

    /**
     * 获取md5的摘要信息，用于验证文件完整性
     */
    public String getMd5() {
        return md5;
    }

    /**
     * 是否强制弹窗提示升级
     *
     * @deprecated 不再使用此方法，强制升级模式永远开启
     */
    @Deprecated
    public boolean isForcePopup() {
        return true;
    }

    /**
     * 是否强制升级
     */
    public boolean isForceUpgrade() {
        // The comparison ignores case, so "FORCE" also counts. A null or any other upgradeType
        // gives false.
        return "force".equalsIgnoreCase(upgradeType);
    }

    public String getVersion() {
        return version;
    }

    public String getUpgradeType() {
        return upgradeType;
    }

    @Override
    public String toString() {
        return "AppVersionInfo{" +
                "url='" + url + '\'' +
                ", size='" + size + '\'' +
                ", date=" + date +
                ", releaseNotes='" + releaseNotes + '\'' +
                ", appBuildNo='" + appBuildNo + '\'' +
                ", version='" + version + '\'' +
                ", md5='" + md5 + '\'' +
                ", upgradeType='" + upgradeType + '\'' +
                '}';
    }
}
