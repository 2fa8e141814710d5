package me.ele.patch.manager;

import okhttp3.HttpUrl;

/**
 * The patch service of each environment; the check is POSTed to getUpdatePatchUrl().
 */
public enum PatchEnv {
    BETA("http", "beta.patch-service.example"),
    PRODUCTION("https", "patch-service.example");

    private static final String PATH = "/patch";

    private final String scheme;
    private final String host;

    PatchEnv(String scheme, String host) {
        this.scheme = scheme;
        this.host = host;
    }

    public String getUpdatePatchUrl() {
        return scheme + "://" + host + PATH;
    }

    /**
     * True for the check requests of any environment.
     */
    public static boolean match(HttpUrl url) {
        return (BETA.host.equals(url.host()) || PRODUCTION.host.equals(url.host()))
                && PATH.equals(url.encodedPath());
    }
}
