/*
 * Defines the upgrade service's two environments and three endpoint paths, and builds OkHttp
 * requests for a path in an environment. LATEST and STABLE send a POST with a body from the
 * caller. LATEST_RELEASE_WITH_VERSION sends a GET carrying app id, platform and app version as
 * query parameters. The static match methods tell whether a URL points at one of these endpoints.
 */
package me.ele.upgrademanager;

import me.ele.foundation.AppInfo;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

public enum UpgradeEnv {

    TESTING("http", "beta.upgrade-service.example"),
    PRODUCTION("https", "upgrade-service.example");

    public enum Path {
        STABLE("/lateststable"),
        LATEST("/upgrade"),
        LATEST_RELEASE_WITH_VERSION("/latestreleasewithversion");

        private final String path;

        Path(String path) {
            this.path = path;
        }

        /**
         * For example, LATEST with PRODUCTION gives a POST with scheme https, PRODUCTION's host
         * and path /upgrade. The provider's body is created only when createRequest runs, and the
         * host is read at that moment.
         */
        public RequestFactory withEnv(final UpgradeEnv env) {
            if (env == null) {
                throw new NullPointerException();
            }
            switch (this) {
                case LATEST: // fall through
                case STABLE:
                    return new RequestFactory() {
                        @Override
                        public Request createRequest(BodyProvider provider) {
                            HttpUrl url = new HttpUrl.Builder()
                                    .scheme(env.scheme)
                                    .host(env.host)
                                    .encodedPath(path)
                                    .build();
                            return new Request.Builder().post(provider.createBody()).url(url).build();
                        }
                    };
                case LATEST_RELEASE_WITH_VERSION:
                    return new RequestFactory() {
                        @Override
                        public Request createRequest(BodyProvider provider) {
                            HttpUrl url = new HttpUrl.Builder()
                                    .scheme(env.scheme)
                                    .host(env.host)
                                    .encodedPath(path)
                                    .addQueryParameter("appId", AppInfo.getAppId())
                                    .addQueryParameter("platform", "Android")
                                    .addQueryParameter("appVersion", AppInfo.getAppVersion())
                                    .build();
                            return new Request.Builder().url(url).get().build();
                        }
                    };
                default:
                    // Not reached by the three current constants; a new Path needs its own case
                    // here.
                    throw new IllegalStateException();
            }
        }

        public static boolean match(String path) {
            // The comparison is exact and case-sensitive, so a trailing slash does not match.
            return LATEST.path.equals(path)
                    || STABLE.path.equals(path)
                    || LATEST_RELEASE_WITH_VERSION.path.equals(path);
        }
    }

    public interface RequestFactory {
        Request createRequest(BodyProvider provider);
    }

    public interface BodyProvider {
        RequestBody createBody();
    }

    private String scheme;
    private String host;

    UpgradeEnv(String scheme, String host) {
        this.scheme = scheme;
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    /**
     * Changes the host on the shared enum constant. This affects every later request and match for
     * that environment.
     */
    public void setHost(String host) {
        this.host = host;
    }

    public static boolean match(HttpUrl url) {
        // Needs both a known host and a known path; the scheme is not compared.
        return (TESTING.getHost().equals(url.host()) || PRODUCTION.getHost().equals(url.host()))
                && Path.match(url.encodedPath());
    }

}
