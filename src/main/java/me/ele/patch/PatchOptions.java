/*
 * Immutable set of parameters for one patch check request, made by PatchOptionsBuilder, whose
 * build turns it straight into a request through PatchCore.sendRequest. An unset patch version and
 * app build version are filled at construction from the stored patch version and the app build
 * number. The builder can also be fed from a legacy PatchManagerBuilder.
 */
package me.ele.patch;

import android.text.TextUtils;

import me.ele.foundation.AppInfo;
import me.ele.patch.download.DownloadHandle;
import me.ele.patch.exposed.PatchType;
import me.ele.patch.manager.PatchEnv;
import me.ele.patch.manager.PatchListener;
import me.ele.patch.report.PatchReporter;
import me.ele.patch.report.ReportEnv;

/**
 * 描述：options
 */
public final class PatchOptions {
    private PatchType patchType;
    private boolean debug;
    private String patchVersion;
    private PatchEnv env;
    private String appBuildVersion;
    private PatchListener listener;
    private String city;

    PatchOptions(PatchOptionsBuilder builder) {
        this.patchType = builder.patchType;
        this.debug = builder.debug;
        this.patchVersion = builder.patchVersion;
        // Read at construction, so the version stored after an earlier check is sent as the
        // current one.
        if (this.patchVersion == null) {
            this.patchVersion = builder.core.getVersion();
        }
        this.env = builder.env;
        this.appBuildVersion = builder.appBuildVersion;
        if (this.appBuildVersion == null) {
            this.appBuildVersion = String.valueOf(AppInfo.getBuildNumber());
        }
        this.listener = builder.listener;
        this.city = builder.city;
    }

    public PatchType getPatchType() {
        return patchType;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getPatchVersion() {
        return patchVersion;
    }

    public PatchEnv getEnv() {
        return env;
    }

    public String getAppBuildVersion() {
        return appBuildVersion;
    }

    public PatchListener getListener() {
        return listener;
    }

    public String getCity() {
        return city;
    }

    public static final class PatchOptionsBuilder {

        private PatchCore core;
        /**
         * Defaults: AndFix patch type, production env, and debug from BuildConfig.DEBUG, which
         * parseBoolean(null) makes false.
         */
        private PatchType patchType = PatchType.PATCH_ANDFIX;
        private boolean debug = BuildConfig.DEBUG;
        private String patchVersion = null;
        private String city = null;
        private PatchEnv env = PatchEnv.PRODUCTION;
        private String appBuildVersion = null;
        private PatchListener listener;

        PatchOptionsBuilder(PatchCore core) {
            this.core = core;
        }

        /**
         * Copies listener, app version, env and debug from the legacy builder and sends the
         * request; patch type and version keep whatever this builder already holds.
         */
        DownloadHandle build(PatchManager2.PatchManagerBuilder old) {
            if (old == null) {
                throw new IllegalArgumentException("builder == null");
            }
            // setListener runs first and throws if the legacy builder has no listener, before any
            // other field is copied.
            return setListener(old.getListener())
                    .setAppBuildVersion(old.getAppVersion())
                    .setEnv(old.getEnv())
                    .setDebug(old.isDebug())
                    .build();
        }

        private PatchOptionsBuilder setCity(String city) {
            if (TextUtils.isEmpty(city)) {
                throw new IllegalArgumentException("city is empty");
            }
            this.city = city;
            return this;
        }

        /**
         * A null or empty string throws; to keep the stored version, leave this uncalled.
         */
        public PatchOptionsBuilder setPatchVersion(String patchVersion) {
            if (TextUtils.isEmpty(patchVersion)) {
                throw new IllegalArgumentException("PatchVersion is empty");
            }
            this.patchVersion = patchVersion;
            return this;
        }

        public PatchOptionsBuilder setPatchType(PatchType patchType) {
            if (patchType == null) {
                throw new IllegalArgumentException("PatchType == null");
            }
            this.patchType = patchType;
            return this;
        }

        public PatchOptionsBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * Public way to send a request: each call sends one new request and returns a handle that
         * can cancel it.
         */
        public DownloadHandle build(PatchListener listener) {
            return setListener(listener).build();
        }

        /**
         * PatchReporter's env is global, so the latest setEnv call on any builder decides where
         * reports go; a builder left at its default production env does not change it.
         */
        public PatchOptionsBuilder setEnv(PatchEnv env) {
            if (env == null) {
                throw new IllegalArgumentException("PatchEnv == null");
            }
            this.env = env;
            // The reports go to the same side as the check.
            PatchReporter.setEnv(env == PatchEnv.PRODUCTION ? ReportEnv.PRODUCTION : ReportEnv.TESTING);
            return this;
        }

        public PatchOptionsBuilder setAppBuildVersion(String appBuildVersion) {
            if (TextUtils.isEmpty(appBuildVersion)) {
                throw new IllegalArgumentException("appBuildVersion is empty");
            }
            this.appBuildVersion = appBuildVersion;
            return this;
        }

        /**
         * Options are taken as they stand now; later setter calls affect only later builds.
         */
        DownloadHandle build() {
            PatchOptions options = new PatchOptions(this);
            return core.sendRequest(options);
        }

        PatchOptionsBuilder setListener(PatchListener listener) {
            if (listener == null) {
                throw new IllegalArgumentException("listener == null");
            }
            this.listener = listener;
            return this;
        }

    }

}
