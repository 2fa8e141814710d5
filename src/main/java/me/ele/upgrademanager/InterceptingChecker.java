/*
 * UpgradeChecker that hands both of its hooks to the CheckerCallback it was built with.
 * shouldHandle decides whether a found upgrade is intercepted, and each finished request goes to
 * incrementPending.
 */
package me.ele.upgrademanager;

import android.support.annotation.NonNull;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

class InterceptingChecker extends UpgradeChecker {

    final CheckerCallback callback;

    InterceptingChecker(CheckerCallback callback, UpgradeManager manager, OkHttpClient client, Gson gson) {
        super(manager, client, gson);

        this.callback = callback;
    }

    @Override
    protected boolean interceptUpgrade(@NonNull AppVersionInfo info, @NonNull UpgradeRequest request) {
        return callback.shouldHandle(info, request);
    }

    @Override
    protected void onRequestComplete(UpgradeRequest request) {
        callback.incrementPending(request);
    }
}
