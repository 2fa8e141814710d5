/*
 * Static public entry point that forwards each call to the PatchCore singleton, creating it on
 * first use. Besides the option builder and direct downloads, it keeps a legacy path: a
 * PatchManagerBuilder stored with setBuilder is converted by getLegacyDownloader into options and
 * sent as a check request.
 */
package me.ele.patch;

import android.content.Context;

import me.ele.foundation.AppInfo;
import me.ele.patch.download.DownloadHandle;
import me.ele.patch.exposed.PatchErrorListener;
import me.ele.patch.manager.PatchEnv;
import me.ele.patch.manager.PatchListener;
import me.ele.patch.b.PatchInfo;

/**
 * 描述：补丁管理
 */
public class PatchManager2 {

    /**
     * Shared static state; it stays null until setBuilder, and until then getLegacyDownloader
     * fails with IllegalArgumentException from PatchOptionsBuilder.
     */
    private static PatchManagerBuilder builder;

    @Deprecated
    public static void setBuilder(PatchManagerBuilder builder) {
        if (builder == null)
            throw new IllegalArgumentException("builder == null");
        PatchManager2.builder = builder;
    }

    @Deprecated
    public static DownloadHandle getLegacyDownloader() {
        return PatchCore.getInstance().buildFrom(builder);
    }

    public static void init(Context context) {
        PatchCore.init(context);
    }

    public static PatchOptions.PatchOptionsBuilder newOptionsBuilder() {
        return PatchCore.getInstance().newOptionsBuilder();
    }

    public static DownloadHandle downloadPatch(PatchInfo patchInfo, PatchErrorListener listener) {
        // Defaults to a forced download.
        return downloadPatch(true, patchInfo, listener);
    }

    public static DownloadHandle downloadPatch(boolean force, PatchInfo patchInfo, PatchErrorListener listener) {
        // Nulls are rejected here; an empty url or verify field is caught later by
        // PatchDownloader.
        if (patchInfo == null || listener == null) {
            throw new IllegalArgumentException("there is null parameter");
        }
        return PatchCore.getInstance().download(force, patchInfo, listener);
    }

    public static void registerCallback(PatchCallback callback) {
        PatchCore.getInstance().setCallback(callback);
    }

    public static void clearPatches() {
        PatchCore.getInstance().clearPatches();
    }

    public static void cancelDownloads() {
        PatchCore.getInstance().cancelDownloads();
    }

    /**
     * Legacy settings holder whose values are copied into a PatchOptionsBuilder; those setters
     * reject a null listener and a null or empty app version with IllegalArgumentException.
     */
    @Deprecated
    public static class PatchManagerBuilder {
        private PatchEnv env = PatchEnv.PRODUCTION;
        private PatchListener listener;
        private boolean debug;
        /**
         * Defaults to the build number as text, so build 123 gives "123".
         */
        private String appVersion = String.valueOf(AppInfo.getBuildNumber());

        public PatchManagerBuilder(PatchEnv env) {
            this.env = env;
        }

        public PatchEnv getEnv() {
            return env;
        }

        public PatchManagerBuilder setListener(PatchListener listener) {
            // A null listener is ignored and the previous one kept.
            if (listener != null) {
                this.listener = listener;
            }
            return this;
        }

        public PatchListener getListener() {
            return listener;
        }

        public PatchManagerBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public boolean isDebug() {
            return debug;
        }

        public PatchManagerBuilder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public String getAppVersion() {
            return appVersion;
        }


    }


}
