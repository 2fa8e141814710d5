package me.ele.skynet.core;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;

import me.ele.configmanager.ConfigManager;
import me.ele.configmanager.RegisteredSdk;
import me.ele.skynet.core.bus.BusHub;
import me.ele.skynet.core.rule.Rule;
import me.ele.skynet.core.upload.DataProcessor;
import me.ele.skynet.custom.CustomSubject;
import me.ele.skynet.custom.CustomUploader;
import me.ele.skynet.custom.LightCustomRule;
import me.ele.skynet.support.database.LogDatabase;

/**
 * Starts monitoring in this process: the custom log table and its uploader on the Light bus, posted
 * from a "skynet" thread. Only the first call does anything.
 */
public class SkynetInitializer {

    private static final String CUSTOM_TABLE = "custom_log";

    private static boolean initialized;

    public static synchronized void init(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;

        HandlerThread thread = new HandlerThread("skynet");
        thread.start();
        final Handler handler = new Handler(thread.getLooper());

        final CustomUploader uploader = new CustomUploader(new LogDatabase(application, CUSTOM_TABLE));
        LightCustomRule rule = new LightCustomRule();
        ConfigManager.getInstance().addSdkListener(RegisteredSdk.SKYNET, rule);

        final BusHub hub = new BusHub(DataProcessor.create(), handler);
        HashMap<Station, Rule> rules = new HashMap<>();
        rules.put(uploader, rule);
        hub.register(rules);
        CustomSubject.init(handler, uploader, hub);

        // Rows a previous run could not send go with the first post.
        handler.post(new Runnable() {
            @Override
            public void run() {
                hub.onStation(uploader);
            }
        });
    }
}
