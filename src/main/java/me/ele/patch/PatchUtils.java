/*
 * Helpers shared by the patch classes: context normalising, a dynamic proxy that moves interface
 * calls onto the main thread, and Okio file copying with quiet closing.
 */
package me.ele.patch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import me.ele.foundation.AppInfo;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

class PatchUtils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Context getSafeContext(Context context) {
        // Using the application context keeps a passed Activity from being held by long-lived
        // objects; null falls back to AppInfo's context.
        return context == null ? AppInfo.getContext() : context.getApplicationContext();
    }

    public static <T> T createMainThreadProxy(Class<T> clazz, final T target) {
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
                // Already on the main thread, the target runs at once and its result is returned.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    return method.invoke(target, args);
                } else {
                    // Otherwise the call is posted and null returned at once, so the caller
                    // neither waits nor gets a value.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                method.invoke(target, args);
                            } catch (InvocationTargetException e) {
                                // Runtime exceptions from the target are rethrown on the main
                                // thread; checked ones and reflection failures are dropped.
                                if (e.getTargetException() instanceof RuntimeException) {
                                    throw (RuntimeException) e.getTargetException();
                                }
                            } catch (Exception ignored) {
                                //do nothing
                            }
                        }
                    });
                    return null;
                }
            }
        });
    }

    public static void copyFile(File libFile, File destFile) throws IOException {
        Source source = Okio.source(libFile);
        // Okio.sink opens the file for writing, replacing its old content.
        BufferedSink bufferedSink = Okio.buffer(Okio.sink(destFile));
        try {
            bufferedSink.writeAll(source);
            bufferedSink.flush();
            bufferedSink.close();
        } finally {
            // Closing again after the close above is harmless, and still releases both ends when
            // writing fails.
            closeQuietly(bufferedSink);
            closeQuietly(source);
        }

    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                //do nothing
            }
        }
    }

}
