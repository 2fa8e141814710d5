/*
 * Holds the connection settings and moves them between three forms: Serializable in an Intent
 * extra, Gson JSON in KeyValueStore, and typed fields read by the service. fromIntent and
 * fromCache return a config only when isValid passes and null otherwise, so callers test for null
 * instead of validating. The same CACHE_KEY names both the intent extra and the store entry.
 * equals and hashCode cover every field.
 */
package me.ele.sdk.taco.socket;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.ele.mt.taco.util.GsonProvider;
import me.ele.utils.KeyValueStore;

/**
 * TacoService配置，包括SSL、端口、四个参数等等
 */

public class TacoSocketConfig implements Serializable {
    @SerializedName("appKey")
    public String appKey;
    @SerializedName("appSecret")
    public String appSecret;
    @SerializedName("token")
    public String token;

    @SerializedName("host")
    public String host;
    @SerializedName("port")
    public int port = -1;

    @SerializedName("isSSL")
    public boolean isSSL;

    @SerializedName("shardingKey")
    public String shardingKey;

    @SerializedName("shadingVal")
    public String shadingVal;

    private static final String CACHE_KEY = "taco_socket_config";

    /**
     * hide default constructor
     */
    private TacoSocketConfig() {
    }

    /**
     * 构造方法
     * @param appKey appKey
     * @param appSecret appSecret
     * @param token token
     * @param host 主机地址，格式为host:port
     * @param isSSL 是否使用SSL
     * @param shardingKey 分片Key
     * @param shadingVal 分片值
     */
    public TacoSocketConfig(String appKey, String appSecret, String token,
                            String host, boolean isSSL, String shardingKey, String shadingVal) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.token = token;
        this.isSSL = isSSL;
        this.shardingKey = shardingKey;
        this.shadingVal = shadingVal;

        // Example: "h:8080" gives host "h" and port 8080. "h" alone, or a string with two colons,
        // leaves host null. "h:x" sets host but keeps port -1. Either failure makes isValid false.
        if (!TextUtils.isEmpty(host)) {
            String[] tmp = host.split(":");
            if (tmp.length == 2) {
                this.host = tmp[0];
                try {
                    this.port = Integer.valueOf(tmp[1]);
                } catch (NumberFormatException e) {
                    // ignore
                }
            }
        }
    }

    /**
     * 读取配置
     */
    public static TacoSocketConfig fromCache() {
        // Empty storage, unparsable JSON and an invalid config all return null; any exception from
        // Gson is swallowed.
        String cache = KeyValueStore.getString(CACHE_KEY, null);
        TacoSocketConfig value;
        if (!TextUtils.isEmpty(cache)) {
            try {
                value = GsonProvider.get().fromJson(cache, TacoSocketConfig.class);
                if (value.isValid()) {
                    return value;
                }
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    /**
     * 读取配置
     */
    public static TacoSocketConfig fromIntent(Intent intent) {
        // The cast expects the extra to hold a TacoSocketConfig, as putIntent stores it; a missing
        // or invalid one yields null.
        TacoSocketConfig socketConfig = (TacoSocketConfig) intent.getSerializableExtra(CACHE_KEY);
        if (socketConfig == null || !socketConfig.isValid()) {
            socketConfig = null;
        }
        return socketConfig;
    }

    /**
     * 存储配置
     *
     * @return 成功与否
     */
    public boolean putIntent(Intent intent) {
        boolean result = false;
        // An invalid config is not written, and the false result tells start() to skip launching
        // the service.
        if (isValid()) {
            intent.putExtra(CACHE_KEY, this);
            result = true;
        }
        return result;
    }

    /**
     * 检测配置是否有效
     *
     * @return 有效或者无效
     */
    public boolean isValid() {
        // All three credentials and the host must be non-empty and the port set; the sharding
        // fields and isSSL are optional.
        return !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appSecret)
                && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(host)
                && port != -1;
    }

    /**
     * 清除配置
     */
    public static void clean() {
        KeyValueStore.putString(CACHE_KEY, null);
    }

    /**
     * 存储配置
     */
    public void saveConfigCache() {
        // Serializes every field, so fromCache can later rebuild an equal config.
        KeyValueStore.putString(CACHE_KEY, GsonProvider.get().toJson(this));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TacoSocketConfig that = (TacoSocketConfig) o;

        if (port != that.port) return false;
        if (isSSL != that.isSSL) return false;
        // These four fields are dereferenced without null checks, so equals requires them to be
        // set on this config, as isValid guarantees; the sharding fields may be null.
        if (!appKey.equals(that.appKey)) return false;
        if (!appSecret.equals(that.appSecret)) return false;
        if (!token.equals(that.token)) return false;
        if (!host.equals(that.host)) return false;
        if (shardingKey != null ? !shardingKey.equals(that.shardingKey) : that.shardingKey != null)
            return false;
        return shadingVal != null ? shadingVal.equals(that.shadingVal) : that.shadingVal == null;
    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals with a multiplier of 31, so equal configs hash alike.
        // It has the same non-null requirement for the first four fields.
        int result = appKey.hashCode();
        result = 31 * result + appSecret.hashCode();
        result = 31 * result + token.hashCode();
        result = 31 * result + host.hashCode();
        result = 31 * result + port;
        result = 31 * result + (isSSL ? 1 : 0);
        result = 31 * result + (shardingKey != null ? shardingKey.hashCode() : 0);
        result = 31 * result + (shadingVal != null ? shadingVal.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TacoSocketConfig{" +
                "appKey='" + appKey + '\'' +
                ", appSecret='" + appSecret + '\'' +
                ", token='" + token + '\'' +
                ", host='" + host + '\'' +
                ", port=" + port +
                ", isSSL=" + isSSL +
                ", shardingKey='" + shardingKey + '\'' +
                ", shadingVal='" + shadingVal + '\'' +
                '}';
    }
}
