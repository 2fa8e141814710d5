/*
 * Collects installed applications as AppInfo records and registers the list under one key with the
 * interceptor registry. The registered Callable asks PackageManager for every installed package
 * and records its label, package name, version name and whether the system flag is set. A second
 * path, readApps, runs two shell commands and parses their output line by line into the same
 * AppInfo type through one shared AppListReader.
 */
package me.ele.deadpool.collector.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.ele.log.Logger2;
import me.ele.deadpool.util.ShellUtils;
import me.ele.deadpool.StringDecoder;
import me.ele.deadpool.collector.AbstractInterceptor;

import okio.BufferedSource;

public class AppListCollector extends AbstractInterceptor {

    /**
     * Single shared instance; the private constructor blocks other instances.
     */
    public static AppListCollector INSTANCE = new AppListCollector();

    private AppListCollector() {
    }

    @Override
    protected void setup(Registry registry, Context context) {
        registry.register(StringDecoder.decode(""), new AppListCallable(context));
    }

    public static class AppInfo {
        @SerializedName("name")
        public String name;
        @SerializedName("packageName")
        public String packageName;
        @SerializedName("version")
        public String version;
        @SerializedName("isSystemApp")
        public boolean isSystemApp;

        /**
         * Shell output supplies only a package name, so name and version are filled from
         * StringDecoder rather than from package data.
         */
        public AppInfo(String packageName, boolean isSystemApp) {
            this(StringDecoder.decode(""), packageName, StringDecoder.decode(""), isSystemApp);
        }

        public AppInfo(String name, String packageName, String version, boolean isSystemApp) {
            this.name = name;
            this.packageName = packageName;
            this.version = version;
            this.isSystemApp = isSystemApp;
        }

        @Override
        public String toString() {
            return StringDecoder.decode("") + name + '\'' +
                    StringDecoder.decode("") + packageName + '\'' +
                    StringDecoder.decode("") + version + '\'' +
                    StringDecoder.decode("") + isSystemApp + '\'' +
                    '}';
        }
    }

    /**
     * Accumulates entries across several shell runs on the same instance, so includeSystem must be
     * set before each run to tag that run's lines.
     */
    private static class AppListReader extends ShellUtils.BufferedOutputCallback {
        private static final String PREFIX = StringDecoder.decode("");
        private List<AppInfo> apps = new ArrayList<>();
        private boolean includeSystem;

        @Override
        public void onBuffer(BufferedSource source) throws IOException {
            // A null list marks an earlier error; later output is ignored, so getApps keeps
            // returning null.
            if (apps == null) {
                return;
            }
            String line;
            while ((line = source.readUtf8Line()) != null) {
                // Every line must start with PREFIX, and the rest becomes the package name; any
                // other line stops parsing by throwing.
                if (line.startsWith(PREFIX)) {
                    apps.add(new AppInfo(line.substring(PREFIX.length()), includeSystem));
                } else {
                    throw new IOException(StringDecoder.decode("") + line);
                }
            }
        }

        @Override
        public void onError(IOException e) {
            // After a reported error the whole result becomes null, so getApps never returns a
            // partial list.
            apps = null;
            Logger2.log(StringDecoder.decode(""), StringDecoder.decode(""), e);
        }

        /**
         * Returns this so the flag can be set inline in the execWithCallback argument.
         */
        public AppListReader setIncludeSystem(boolean includeSystem) {
            this.includeSystem = includeSystem;
            return this;
        }

        public List<AppInfo> getApps() {
            return apps;
        }
    }

    private static class AppListCallable implements Callable<Object> {
        private final Context context;

        public AppListCallable(Context context) {
            this.context = context;
        }

        @Override
        public Object call() {
            return queryInstalledApps();
        }

        private List<AppInfo> queryInstalledApps() {
            PackageManager packageMng = context.getPackageManager();
            // Flags 0 requests no extra details; only fields that are filled by default are read
            // below.
            List<PackageInfo> plist = packageMng.getInstalledPackages(0);
            List<AppInfo> applist = new ArrayList<>(plist.size());
            for (PackageInfo item : plist) {
                // The bitwise test of FLAG_SYSTEM sets isSystemApp for any package whose flags
                // contain that bit.
                AppInfo app = new AppInfo(item.applicationInfo.loadLabel(packageMng).toString(), item.packageName,
                        item.versionName, (item.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
                applist.add(app);
            }

            return applist;
        }

        private List<AppInfo> readApps() {
            AppListReader reader = new AppListReader();
            // Order matters: lines parsed during the first run are tagged non-system, and those
            // parsed during the second run are tagged system, because the flag is read as each
            // line is parsed.
            ShellUtils.execWithCallback(StringDecoder.decode(""), reader.setIncludeSystem(false));
            ShellUtils.execWithCallback(StringDecoder.decode(""), reader.setIncludeSystem(true));
            return reader.getApps();
        }
    }

}
