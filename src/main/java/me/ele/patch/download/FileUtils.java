package me.ele.patch.download;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

import me.ele.upgrademanager.download.DownloadFile;
import me.ele.upgrademanager.download.DownloadStorage;

/**
 * The patch downloads' names for DownloadStorage's file helpers. Their cache state is kept in
 * preferences of their own, apart from the upgrade manager's.
 */
class FileUtils {

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_patch_download", 0);
    }

    public static DownloadFile openFile(Context context, String url, boolean internalEnable) throws IOException {
        return DownloadStorage.openDownloadFile(context, url, internalEnable);
    }

    public static boolean isInDir(Context context, File file) {
        return DownloadStorage.isInCacheDir(context, file);
    }

    public static File getDir(Context context) {
        return DownloadStorage.getInternalCacheDir(context);
    }

    public static void closeQuietly(Closeable closeable) {
        DownloadStorage.closeQuietly(closeable);
    }
}
