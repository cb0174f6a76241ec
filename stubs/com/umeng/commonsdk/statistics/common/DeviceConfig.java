/*
 * Stand-in for Umeng's device information helper (com.umeng.commonsdk.statistics.common). The
 * device id is the device's ANDROID_ID; no MAC address can be read on current Android, so the
 * MAC is always empty.
 */
package com.umeng.commonsdk.statistics.common;

import android.content.Context;
import android.provider.Settings;

public class DeviceConfig {

    public static String getDeviceIdForGeneral(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    public static String getMac(Context context) {
        return "";
    }
}
