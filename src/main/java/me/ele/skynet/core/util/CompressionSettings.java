/*
 * Reads the SKYNET SDK's online settings from ConfigManager on every call, with no local caching,
 * and bounds the numeric ones before returning them. Switches and periods come from getConfig.
 * Only getCacheValue reads getFallbackConfig, which passes false instead of true as the second
 * argument. Depending on the setting, an out-of-range value is either clamped to a bound or reset
 * to its default. Several getters log the value they settled on, and syncConfig asks ConfigManager
 * to refresh.
 */
package me.ele.skynet.core.util;

import me.ele.configmanager.ConfigManager;
import me.ele.configmanager.OnlineConfig;
import me.ele.configmanager.RegisteredSdk;

public class CompressionSettings {

    public static final int MIN_PERIOD = 10; // 10 sec
    public static final int MAX_PERIOD = 60 * 60; // 60min

    // 一次上传的最少条数
    private static final int MIN_AMOUNT = 10;
    // 一次上传的最多条数
    private static final int MAX_AMOUNT = 1000;
    // 默认压缩级别
    private static final int DEFAULT_COMPRESS_LEVEL = 6;
    // 默认一次上传条数
    private static final int DEFAULT_AMOUNT = 300;

    // 最小缓存间隔
    private static final int MIN_CACHE_VALUE = 6;
    // 最大缓存间隔
    private static final int MAX_CACHE_VALUE = 30 * 60;

    public static boolean isSdkOpen() {
        boolean flag = getConfig().getBoolean("sken", true);
        LogFactory.debug("sdk open: " + flag);
        return flag;
    }

    public static boolean isTransporterOpen() {
        boolean flag = getConfig().getBoolean("sktpen", true);
        LogFactory.debug("transporter open: " + flag);
        return flag;
    }

    public static int getPeriod(int defaultPeriod) {
        int period = getConfig().getInt("sktptm", defaultPeriod);
        // Clamped to 10..3600: a configured 5 becomes 10 and 7200 becomes 3600.
        if (period < MIN_PERIOD) period = MIN_PERIOD;
        if (period > MAX_PERIOD) period = MAX_PERIOD;
        LogFactory.debug("period: " + period);
        return period;
    }

    public static int getNetAmount() {
        int amount = getConfig().getInt("sktpam", DEFAULT_AMOUNT);
        // Unlike getPeriod, this resets rather than clamps: 5 and 2000 both become 300, while 10
        // and 1000 are kept.
        if (amount < MIN_AMOUNT || amount > MAX_AMOUNT) amount = DEFAULT_AMOUNT;
        LogFactory.debug("net amount: " + amount);
        return amount;
    }

    public static int getCompressLevel() {
        int level = getConfig().getInt("skcp", DEFAULT_COMPRESS_LEVEL);
        // Levels outside 0..9 fall back to 6, so -1 or 12 yield 6.
        if (level < 0 || level > 9) level = DEFAULT_COMPRESS_LEVEL;
        LogFactory.debug("compress level: " + level);
        return level;
    }

    public static int getCacheValue() {
        // Clamped to 6..1800, with a default of 60 when unset.
        int value = getFallbackConfig().getInt("skcv", 60);
        if (value < MIN_CACHE_VALUE) value = MIN_CACHE_VALUE;
        if (value > MAX_CACHE_VALUE) value = MAX_CACHE_VALUE;
        return value;
    }

    public static long getNetCheckPeriod() {
        // Returned as configured with no bounds check; the default is 600000.
        return getConfig().getLong("skncp", 10 * 60 * 1000L);
    }

    public static boolean isRunnableOpen() {
        return getConfig().getBoolean("skrnl", false);
    }

    public static long getRunnablePeriod() {
        return getConfig().getLong("skrnlp", 60 * 60 * 1000L);
    }

    public static long getNetVersionPeriod() {
        return getConfig().getLong("sknv", 24 * 60 * 60 * 1000L);
    }

    public static boolean isPageTrackOpen() {
        boolean flag = getConfig().getBoolean("skpten", false);
        LogFactory.debug("page track open: " + flag);
        return flag;
    }

    public static boolean isPageCustomRetryOpen() {
        boolean flag = getConfig().getBoolean("skrcd", false);
        LogFactory.debug("page custom retry: " + flag);
        return flag;
    }

    private static OnlineConfig getFallbackConfig() {
        return ConfigManager.getInstance().getSdkConfig(RegisteredSdk.SKYNET, false);
    }

    private static OnlineConfig getConfig() {
        return ConfigManager.getInstance().getSdkConfig(RegisteredSdk.SKYNET, true);
    }

    /**
     * 快速刷新配置信息
     */
    public static void syncConfig() {
        ConfigManager.refresh();
    }
}
