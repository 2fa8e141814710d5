package me.ele.mt.grand;

import android.support.annotation.NonNull;

import okhttp3.Request;

/**
 * Decides which requests carry a module's content and receives what the gateway answers for it.
 */
public interface RequestInterceptor {

    String getContent();

    boolean shouldIntercept(@NonNull Request request);

    void onResult(@NonNull String result);
}
