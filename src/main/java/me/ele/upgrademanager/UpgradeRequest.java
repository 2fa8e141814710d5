/*
 * Describes one upgrade check and creates it through a fluent Builder bound to an UpgradeManager.
 * The Builder starts from defaults: environment chosen from EnvManager, the LATEST path, no
 * auto-download and one preset custom condition. Callers adjust these, then checkNewVersion or
 * checkSilently copies the state into a request that has only getters. That request goes to the
 * manager's executeRequest, whose Cancelable is returned to the caller.
 */
package me.ele.upgrademanager;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import me.ele.common.GsonFactory;
import me.ele.foundation.EnvManager;
import me.ele.patch.report.ReportEnv;
import me.ele.upgrademanager.listener.AppUpgradeListener;
import me.ele.upgrademanager.listener.AppUpgradeListenerAdapter;
import me.ele.upgrademanager.download.Cancelable;
import me.ele.upgrademanager.report.ReportClient;

public class UpgradeRequest {
    private boolean autoDownloadOnWifi;
    private UpgradeEnv env;
    private AppUpgradeListener listener;
    private String city;
    private Map<String, String> customConditions;
    private Map<String, Object> location;
    private Object tag;
    private UpgradeEnv.Path path;

    /**
     * The maps are shared with the builder, not copied, so later builder changes show up in this
     * request.
     */
    UpgradeRequest(Builder builder) {
        this.autoDownloadOnWifi = builder.autoDownloadOnWifi;
        this.env = builder.env;
        this.listener = builder.listener;
        this.city = builder.city;
        this.path = builder.path;
        this.customConditions = builder.customConditions;
        this.location = builder.location;
        // A missing tag falls back to the request itself, so getTag never returns null.
        this.tag = builder.tag != null ? builder.tag : this;
    }

    public boolean isAutoDownloadOnWifi() {
        return autoDownloadOnWifi;
    }

    public UpgradeEnv getEnv() {
        return env;
    }

    public AppUpgradeListener getListener() {
        return listener;
    }

    public String getCity() {
        return city;
    }

    public Map<String, String> getCustomConditions() {
        return customConditions;
    }

    public Map<String, Object> getLocation() {
        return location;
    }

    public UpgradeEnv.Path getPath() {
        return path;
    }

    public Object getTag() {
        return tag;
    }

    @Override
    public String toString() {
        return "UpgradeRequest{" +
            "autoDownloadOnWifi=" + autoDownloadOnWifi +
            ", env=" + env +
            ", listener=" + listener +
            ", city='" + city + '\'' +
            ", path=" + path +
            ", customConditions=" + customConditions +
            ", location=" + location +
            ", tag=" + (tag == this ? "this" : tag) +
            '}';
    }

    public static final class Builder {
        public Object tag;
        private boolean autoDownloadOnWifi = false;
        /**
         * Replaced in the constructor by the EnvManager choice, so this default never survives
         * construction.
         */
        private UpgradeEnv env = UpgradeEnv.PRODUCTION;
        private AppUpgradeListener listener;
        private String city;
        private UpgradeEnv.Path path = UpgradeEnv.Path.LATEST;
        /**
         * Mutable because addCustomCondition puts into it; the constructor already adds one entry.
         */
        private Map<String, String> customConditions = new HashMap<>();
        private Map<String, Object> location = new HashMap<>();
        private UpgradeManager owner;

        /**
         * Chooses the environment directly instead of through setEnv, so ReportClient is not
         * changed here; the preset condition needs a nonempty key and value or construction
         * throws.
         */
        public Builder(UpgradeManager owner) {
            this.owner = owner;
            this.env = EnvManager.isProduction() ? UpgradeEnv.PRODUCTION : UpgradeEnv.TESTING;
            addCustomCondition(GsonFactory.conditionKey(), GsonFactory.conditionValue());
        }

        /**
         * Null is rejected; any environment other than PRODUCTION sends reports to the testing
         * side, and the change is global for every later report.
         */
        public Builder setEnv(UpgradeEnv env) {
            if (env == null) {
                throw new IllegalArgumentException("UpgradeEnv == null");
            }
            this.env = env;
            // The reports go to the same side as the check.
            ReportClient.setEnv(env == UpgradeEnv.PRODUCTION ? ReportEnv.PRODUCTION : ReportEnv.TESTING);
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder setAutoDownloadOnWifi(boolean autoDownloadOnWifi) {
            this.autoDownloadOnWifi = autoDownloadOnWifi;
            return this;
        }

        public Builder setLatestPath() {
            this.path = UpgradeEnv.Path.LATEST;
            return this;
        }

        public Builder setStablePath() {
            this.path = UpgradeEnv.Path.STABLE;
            return this;
        }

        public Builder setPath(UpgradeEnv.Path path) {
            if (path == null) throw new NullPointerException();
            this.path = path;
            return this;
        }

        /**
         * Replaces the whole map, including the preset condition; conditions added earlier are
         * lost, and later addCustomCondition calls write into the caller's map.
         */
        public Builder setCustomConditions(Map<String, String> customConditions) {
            if (customConditions == null) throw new NullPointerException();
            this.customConditions = customConditions;
            return this;
        }

        public Builder setLatestReleaseWithVersion() {
            this.path = UpgradeEnv.Path.LATEST_RELEASE_WITH_VERSION;
            return this;
        }

        private Builder setCity(String city) {
            if (TextUtils.isEmpty(city)) {
                throw new IllegalArgumentException("city is empty");
            }
            this.city = city;
            return this;
        }

        /**
         * Empty or null keys and values are rejected; a repeated key overwrites the earlier value.
         */
        public Builder addCustomCondition(String key, String value) {
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                throw new IllegalArgumentException("condition's key or value can't be empty");
            }
            this.customConditions.put(key, value);
            return this;
        }

        private void putLocation(float longitude, float latitude) {
            // The floats are boxed into the Object map and written to the JSON body as numbers.
            location.put("longitude", longitude);
            location.put("latitude", latitude);
        }

        /**
         * Uses a listener that does nothing, so only side effects remain: reporting,
         * interceptUpgrade and the Wi-Fi auto-download.
         */
        public Cancelable checkSilently() {
            return checkNewVersion(new AppUpgradeListenerAdapter() {
            });
        }

        public Cancelable checkNewVersion(AppUpgradeListener listener) {
            return setListener(listener).build();
        }

        /**
         * A null listener is rejected because the checker wraps it in a main-thread proxy and
         * calls it.
         */
        Builder setListener(AppUpgradeListener listener) {
            if (listener == null) {
                throw new IllegalArgumentException("UpgradeCallback == null");
            }

            this.listener = listener;
            return this;
        }

        /**
         * Each call creates a new request and starts a new check; a reused builder shares its maps
         * with earlier requests.
         */
        Cancelable build() {
            UpgradeRequest request = new UpgradeRequest(this);
            return owner.executeRequest(request);
        }
    }
}
