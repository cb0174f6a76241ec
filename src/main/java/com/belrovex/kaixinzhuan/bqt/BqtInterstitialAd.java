package com.belrovex.kaixinzhuan.bqt;

import android.content.Context;

import com.baidu.mobads.sdk.api.InterstitialAd;
import com.cocos.game.AppActivity;

public class BqtInterstitialAd {
    private static final String TAG = BqtInterstitialAd.class.getSimpleName();

    public static AppActivity activity;
    public static String pos;

    public static void init(Context context) {
        activity = (AppActivity)context;
    }


    /**
     * Replaced on every load, so showAd always acts on the newest instance.
     */
    private static InterstitialAd mInterAd;

    /**
     * 创建插屏广告
     *
     * @param adPlaceId 广告位ID
     */
    private static void createInterstitialAd(String adPlaceId) {
        // BqtIntersititialListener shows the ad as soon as it is ready, keeps
        // IntersititialAd.isShowAd while it is on screen and falls back when it fails.
        mInterAd = new InterstitialAd(activity, adPlaceId);
        // 设置监听器
        mInterAd.setListener(new BqtIntersititialListener());
    }

    /**
     * 手动拉取广告。
     */
    private static void loadAd(String adPlaceId) {
        // The instance and its listener must exist before loadAd, because onAdReady calls showAd
        // on mInterAd.
        createInterstitialAd(adPlaceId);
        mInterAd.loadAd();
    }

    /**
     * 展示广告
     * 请勿在 onAdReady()回调之前调用。
     */
    public static void showAd() {
        // Throws while no load has run yet, because mInterAd is still null.
        mInterAd.showAd();
    }


    /**
     * Only pos is stored. Each call creates a new ad instance on the UI thread and loads it.
     */
    public static void showIntersititialAd(String adPlaceId, String pos, String cashButtonTxt, String autoButtonTxt) {
        BqtInterstitialAd.pos = pos;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadAd(adPlaceId);
            }
        });
    }

}
