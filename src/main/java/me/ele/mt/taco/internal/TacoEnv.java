/*
 * Three server environments, each with an HTTP base URL and a socket host and port, plus one
 * static current selection that starts as RELEASE. getUrl and getSocketAddr pass the stored values
 * through HostSwitcher on every read, so host rewrites apply at read time. setEnv changes the
 * selection and reports whether it changed, while setUrl and setSocketAddr overwrite one
 * constant's own values, which then last for the whole process.
 */
package me.ele.mt.taco.internal;

import android.text.TextUtils;

import me.ele.foundation.host.HostSwitcher;

public enum TacoEnv {
    ALPHA("http://hts-push.alpha.example:3800", "cs-push.alpha.example", "4800"),
    BETA("http://hts-push.beta.example:3800", "cs-push.beta.example", "4800"),
    RELEASE("https://hts-push.example:443", "cs-push.example", "443");
    private String url;
    private String socketHost;
    private String socketPort;

    private static TacoEnv cur = RELEASE;

    TacoEnv(String url, String socketHost, String socketPort) {
        this.url = url;
        this.socketHost = socketHost;
        this.socketPort = socketPort;
    }

    public String getUrl() {
        return HostSwitcher.rewriteUrl(url);
    }

    /**
     * Joins the resolved host and the raw port: socketHost "cs-push.example" with port "443" gives
     * "<resolved host>:443".
     */
    public String getSocketAddr() {
        return new StringBuilder()
            .append(HostSwitcher.resolveHost(socketHost))
            .append(":")
            .append(socketPort).toString();
    }

    public static boolean setEnv(TacoEnv cur) {
        if (TacoEnv.cur == null) {
            throw new NullPointerException();
        }

        boolean same = TacoEnv.cur == cur;
        TacoEnv.cur = cur;
        return !same; // 是否切换了服务器
    }

    public static TacoEnv current() {
        return cur;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Accepts only "host:port" with exactly one colon and a numeric port. The port is normalized
     * through Integer, so "h:0443" stores "443", while "h:abc" or "a:b:c" change nothing. The host
     * is assigned after parsing, so a bad port leaves both fields untouched.
     */
    public void setSocketAddr(String addr) {
        if (!TextUtils.isEmpty(addr)) {
            String[] strings = addr.split(":");
            if (strings.length == 2) {
                try {
                    socketPort = String.valueOf(Integer.valueOf(strings[1]));
                    socketHost = strings[0];
                } catch (NumberFormatException ignore) {
                }
            }
        }
    }
}
