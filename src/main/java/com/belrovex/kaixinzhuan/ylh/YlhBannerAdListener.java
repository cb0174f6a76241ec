/*
 * Receives banner SDK callbacks for the views YlhBannerAd.getBanner builds, and logs each one.
 * Outcomes are reported through UmengApplication as "event_adv_request" and "evnet_banner_adv"
 * events. On a received ad it calls YlhBannerAd.showBanner to put the banner on screen. When no ad
 * is available it records the failure and hands over to BannerAd.swtichBannerByAd. Close,
 * leave-app and overlay callbacks only log.
 */
package com.belrovex.kaixinzhuan.ylh;

import android.util.Log;

import com.belrovex.kaixinzhuan.adunion.BannerAd;
import com.belrovex.kaixinzhuan.umapi.UmengApplication;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

public class YlhBannerAdListener implements UnifiedBannerADListener {
    private static String TAG = "YlhBannerAdListener";
    public YlhBannerAdListener() {
    }

    @Override
    public void onADReceive() {
        Log.d(TAG, "onADReceive: ");
        UmengApplication.sendEventByValue("event_adv_request", "广告拉取成功");
        UmengApplication.sendEventByValue("evnet_banner_adv", "播放成功");
        YlhBannerAd.showBanner();
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.d(TAG, "onNoAD: " + adError.getErrorMsg());
        UmengApplication.sendEventByValue("evnet_banner_adv", "播放失败");
        UmengApplication.sendEventByValue("event_adv_request", "广告拉取失败");
        // A failed load sends two "evnet_banner_adv" events, with different types.
        UmengApplication.sendEventByValue("evnet_banner_adv","广告拉取失败");
        BannerAd.swtichBannerByAd();
    }

    @Override
    public void onADClosed() {
        Log.d(TAG, "onADClosed: ");
    }
    @Override
    public void onADExposure() {
        Log.d(TAG, "onADExposure: ");
        UmengApplication.sendEventByValue("evnet_banner_adv", "曝光");
    }
    @Override
    public void onADClicked() {
        Log.d(TAG, "onADClicked: ");
        UmengApplication.sendEventByValue("evnet_banner_adv", "点击");

    }

    @Override
    public void onADLeftApplication() {
        Log.d(TAG, "onADLeftApplication: ");
    }

    @Override
    public void onADOpenOverlay() {
        Log.d(TAG, "onADOpenOverlay: ");
    }

    @Override
    public void onADCloseOverlay() {
        Log.d(TAG, "onADCloseOverlay: TODO 测试banner显示");
    }
}
