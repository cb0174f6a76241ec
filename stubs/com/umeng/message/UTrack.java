/*
 * Stand-in for Umeng push's click tracking (com.umeng.message). There is no push server here:
 * a tracked click is written to the log under the tag "UTrack".
 */
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UTrack {
    private static final String TAG = "UTrack";
    private static UTrack instance;

    private UTrack() {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public void trackMsgClick(UMessage msg) {
        Log.i(TAG, "trackMsgClick " + msg.title + " " + msg.custom);
    }
}
