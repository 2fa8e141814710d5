/*
 * Builds a new LoginParams.Device on each create() call, filled from the foundation DeviceInfo
 * readings.
 */
package me.ele.mars.util;

import me.ele.foundation.DeviceInfo;
import me.ele.mars.model.request.LoginParams;

public class DeviceInfoFactory {

    private DeviceInfoFactory() {
    }

    public static LoginParams.Device create() {
        LoginParams.Device deviceInfo = new LoginParams.Device();
        deviceInfo.setDeviceId(DeviceInfo.deviceId());
        deviceInfo.setDeviceType("ANDROID");
        deviceInfo.setResolution(DeviceInfo.screenResolution());
        // Device type and version are fixed literals, not values read from the device. osInfo
        // joins the brand and the OS version with a single space.
        deviceInfo.setVersion("2.1.9");
        deviceInfo.setOsInfo(DeviceInfo.brand() + " " + DeviceInfo.osVersion());
        deviceInfo.setDevice(DeviceInfo.platform());
        return deviceInfo;
    }

}
