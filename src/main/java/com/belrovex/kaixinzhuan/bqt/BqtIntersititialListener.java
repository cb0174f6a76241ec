/*
 * Receives interstitial ad events from the Baidu SDK and shows the ad as soon as it is ready. It
 * keeps IntersititialAd.isShowAd true from presentation until dismissal. Each event also goes to
 * Umeng, and a failed load calls IntersititialAd.showIntersititialAdByAd.
 */
package com.belrovex.kaixinzhuan.bqt;

import android.util.Log;

import com.baidu.mobads.sdk.api.InterstitialAd;
import com.baidu.mobads.sdk.api.InterstitialAdListener;
import com.cocos.game.AppActivity;
import com.belrovex.kaixinzhuan.adunion.IntersititialAd;
import com.belrovex.kaixinzhuan.umapi.UmengApplication;

/**
 * 插屏广告加载事件、点击事件、关闭事件等回调接口定义
 */
public class BqtIntersititialListener implements InterstitialAdListener {
    private static final String TAG = BqtIntersititialListener.class.getSimpleName();

    public void onAdReady() {
        Log.d(TAG, "onAdReady: ");
        UmengApplication.sendEventByValue("event_plaque_adv", "广告拉取成功");
        UmengApplication.sendEventByValue("event_adv_request", "广告拉取成功");
        // Showing from this callback keeps BqtInterstitialAd.showAd's rule that it must not run
        // before onAdReady.
        BqtInterstitialAd.showAd();
    }

    public void onAdPresent() {
        IntersititialAd.isShowAd = true;
        Log.d(TAG, "onAdPresent: ");
        UmengApplication.sendEventByValue("event_plaque_adv", "曝光");
    }

    public void onAdClick(InterstitialAd ad) {
        Log.d(TAG, "onAdClick: ");
        UmengApplication.sendEventByValue("event_plaque_adv", "点击");
    }

    public void onAdDismissed() {
        Log.d(TAG, "onAdDismissed: ");
        IntersititialAd.isShowAd = false;
        // Resets AppActivity.lastTouchTime to the moment the interstitial closes.
        AppActivity.lastTouchTime = System.currentTimeMillis();
        UmengApplication.sendEventByValue("event_plaque_adv", "关闭");
    }

    public void onAdFailed(String reason) {
        Log.d(TAG, "onAdFailed: ");
        IntersititialAd.showIntersititialAdByAd();
        UmengApplication.sendEventByValue("event_plaque_adv", "广告拉取失败");
        UmengApplication.sendEventByValue("event_adv_request", "广告拉取失败");
    }
}
