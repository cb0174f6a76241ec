package com.cocos.game;

/**
 * Holds the activity that feed ad results are reported through. initAd sets it.
 */
public class FeedCallback {
    public static AppActivity activity;

    public static void init(AppActivity appActivity) {
        activity = appActivity;
    }
}
