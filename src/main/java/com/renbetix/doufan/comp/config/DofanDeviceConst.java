/*
 * Device values are computed once, when the interface is first initialized, so DofanApp.instance
 * is read at that moment. Screen width and height are stored as decimal strings.
 */
package com.renbetix.doufan.comp.config;

import appinfo.DeviceInfoUtils;

import com.renbetix.doufan.application.DofanApp;

import device.DeviceIdUtils;
import device.DeviceUtils;

public interface DofanDeviceConst {

    String deviceId = DeviceIdUtils.getDeviceId(DofanApp.instance);
    String deviceInfo = DeviceInfoUtils.getDeviceInfo(DofanApp.instance);
    String widthPixels = String.valueOf(DeviceUtils.getWidthPixels());
    String heightPixels = String.valueOf(DeviceUtils.getHeightPixels());
    String systemVersion = DeviceUtils.getSystemVersion();
    String deviceModel = DeviceUtils.getDeviceModel();

}
