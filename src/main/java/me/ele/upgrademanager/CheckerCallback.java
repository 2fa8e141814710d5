/*
 * Built-in checker that UpgradeManager registers with GrandClient. onGrandInit installs an
 * InterceptingChecker, built on Grand's HTTP client, as the manager's checker. Each checkUpgrade
 * sends a request shaped by the current UpgradeConfig, and the config receives the result.
 */
package me.ele.upgrademanager;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;

import me.ele.mt.grand.GrandContext;
import me.ele.upgrademanager.checker.BaseUpgradeChecker;
import me.ele.common.GsonFactory;

class CheckerCallback extends BaseUpgradeChecker {

    final UpgradeManager manager;

    CheckerCallback(UpgradeManager manager, Context context, Gson gson) {
        super(context, gson);

        this.manager = manager;
    }

    @Override
    public void onGrandInit(@NonNull GrandContext grand) {
        manager.checker =
                new InterceptingChecker(this, manager, grand.getEngine().newClientBuilder(true, false).build(),
                        GsonFactory.getGson());
    }

    @Override
    public void checkUpgrade() {
        UpgradeConfig config = getConfig();
        // Tagging the request with this checker lets UpgradeManager.executeRequest skip it when it
        // is the very first request made.
        new UpgradeRequest.Builder(manager)
                .setTag(this)
                .setPath(config.getPath())
                .setEnv(config.getEnv())
                .setCustomConditions(config.getHeaders())
                .checkNewVersion(new ConfigListener(this, config));
    }

}
