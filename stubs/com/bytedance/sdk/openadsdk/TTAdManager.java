/*
 * Stand-in for the Pangle ad SDK's manager (TTAdManager): it hands out ad loaders. There are no
 * runtime permissions to ask for and no real SDK version.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public void requestPermissionIfNecessary(Context context) {
    }

    public String getSDKVersion() {
        return "stand-in";
    }
}
