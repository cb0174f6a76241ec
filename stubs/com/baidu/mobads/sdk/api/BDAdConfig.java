/*
 * Stand-in for the Baidu ad SDK's init configuration (BDAdConfig): init() keeps the appsid given
 * to the builder, and the SDK counts as initialised while that appsid is non-empty (the latest
 * init wins). Every load of this stand-in checks that here and answers on the main looper.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BDAdConfig {
    private static String initAppsid;

    private final String appName;
    private final String appsid;
    private final BDDialogParams dialogParams;
    private final boolean https;

    private BDAdConfig(Builder builder) {
        appName = builder.appName;
        appsid = builder.appsid;
        dialogParams = builder.dialogParams;
        https = builder.https;
    }

    public void init() {
        initAppsid = appsid;
    }

    /**
     * Returns null when a load for adPlaceId fills, otherwise the reason it does not.
     */
    static String noFillReason(String adPlaceId) {
        if (initAppsid == null || initAppsid.isEmpty()) {
            return "sdk not initialised";
        }
        if (adPlaceId == null || adPlaceId.isEmpty()) {
            return "empty placement id";
        }
        return null;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static class Builder {
        private String appName;
        private String appsid;
        private BDDialogParams dialogParams;
        private boolean https;

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder setDialogParams(BDDialogParams dialogParams) {
            this.dialogParams = dialogParams;
            return this;
        }

        public Builder setHttps(boolean https) {
            this.https = https;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(this);
        }
    }
}
