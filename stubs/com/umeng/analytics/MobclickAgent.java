/*
 * Stand-in for Umeng's analytics agent (com.umeng.analytics). There is no analytics server here:
 * every call is written to the log under the tag "MobclickAgent" with what it was handed. An event
 * that comes without a context is dropped, as the SDK needs one to record it.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum PageMode {
        AUTO
    }

    public static void onEventObject(Context context, String event, Map<String, Object> map) {
        if (context == null) {
            return;
        }
        Log.i(TAG, "onEventObject " + event + " " + map);
    }

    public static void reportError(Context context, String error) {
        Log.i(TAG, "reportError " + error);
    }

    public static void reportError(Context context, Throwable error) {
        Log.i(TAG, "reportError " + error, error);
    }

    public static void onKillProcess(Context context) {
        Log.i(TAG, "onKillProcess");
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
        Log.i(TAG, "setCatchUncaughtExceptions " + enabled);
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i(TAG, "setPageCollectionMode " + mode);
    }
}
