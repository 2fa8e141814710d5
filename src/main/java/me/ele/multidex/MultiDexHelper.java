/*
 * Installs MultiDex once a per-APK "optimized" flag is present in shared preferences. When the
 * flag is missing, install starts a loading activity and blocks the calling thread, polling the
 * flag every 300 ms, until markDexOptimized sets it. The key is the SHA1 digest of classes.dex
 * taken from the APK manifest, so a new APK with a changed dex starts unmarked.
 */
package me.ele.multidex;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;
import android.support.multidex.MultiDex;

import java.util.jar.Attributes;
import java.util.jar.JarFile;

import me.ele.utils.StreamUtils;

public class MultiDexHelper {

    private static final int POLL_INTERVAL_MS = 300;
    private static final String PREFS_NAME = "dex_opt";

    private MultiDexHelper() {
    }

    public static void markDexOptimized(Context context) {
        // MODE_MULTI_PROCESS makes each getSharedPreferences call in the polling loop reread the
        // file, so a flag written from another process is seen.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS).edit().putBoolean(getDexDigest(context), true).apply();
    }

    private static boolean isDexOptimized(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS).getBoolean(getDexDigest(context), false);
    }

    private static String getDexDigest(Context context) {
        String digest = null;
        String sourceApk = context.getApplicationInfo().sourceDir;
        JarFile jarFile = null;
        try {
            jarFile = new JarFile(sourceApk);
            // Reads the manifest's per-entry attributes for classes.dex; any failure, such as a
            // missing manifest or entry, is printed and the digest stays null.
            Attributes attributes = jarFile.getManifest().getEntries().get("classes.dex");
            digest = attributes.getValue("SHA1-Digest");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(jarFile);
        }
        return digest;
    }

    public static void installDefault(Context context) {
        install(context, -1, -1);
    }

    public static void install(Context context, @LayoutRes int layoutId) {
        // If either skip check is true, neither the wait nor MultiDex.install runs.
        if (DexCompat.isSkipped(context) || DexCompat.isSkipped()) {
            return;
        }
        if (!isDexOptimized(context)) {
            runDexOptimization(context, layoutId, -1);
        }
        MultiDex.install(context);
    }

    public static void install(Context context, @LayoutRes int layoutId, @StyleRes int themeId) {
        if (DexCompat.isSkipped(context) || DexCompat.isSkipped()) {
            return;
        }
        if (!isDexOptimized(context)) {
            runDexOptimization(context, layoutId, themeId);
        }
        MultiDex.install(context);
    }

    private static void runDexOptimization(Context context, @LayoutRes int layoutId, @StyleRes int themeId) {
        new LoadDexLauncher(context, layoutId).setThemeId(themeId).launch();
        // An interrupt is printed and polling goes on, so the thread leaves only once the flag is
        // set.
        while (!isDexOptimized(context)) {
            try {
                Thread.sleep(POLL_INTERVAL_MS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
