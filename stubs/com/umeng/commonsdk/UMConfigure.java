/*
 * Stand-in for Umeng's common SDK set-up (com.umeng.commonsdk). Nothing is sent anywhere: each
 * call is written to the log under the tag "UMConfigure" with what it was handed (the push
 * secret only as set or not set).
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    private static final String TAG = "UMConfigure";

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
        Log.i(TAG, "setLogEnabled " + enabled);
    }

    public static void preInit(Context context, String appKey, String channel) {
        Log.i(TAG, "preInit " + appKey + " " + channel);
    }

    public static void init(Context context, String appKey, String channel, int deviceType,
                            String pushSecret) {
        Log.i(TAG, "init " + appKey + " " + channel + " " + deviceType + " pushSecret "
                + (pushSecret == null || pushSecret.isEmpty() ? "not set" : "set"));
    }

    public static void setProcessEvent(boolean enabled) {
        Log.i(TAG, "setProcessEvent " + enabled);
    }
}
