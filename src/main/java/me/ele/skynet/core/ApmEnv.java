package me.ele.skynet.core;

import me.ele.foundation.EnvManager;

/**
 * Where monitoring data is posted; a BusType path is appended to the URL.
 */
public enum ApmEnv {
    PRODUCTION("https://apm.example/upload"),
    TESTING("http://apm.beta.example/upload");

    private final String url;

    ApmEnv(String url) {
        this.url = url;
    }

    public String url() {
        return url;
    }

    public static ApmEnv currentEnv() {
        return EnvManager.isProduction() ? PRODUCTION : TESTING;
    }
}
