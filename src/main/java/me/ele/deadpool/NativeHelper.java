/*
 * Declares the bridge to a native library for device and network identifiers, trace numbers,
 * string encryption and decryption, file checks and reads, and APK signature lookup. Only
 * getApkSign has a Java body: it takes the installed package path from the Context and passes it
 * to the native method while holding the class lock.
 */
package me.ele.deadpool;

import android.content.Context;

public class NativeHelper {
    public static native String netMacs();

    public static native String deviceFingerprint();

    public static native long traceID();

    public static native long getHK();

    public static native String encrypt(Context context, String data);

    public static native String decrypt(Context context, String data);

    public static native boolean exists(String file);

    public static native String readFile(String file);

    private static native String getApkSign0(String path);

    public static synchronized String getApkSign(Context context) {
        String apkPath = context.getPackageResourcePath();
        return getApkSign0(apkPath);
    }

    public static native String getApHash();
}
