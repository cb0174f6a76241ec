/*
 * Shows an interstitial ad. Call init first to set the activity. showIntersititialAd records pos
 * and then, on the UI thread, closes and destroys any previous ad, builds a new one with fresh
 * load parameters and loads it. showAD displays the ad only while it exists and isValid returns
 * true; otherwise it only logs.
 */
package com.belrovex.kaixinzhuan.ylh;

import android.text.TextUtils;
import android.util.Log;

import com.cocos.game.AppActivity;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

//插屏广告
public class YlhIntersititialAd {
    private static String TAG = "YlhIntersititialAd";
    private static AppActivity app;
    public static String pos;
    private static UnifiedInterstitialAD iad;

    public static void init(AppActivity app) {
        YlhIntersititialAd.app = app;
    }


    public static void showAD() {//显示广告
        if (null != iad && iad.isValid()) {
            iad.show();
        } else {
            Log.d(TAG, "showAD: 请加载广告并渲染成功后再进行展示 ！");
        }
    }

    private static UnifiedInterstitialAD getIAD(String adId) {//实例化插屏广告
        // 清理旧广告
        if (iad != null) {
            iad.close();
            iad.destroy();
        }
        String bidToken = "";
        Log.d(TAG, "getIAD: BiddingToken " + bidToken);
        YlhintersititialListener yLhintersititialListener = new YlhintersititialListener();
        if (!TextUtils.isEmpty(bidToken)) {
            iad = new UnifiedInterstitialAD(app, adId, yLhintersititialListener, null, bidToken);
        } else {
            iad = new UnifiedInterstitialAD(app, adId, yLhintersititialListener);
        }
        // One listener object receives both the ad callbacks and the media callbacks.
        iad.setMediaListener(yLhintersititialListener);
        iad.setLoadAdParams(YlhUtil.getLoadAdParams("interstitial"));
        return iad;
    }

    public static void showIntersititialAd(String id, String adPos,String _needNotice,String _noticeMsg) {
        pos = adPos;
        app.runOnUiThread(() -> {
            getIAD(id);
            iad.loadAD();
        });
    }
}
