/*
 * Stand-in for the GDT (Tencent Youlianghui) ad SDK's entry point (GDTAdSdk): init keeps the app
 * id, and the SDK counts as initialised while that id is non-empty (the latest init wins).
 */
package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.comm.util.AdError;

public class GDTAdSdk {
    private static final int ERROR_NOT_INITIALISED = 4000;
    private static final int ERROR_EMPTY_PLACEMENT = 4001;

    private static String appId;

    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    /**
     * Not part of the SDK's API: the stand-in ads ask this before they fill. Returns null when a
     * load for posId fills, otherwise the error that says why it does not.
     */
    public static AdError noFillError(String posId) {
        if (appId == null || appId.isEmpty()) {
            return new AdError(ERROR_NOT_INITIALISED, "sdk not initialised");
        }
        if (posId == null || posId.isEmpty()) {
            return new AdError(ERROR_EMPTY_PLACEMENT, "empty placement id");
        }
        return null;
    }
}
