/*
 * Passes the result of an upgrade check to the UpgradeConfig that shaped the request, handing each
 * received AppVersionInfo to its onVersionInfo.
 */
package me.ele.upgrademanager;

import android.support.annotation.NonNull;

import me.ele.upgrademanager.listener.AppUpgradeListenerAdapter;

class ConfigListener extends AppUpgradeListenerAdapter {

    final CheckerCallback callback;
    final UpgradeConfig config;

    ConfigListener(CheckerCallback callback, UpgradeConfig config) {
        this.callback = callback;
        this.config = config;
    }

    @Override
    public void onAppInfo(@NonNull AppVersionInfo appInfo) {
        config.onVersionInfo(appInfo);
    }

}
