package me.ele.gandalf;

/**
 * Where batches and real-time events are uploaded. The online config ("production_url",
 * "testing_url") can move either one.
 */
public enum GandalfEnv {
    PRODUCTION("https://gandalf.example/batch"),
    TESTING("http://gandalf.beta.example/batch");

    private volatile String url;

    GandalfEnv(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
