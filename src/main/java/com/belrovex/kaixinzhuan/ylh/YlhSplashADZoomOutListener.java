/*
 * Handles splash-ad callbacks. It records fetch, exposure and click under "event_home_adv", hides
 * the splash when the ad is dismissed, and falls back to SplashAd.openSplashByAd when no ad
 * arrives. Zoom-out is declined, and the zoom-out callbacks only log.
 */
package com.belrovex.kaixinzhuan.ylh;

import android.util.Log;

import com.belrovex.kaixinzhuan.adunion.SplashAd;
import com.belrovex.kaixinzhuan.umapi.UmengApplication;
import com.qq.e.ads.splash.SplashADZoomOutListener;
import com.qq.e.comm.util.AdError;

public class YlhSplashADZoomOutListener implements SplashADZoomOutListener {
    public static String TAG = YlhSplashADZoomOutListener.class.getName();

    @Override
    public void onZoomOut() {
        Log.d(TAG, "onZoomOut: ");
    }

    @Override
    public void onZoomOutPlayFinish() {
        Log.d(TAG, "onZoomOutPlayFinish: ");
    }

    @Override
    public boolean isSupportZoomOut() {
        // Returning false declines the zoom-out mode for this splash.
        return false;
    }

    @Override
    public void onADDismissed() {
        Log.d(TAG, "onADDismissed: ");
        // Dismissal hides the splash container and tells the game script that the splash finished.
        YlhSplashAd.hideSpashAd();
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.d(TAG, "onNoAD: "+ adError.getErrorMsg());
        // When no ad is returned, another splash source is tried before the failure events are
        // recorded.
        SplashAd.openSplashByAd();
        UmengApplication.sendEventByValue("event_home_adv", "广告拉取失败");
        UmengApplication.sendEventByValue( "event_adv_request", "广告拉取失败");
    }

    @Override
    public void onADPresent() {
        Log.d(TAG, "onADPresent: ");
    }

    @Override
    public void onADClicked() {
        Log.d(TAG, "onADClicked: ");
        UmengApplication.sendEventByValue("event_home_adv", "点击");
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        Log.d(TAG, "onADTick: ");
    }

    @Override
    public void onADExposure() {
        Log.d(TAG, "onADExposure: ");
        UmengApplication.sendEventByValue("event_home_adv", "曝光");
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        Log.d(TAG, "onADLoaded: ");
        // Success is recorded under both the splash event and the shared ad-request event, the
        // same pair that onNoAD uses for failure.
        UmengApplication.sendEventByValue("event_home_adv", "广告拉取成功");
        UmengApplication.sendEventByValue( "event_adv_request", "广告拉取成功");

    }
}
