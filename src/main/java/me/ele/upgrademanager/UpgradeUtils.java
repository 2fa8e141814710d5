/*
 * Helpers for the upgrade flow: picking a context, wrapping a listener interface so its calls run
 * on the main thread, and opening the system installer for a downloaded APK after reporting it.
 */
package me.ele.upgrademanager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import me.ele.foundation.AppInfo;
import me.ele.upgrademanager.report.ReportClient;
import me.ele.upgrademanager.report.Status;

class UpgradeUtils {

    public static Context resolveContext(Context context) {
        // Falls back to AppInfo's context when none is given; otherwise the application context is
        // used, so no Activity is held.
        return context == null ? AppInfo.context() : context.getApplicationContext();
    }

    /**
     * Calls made on the main thread run directly and return the target's result; calls from other
     * threads are posted to the main looper and return null at once.
     */
    public static <T> T createMainThreadProxy(Class<T> clz, final T target) {
        return (T) Proxy.newProxyInstance(clz.getClassLoader(), new Class[]{clz}, new InvocationHandler() {

            Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    return method.invoke(target, args);
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                method.invoke(target, args);
                            } catch (InvocationTargetException e) {
                                // A RuntimeException from the target is rethrown on the main
                                // thread; checked exceptions and reflection failures are dropped.
                                if (e.getTargetException() instanceof RuntimeException) {
                                    throw (RuntimeException) e.getTargetException();
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                    return null;
                }
            }
        });
    }

    public static void installApk(final Context context, final DownloadedApk apk) {
        Context resolveContext = resolveContext(context);
        // Nothing happens when no context can be found.
        if (resolveContext == null) {
            return;
        }
        launchInstaller(resolveContext, apk);
    }

    public static void launchInstaller(Context context, DownloadedApk apk) {
        // The INSTALL status is reported before the installer starts, whether or not startActivity
        // then succeeds.
        ReportClient.report(Status.INSTALL, apk.getVersion(), apk.getAppBuildNo());
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(apk.findPlatformUri(context, install), "application/vnd.android.package-archive");
        // NEW_TASK is required because the context can be the application context rather than an
        // Activity.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(install);
    }
}
