/*
 * Serializes module data into a protobuf GatewayRequest and applies a protobuf GatewayResponse
 * back onto modules. Every request carries the same app and device descriptions, built once in the
 * static initializer, plus a wrapping sequence number shared by all instances. Decoding runs on an
 * executor, so module data is updated asynchronously after decode has already returned; parse and
 * runtime failures there are only logged.
 */
package me.ele.mt.grand.internal.processor;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import me.ele.common.GsonFactory;
import me.ele.log.Logger2;
import me.ele.foundation.AppInfo;
import me.ele.foundation.DeviceInfo;
import me.ele.mt.grand.GrandModule;
import me.ele.mt.grand.internal.ObjectEncoder;
import me.ele.mt.grand.internal.model.Gateway;

public class ProtoBufDataProcessor implements DataProcessor {

    /**
     * Static, so sequence values are shared by every processor instance in the process.
     */
    private static final AtomicInteger sequence = new AtomicInteger(0);

    private static Gateway.AppInfo appInfo;
    private static Gateway.DeviceInfo deviceInfo;

    static {
        // Built once at class load; later changes to the values read from AppInfo or DeviceInfo do
        // not reach requests.
        appInfo = Gateway.AppInfo.newBuilder().setAppId(AppInfo.getAppId()).setVersionName(AppInfo.getVersionName())
            .setVersionCode(String.valueOf(AppInfo.getVersionCode()))
            .setExtras(ObjectEncoder.encode(GsonFactory.getAppExtras())).build();

        deviceInfo = Gateway.DeviceInfo.newBuilder().setPlatform(Gateway.DeviceInfo.Platform.Android)
            .setBrand(DeviceInfo.brand()).setModel(DeviceInfo.model()).setDeviceId(DeviceInfo.deviceId())
            .setKernelVersion(DeviceInfo.kernelVersion()).setOsVersion(DeviceInfo.osVersion())
            .setScreenResolution(DeviceInfo.screenResolution()).setRooted(DeviceInfo.isRooted()).build();
    }

    /**
     * Returns the current value and advances it modulo 100000 with a compare-and-set retry loop,
     * so concurrent callers each get a distinct value until it wraps. The sequence runs 0, 1, ...,
     * 99999 and then 0 again.
     */
    private static int nextSequence() {
        int cur;
        int next;
        do {
            cur = sequence.get();
            next = (cur + 1) % 100000;
        } while (!sequence.compareAndSet(cur, next));
        return cur;
    }

    @Override
    public byte[] encode(List<GrandModule> list) {

        final List<Gateway.ModuleInfo> moduleList = new ArrayList<>(list.size());
        for (GrandModule module : list) {
            final Gateway.ModuleInfo item = Gateway.ModuleInfo.newBuilder().setName(module.getName())
                .setData(ObjectEncoder.encode(module.getCategory().getData())).build();
            moduleList.add(item);
        }

        // With no modules nothing is built or logged and no sequence number is used; the empty
        // array tells the caller to omit the header.
        if (moduleList.isEmpty()) {
            return new byte[0];
        } else {
            final Gateway.GatewayRequest body = Gateway.GatewayRequest.newBuilder().setProtocolVersion("1.0")
                .setSdkVersion("0.3.0").setSequence(nextSequence()).setAppInfo(appInfo)
                .setDeviceInfo(deviceInfo).addAllModules(moduleList).build();
            Logger2.debug("ProtoBufDataProcessor", body.toString());
            return body.toByteArray();
        }
    }

    @Override
    public void decode(final byte[] data, final Map<String, GrandModule> map) {

        GsonFactory.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Gateway.GatewayResponse res = Gateway.GatewayResponse.parseFrom(data);
                    Logger2.debug("ProtoBufDataProcessor", res.toString());
                    for (Gateway.ModuleResult item : res.getModulesList()) {
                        GrandModule module = null;
                        // Locks the map because register may change it from another thread while
                        // this task runs.
                        synchronized (map) {
                            module = map.get(item.getName());
                        }
                        // Results for names not registered locally, and results with empty data,
                        // are skipped, so that module keeps its current data.
                        if (module != null && !TextUtils.isEmpty(item.getData())) {
                            module.getCategory().setData(item.getData());
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    Logger2.error("ProtoBufDataProcessor", "", e);
                } catch (RuntimeException ex) {
                    Logger2.error("ProtoBufDataProcessor", "", ex);
                }
            }
        });


    }
}
