package me.ele.configmanager;

/**
 * Where the online config is fetched from.
 */
public enum ConfigEnv {
    PRODUCTION("https://config.example/api/config"),
    TESTING("http://config.beta.example/api/config");

    private final String url;

    ConfigEnv(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
