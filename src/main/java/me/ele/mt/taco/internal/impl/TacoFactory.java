/*
 * Builds the ITaco client: with a non-empty app key and secret it creates a TacoImpl using a push
 * channel picked for the device ROM, otherwise it logs and returns the no-op client. The channel
 * is chosen by reading Android system properties once through getprop and checking which vendor
 * push classes can be loaded, falling back to the Getui channel.
 */
package me.ele.mt.taco.internal.impl;

import android.app.Application;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Properties;

import me.ele.mt.taco.GetuiPushChannel;
import me.ele.mt.taco.HuaweiPush;
import me.ele.mt.taco.ITaco;
import me.ele.mt.taco.MeizuPush;
import me.ele.mt.taco.MiPushChannel;
import me.ele.mt.taco.TacoFacade;
import me.ele.mt.taco.push.PushChannel;
import me.ele.mt.taco.util.LogUtils;
import me.ele.utils.StreamUtils;

public class TacoFactory {

    /**
     * Logs under the facade's name rather than this class's.
     */
    private static final String TAG = TacoFacade.class.getSimpleName();

    public ITaco create(Application application, String appKey, String appSecret) {
        ITaco taco;
        if (!TextUtils.isEmpty(appKey)
                && !TextUtils.isEmpty(appSecret)) {
            taco = TacoImpl.create(application, appKey, appSecret, selectChannel());
        } else {
            LogUtils.logInfo(TAG, "empty appKey or appSecret, init taco failed");
            taco = NoopTaco.INSTANCE;
        }
        return taco;
    }

    private static boolean hasPrimaryChannel() {
        try {
            // Resolving the class literal throws NoClassDefFoundError when the vendor library is
            // absent at runtime, which the catch turns into false.
            MiPushChannel.class.getName();
            return true;
        } catch (Throwable ignored) {
        }
        return false;
    }

    private static boolean hasSecondaryChannel() {
        try {
            MeizuPush.class.getName();
            return true;
        } catch (Throwable ignored) {
        }
        return false;
    }

    private static boolean hasTertiaryChannel() {
        try {
            HuaweiPush.class.getName();
            return true;
        } catch (Throwable ignored) {
        }
        return false;
    }

    private static PushChannel selectChannel() {
        // Checked in the order MIUI, Flyme, EMUI; each needs both the matching ROM and its
        // library, so a MIUI device without the Mi classes falls through to the later checks and
        // can end on Getui.
        if (isMiuiRom() && hasPrimaryChannel()) {
            return MiPushChannel.getInstance();
        } else if (isFlymeRom() && hasSecondaryChannel()) {
            return MeizuPush.getInstance();
        } else if (isEmuiRom() && hasTertiaryChannel()) {
            return HuaweiPush.getInstance();
        } else {
            return GetuiPushChannel.getInstance();
        }
    }

    private static boolean isMiuiRom() {
        return !TextUtils.isEmpty(SystemProperties.get("[ro.miui.ui.version.name]"));
    }

    private static boolean isFlymeRom() {
        String property = SystemProperties.get("[ro.build.display.id]");
        return property != null && property.toLowerCase().contains("flyme");
    }

    private static boolean isEmuiRom() {
        return !TextUtils.isEmpty(SystemProperties.get("[ro.build.version.emui]"));
    }

    private static class SystemProperties {

        /**
         * Filled once, when the class is first used; if getprop fails the set stays empty, every
         * ROM check returns false and Getui is chosen.
         */
        private static Properties props = new Properties();

        static {
            Process process = null;
            try {
                process = Runtime.getRuntime().exec("getprop");
                // Keys carry square brackets because getprop prints lines as [name]: [value] and
                // Properties.load splits at the colon.
                props.load(process.getInputStream());
            } catch (IOException ignored) {
            } finally {
                if (process != null) {
                    StreamUtils.closeQuietly(process.getInputStream());
                    process.destroy();
                }
            }
        }

        public static String get(String key) {
            Object obj = props.get(key);
            return obj instanceof String ? (String) obj : null;
        }
    }
}
