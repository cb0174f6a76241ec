/*
 * Stand-in for TalkingData's agent (com.tendcloud.tenddata). There is no analytics server here:
 * every call is written to the log under the tag "TCAgent" with what it was handed. An event that
 * comes without a context is dropped, as the SDK needs one to record it.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {
    private static final String TAG = "TCAgent";

    public static void init(Context context, String appId, String channel) {
        Log.i(TAG, "init " + appId + " " + channel);
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
        Log.i(TAG, "setReportUncaughtExceptions " + enabled);
    }

    public static void onEvent(Context context, String eventId, String label) {
        if (context == null) {
            return;
        }
        Log.i(TAG, "onEvent " + eventId + " " + label);
    }

    public static void onPageStart(Context context, String pageName) {
        Log.i(TAG, "onPageStart " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.i(TAG, "onPageEnd " + pageName);
    }
}
