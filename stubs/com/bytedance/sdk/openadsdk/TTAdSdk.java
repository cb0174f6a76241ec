/*
 * Stand-in for the Pangle ad SDK's entry point (TTAdSdk): init keeps the app id of the config, and
 * the SDK counts as initialised while that id is non-empty (the latest init wins). Every load of
 * this stand-in checks that here and answers on the main looper.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    static final int ERROR_NOT_INITIALISED = 40000;
    static final int ERROR_EMPTY_PLACEMENT = 40001;

    private static final TTAdManager adManager = new TTAdManager();
    private static String appId;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        appId = config.appId;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    /**
     * Returns 0 when a load for codeId fills, otherwise the error code that says why it does not.
     */
    static int noFillCode(String codeId) {
        if (appId == null || appId.isEmpty()) {
            return ERROR_NOT_INITIALISED;
        }
        if (codeId == null || codeId.isEmpty()) {
            return ERROR_EMPTY_PLACEMENT;
        }
        return 0;
    }

    static String message(int code) {
        return code == ERROR_NOT_INITIALISED ? "sdk not initialised" : "empty placement id";
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
