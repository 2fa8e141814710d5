/*
 * Static storage helpers for downloads. Files go to an app external directory with a random,
 * persisted name when write permission is granted and media is mounted. Otherwise they go to the
 * internal cache dir if allowed. The helpers also provide the shared preferences file used by the
 * download cache and a close that swallows errors.
 */
package me.ele.upgrademanager.download;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class DownloadStorage {
    private static final String PREF_DIR_NAME_KEY = "shallow_dir_name";
    private static String dirName;

    public static boolean isInCacheDir(Context context, File file) {
        return file.getParent() != null && file.getParentFile().equals(getInternalCacheDir(context));
    }

    @SuppressLint({"SetWorldReadable"})
    public static DownloadFile openDownloadFile(Context context, String url, boolean internalEnable) throws IOException {
        File dir;
        // Takes the URL's tail after the last index of the searched char. When that char is
        // absent, lastIndexOf gives -1 and the whole URL is used. An empty tail gets a random
        // UUID, and every name gets the prefix.
        String fileName = url.substring(url.lastIndexOf(47) + 1);
        fileName = "imf_upgrade_" + (fileName.length() == 0 ? UUID.randomUUID().toString() : fileName);
        boolean external = true;
        if (hasExternalStorage(context)) {
            dir = getExternalDownloadDir(context);
        } else if (internalEnable) {
            dir = getInternalCacheDir(context);
            external = false;
        } else {
            throw new IOException("can't use external and internal storage");
        }
        try {
            File file = new File(dir, fileName);
            // Internal cache files are created up front and made readable by all users, not only
            // the owner.
            if (!external) {
                file.createNewFile();
                file.setReadable(true, false);
            }
            // Every file opened here is non-partial, so DownloadSource starts writing at offset 0.
            return DownloadFile.open(file, "rws", false);
        } catch (IOException e) {
            // External storage failed: fall back to the internal cache dir if allowed
            if (external && internalEnable) {
                // The fallback file gets the same name and is made readable in the same way as the
                // internal branch above.
                dir = getInternalCacheDir(context);
                File file = new File(dir, fileName);
                file.createNewFile();
                file.setReadable(true, false);
                return DownloadFile.open(file, "rws", false);
            }
            throw e;
        }
    }

    public static File getInternalCacheDir(Context context) {
        return context.getCacheDir();
    }

    public static File getExternalDownloadDir(Context context) {
        // If getExternalFilesDir returns null, the path is built from the external storage root,
        // the package name and the same directory name.
        File dir = context.getExternalFilesDir(getDirName(context));
        if (dir == null) {
            dir = new File(new File(Environment.getExternalStorageDirectory(), context.getPackageName()), getDirName(context));
        }
        // A plain file occupying the directory's path is deleted so mkdirs can create the
        // directory.
        if (dir.exists() && !dir.isDirectory()) {
            dir.delete();
        }
        dir.mkdirs();
        return dir;
    }

    /**
     * The name is generated once, saved to preferences and cached in a static. synchronized makes
     * concurrent first calls share one name.
     */
    private synchronized static String getDirName(Context context) {
        if (dirName == null) {
            SharedPreferences pref = getPreferences(context);
            dirName = pref.getString(PREF_DIR_NAME_KEY, null);
            if (dirName == null) {
                dirName = UUID.randomUUID().toString() + "_upgrade_manager";
                pref.edit().putString(PREF_DIR_NAME_KEY, dirName).apply();
            }
        }
        return dirName;
    }

    public static SharedPreferences getPreferences(Context context) {
        // Mode 0 is Context.MODE_PRIVATE; the file name is derived from the package name.
        return context.getSharedPreferences(context.getPackageName() + "_upgrade_manager", 0);
    }

    public static boolean hasExternalStorage(Context context) {
        // External storage counts only when write permission is granted and the state is
        // MEDIA_MOUNTED.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Null is ignored, and IOException from close is swallowed so cleanup never throws.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
