package me.ele.patch.report;

/**
 * Where the patch and upgrade SDKs send their reports; the body's "type" tells them apart.
 */
public enum ReportEnv {
    TESTING("http://beta.upgrade-service.example/report"),
    PRODUCTION("https://upgrade-service.example/report");

    private final String url;

    ReportEnv(String url) {
        this.url = url;
    }

    public String url() {
        return url;
    }
}
