/*
 * Listens to interstitial ad and media callbacks and shows the ad once it is cached or rendered.
 * It records fetch, exposure, click and close under "event_plaque_adv". IntersititialAd.isShowAd
 * stays true from exposure until close. Fetch, render and video-playback failures hand over to
 * IntersititialAd.showIntersititialAdByAd to try another source, and closing also updates
 * AppActivity.lastTouchTime.
 */
package com.belrovex.kaixinzhuan.ylh;

import android.util.Log;

import com.cocos.game.AppActivity;
import com.belrovex.kaixinzhuan.adunion.IntersititialAd;
import com.belrovex.kaixinzhuan.umapi.UmengApplication;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

public class YlhintersititialListener implements UnifiedInterstitialADListener , UnifiedInterstitialMediaListener{
    /**
     * getSimpleName gives a short log tag, unlike the full class name the other listeners use.
     */
    private String TAG= YlhintersititialListener.class.getSimpleName();
    @Override
    public void onADReceive() {
        Log.d(TAG, "onADReceive: ");
        // Receiving the ad only records success, and showing waits for onVideoCached or
        // onRenderSuccess.
        UmengApplication.sendEventByValue("event_plaque_adv", "广告拉取成功");
        UmengApplication.sendEventByValue( "event_adv_request", "广告拉取成功");
    }

    @Override
    public void onVideoCached() {
        Log.d(TAG, "onVideoCached: ");
        // Video ads are shown once cached. onRenderSuccess also calls showAD, so either callback
        // can start the display.
        YlhIntersititialAd.showAD();
    }

    @Override
    public void onRenderSuccess() {
        Log.d(TAG, "onRenderSuccess: ");
        YlhIntersititialAd.showAD();
    }

    @Override
    public void onRenderFail() {
        Log.d(TAG, "onRenderFail: ");
        // A render failure falls back to another source without recording a failure event.
        IntersititialAd.showIntersititialAdByAd();
    }

    @Override
    public void onADExposure() {
        Log.d(TAG, "onADExposure: ");
        // Marks an interstitial as on screen, and onADClosed clears the flag.
        IntersititialAd.isShowAd=true;
        UmengApplication.sendEventByValue("event_plaque_adv", "曝光");
    }

    @Override
    public void onADClicked() {
        YlhIntersititialAd.showAD();
        Log.d(TAG, "onADClicked: ");
        UmengApplication.sendEventByValue("event_plaque_adv", "点击");
    }

    @Override
    public void onVideoPageOpen() {
        Log.d(TAG, "onVideoPageOpen: ");
    }

    @Override
    public void onVideoPageClose() {
        Log.d(TAG, "onVideoPageClose: ");
    }

    @Override
    public void onADLeftApplication() {
        Log.d(TAG, "onADLeftApplication: ");
    }

    @Override
    public void onADOpened() {
        Log.d(TAG, "onADOpened: ");
    }

    @Override
    public void onADClosed() {
        Log.d(TAG, "onADClosed: ");
        // The flag is cleared first, so IntersititialAd no longer reports an interstitial as
        // showing.
        IntersititialAd.isShowAd =false ;
        // Sets AppActivity.lastTouchTime to the moment of closing, as if the user had just touched
        // the screen.
        AppActivity.lastTouchTime=System.currentTimeMillis();
        UmengApplication.sendEventByValue("event_plaque_adv", "关闭");
    }

    /**
     * The fallback is requested before the error is logged and the two failure events are sent.
     */
    @Override
    public void onNoAD(AdError adError) {
        //广告拉取失败
        IntersititialAd.showIntersititialAdByAd();
        Log.d(TAG, "onNoAD: "+ adError.getErrorMsg());
        UmengApplication.sendEventByValue("event_plaque_adv", "广告拉取失败");
        UmengApplication.sendEventByValue( "event_adv_request", "广告拉取失败");
    }

    @Override
    public void onVideoInit() {
        Log.d(TAG, "onVideoInit: ");
    }

    @Override
    public void onVideoLoading() {
        Log.d(TAG, "onVideoLoading: ");
    }

    @Override
    public void onVideoReady(long videoDuration) {
        Log.d(TAG, "onVideoReady: ");
    }

    @Override
    public void onVideoStart() {
        Log.d(TAG, "onVideoStart: ");
    }

    @Override
    public void onVideoPause() {
        Log.d(TAG, "onVideoPause: ");
    }

    @Override
    public void onVideoComplete() {
        Log.d(TAG, "onVideoComplete: ");
    }

    @Override
    public void onVideoError(AdError error) {
        Log.d(TAG, "onVideoError: "+error.getErrorMsg());
        // A playback error is handled like a fetch failure: the same fallback and the same two
        // failure events as onNoAD.
        IntersititialAd.showIntersititialAdByAd();
        UmengApplication.sendEventByValue("event_plaque_adv", "广告拉取失败");
        UmengApplication.sendEventByValue( "event_adv_request", "广告拉取失败");

    }

}
