package me.ele.skynet.custom;

import android.os.Handler;

import java.util.UUID;

import me.ele.foundation.AppInfo;
import me.ele.foundation.DeviceInfo;
import me.ele.mt.apm.model.ApmLogOuterClass;
import me.ele.mt.apm.model.ApmModel.ApmReport;
import me.ele.mt.apm.model.AppOuterClass.App;
import me.ele.mt.apm.model.DeviceInfoOuterClass;
import me.ele.mt.apm.model.log.custom.CustomModel;
import me.ele.skynet.core.bus.StationListener;
import me.ele.skynet.core.protocol.Message2;
import me.ele.skynet.core.util.CompressionSettings;
import me.ele.skynet.core.util.Utils;

/**
 * Receives custom logs from CustomDataBuilder.upload. Each becomes one ApmReport, stored framed in
 * the uploader's table on the skynet thread, and the uploader asks its bus for a post. Logs given
 * before SkynetInitializer.init, or while the online config turns the SDK off ("sken"), are dropped.
 */
public class CustomSubject {

    private static final String SESSION_ID = UUID.randomUUID().toString();

    private static Handler handler;
    private static CustomUploader uploader;
    private static StationListener listener;

    public static void init(Handler handler, CustomUploader uploader, StationListener listener) {
        CustomSubject.uploader = uploader;
        CustomSubject.listener = listener;
        CustomSubject.handler = handler;
    }

    public static void submit(CustomDataBuilder builder) {
        if (handler == null || !CompressionSettings.isSdkOpen()) {
            return;
        }
        // Built on the caller's thread, so later changes to the builder are not sent.
        final CustomModel.ApmLog log = builder.build2();
        final long time = System.currentTimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                ApmReport report = ApmReport.newBuilder()
                        .setSessionId(SESSION_ID)
                        .setApp(App.newBuilder()
                                .setAppId(Utils.nullToEmpty(AppInfo.getAppId()))
                                .setVersionName(Utils.nullToEmpty(AppInfo.getVersionName()))
                                .setBuildNo(AppInfo.getBuildNo()))
                        .setDeviceInfo(DeviceInfoOuterClass.DeviceInfo.newBuilder()
                                .setDeviceId(Utils.nullToEmpty(DeviceInfo.deviceId()))
                                .setPlatform(Utils.nullToEmpty(DeviceInfo.platform()))
                                .setOsVersion(Utils.nullToEmpty(DeviceInfo.osVersion()))
                                .setBrand(Utils.nullToEmpty(DeviceInfo.brand()))
                                .setModel(Utils.nullToEmpty(DeviceInfo.model()))
                                .setNetwork(Utils.nullToEmpty(DeviceInfo.networkName())))
                        .setApmLog(ApmLogOuterClass.ApmLog.newBuilder()
                                .setTimestamp(time)
                                .setCustom(log))
                        .build();
                uploader.store.insertLog(Message2.encode(report));
                listener.onStation(uploader);
            }
        });
    }
}
