/*
 * Applies online config to the two environment URLs. Each current URL is used as the default, so a
 * missing key leaves that URL unchanged.
 */
package me.ele.gandalf;

import me.ele.configmanager.ConfigManager;
import me.ele.configmanager.OnlineConfig;

class ConfigListener implements ConfigManager.ConfigListener {
    @Override
    public void onConfigChanged(OnlineConfig config) {
        GandalfEnv.PRODUCTION.setUrl(config.getString("production_url",
                GandalfEnv.PRODUCTION.getUrl()));
        GandalfEnv.TESTING.setUrl(config.getString("testing_url",
                GandalfEnv.TESTING.getUrl()));
    }
}
