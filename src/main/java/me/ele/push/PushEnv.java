/*
 * Maps each push environment to its server base URL; only ALPHA's URL can be overridden at
 * runtime, and setUrl does nothing for the other constants.
 */
package me.ele.push;

public enum PushEnv {
    ALPHA("http://alpha-server.example:16010"),
    BETA("http://beta-server.example:16010"),
    PRODUCTION("https://production-server.example");

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        if (this == ALPHA) {
            this.url = url;
        }
    }

    PushEnv(String url) {
        this.url = url;
    }
}
