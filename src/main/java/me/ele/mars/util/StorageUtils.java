/*
 * Finds and creates the app's directories on external storage, under a root named after
 * Constants.APP_NAME, and offers size and delete helpers for files. Each directory getter calls
 * its parent getter first, so asking for a leaf such as the voice directory creates the whole
 * root/cache/voice chain if it is missing. The single-file path getters return a path string only
 * and create no file.
 */
package me.ele.mars.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class StorageUtils {

    private static final String ROOT_DIR;

    static {
        // Computed once when the class loads, so the root stays fixed for the life of the process.
        ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Constants.APP_NAME;
    }

    private StorageUtils() {
    }

    /**
     * 获取存储的根目录
     */
    public static String getRootDir() {
        return ensureDir(ROOT_DIR);
    }

    /**
     * 获取缓存文件的存放路径
     */
    public static String getCacheDir() {
        return ensureDir(getRootDir() + "/cache");
    }

    public static String getIconsDir() {
        return ensureDir(getCacheDir() + "/" + "icons");
    }

    public static String getPicsDir() {
        return ensureDir(getCacheDir() + "/" + "pics");
    }

    public static String getPicPath(String url) {
        return getPicsDir() + "/" + url;
    }

    public static String getVoiceDir() {
        return ensureDir(getCacheDir() + "/voice");
    }

    public static String getVoicePath(String url) {
        return getVoiceDir() + "/" + url;
    }

    public static String getHttpLogDir() {
        return ensureDir(getCacheDir() + "/" + "httplog");
    }

    public static String getHttpLogPath(String fileName) {
        return getHttpLogDir() + "/" + fileName;
    }

    /**
     * 得到apk存放路径
     */
    public static String getApkDir() {
        // Unlike the other directory getters, this one does not create the directory, and its path
        // ends with a slash.
        return ROOT_DIR + "/apk/";
    }

    /**
     * Returns false only when a missing directory cannot be created. Otherwise it creates a
     * .nomedia file in the directory; failures to create that file are printed and ignored, and an
     * existing .nomedia file is left as it is.
     */
    public static boolean ensureNoMediaDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            if (dir.mkdirs()) {
                try {
                    File noMediaFile = new File(dir, ".nomedia");
                    noMediaFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                return false;
            }
        } else {
            try {
                File noMediaFile = new File(dir, ".nomedia");
                noMediaFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * The mkdirs result is not checked, so the path is returned even if creation failed.
     */
    private static String ensureDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }

    /**
     * Adds up file sizes recursively. Each file's byte length is divided by 1024 twice, so
     * 1,572,864 bytes gives 1.5. A missing file gives 0.
     */
    public static double getSizeMb(File file) {
        double size = 0;
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null)
                    for (File f : files)
                        size += getSizeMb(f);
            } else {
                double fileSizeInByte = file.length();
                size = fileSizeInByte / 1024 / 1024;
            }
        }
        return size;
    }

    /**
     * Walks every depth but calls delete only in the file branch, so the directories themselves
     * remain. Each delete result is ignored.
     */
    public static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null)
                for (File f : files)
                    deleteRecursively(f);
        } else {
            file.delete();
        }
    }


}
