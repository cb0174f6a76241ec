/*
 * Receives reward-video callbacks from the ad SDK, updates YlhRewardVideo's static state and
 * reports each stage as an analytics event through UmengApplication. A successful load marks the
 * ad as loaded and shows it at once. A reward that carries a transaction id pays 1000, and one
 * without pays -1. Any error hands over to RewardVideoUnion to try another source.
 */
package com.belrovex.kaixinzhuan.ylh;

import android.util.Log;

import com.belrovex.kaixinzhuan.adunion.RewardVideoUnion;
import com.belrovex.kaixinzhuan.umapi.UmengApplication;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class YlhRewardVideoListener implements RewardVideoADListener {
    public static String TAG = YlhRewardVideoListener.class.getName();
    @Override
    public void onADLoad() {
        Log.d(TAG, "onADLoad: ");
        // The flag is set before showAd so the show call sees the ad as loaded.
        YlhRewardVideo.mIsLoadSuccess=true;
        YlhRewardVideo.showAd();
        UmengApplication.sendEventByValue(YlhRewardVideo.type, "广告拉取成功");
        UmengApplication.sendEventByValue( "event_adv_request", "广告拉取成功");
    }

    @Override
    public void onVideoCached() {
        Log.d(TAG, "onVideoCached: ");
    }

    @Override
    public void onADShow() {
        Log.d(TAG, "onADShow: ");
        UmengApplication.sendEventByValue(YlhRewardVideo.type, "曝光");
    }

    @Override
    public void onADExpose() {
        Log.d(TAG, "onADExpose: ");

    }

    @Override
    public void onReward(Map<String, Object> map) {
        Log.d(TAG, "onReward: ");
        // A reward map without a "transId" entry sends code -1 instead of 1000 and records no
        // play-success event.
        if (map.get("transId")!=null) {
            UmengApplication.sendEventByValue(YlhRewardVideo.type, "播放成功");
            YlhRewardVideo.sendReward(1000);
        }else {
            YlhRewardVideo.sendReward(-1);
        }
    }

    @Override
    public void onADClick() {
        Log.d(TAG, "onADClick: ");
        UmengApplication.sendEventByValue(YlhRewardVideo.type, "点击");
    }

    @Override
    public void onVideoComplete() {
        Log.d(TAG, "onVideoComplete: ");
    }

    @Override
    public void onADClose() {
        Log.d(TAG, "onADClose: ");
    }

    @Override
    public void onError(AdError adError) {
        Log.d(TAG, "onError: "+ adError.getErrorMsg());
        UmengApplication.sendEventByValue(YlhRewardVideo.type, "广告拉取失败");
        UmengApplication.sendEventByValue( "event_adv_request", "广告拉取失败");
        // One error records both the fetch-failure and the play-failure events, because onError is
        // the only failure path in this listener.
        UmengApplication.sendEventByValue(YlhRewardVideo.type, "播放失败");
        // Falls back by asking RewardVideoUnion to show a reward video from another source.
        RewardVideoUnion.showRewardVideoAdByAd();


    }
}
