/*
 * Loads and immediately shows an interstitial ad through KsAdSDK. init must be called first with
 * the AppActivity, because showIntersititialAd runs the load on that activity's UI thread and the
 * ad is shown on it. delayInit requests ads for the scene id, and a successful load hands the
 * first ad to showInterstitialAd, which attaches a listener and displays it. A load error or a
 * play error falls back to IntersititialAd.showIntersititialAdByAd. Every stage is reported to
 * UmengApplication as an event, and the static isAdRequesting flag blocks overlapping requests.
 */
package com.belrovex.kaixinzhuan.ks;

import android.content.Context;
import android.util.Log;

import com.cocos.game.AppActivity;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.belrovex.kaixinzhuan.adunion.IntersititialAd;
import com.belrovex.kaixinzhuan.umapi.UmengApplication;

import java.util.List;

public class KsIntersititialAd {
    private static final String TAG="KsIntersititialAd";
    /**
     * Ad from the latest load; cleared when each new request starts, so an older ad is never shown
     * twice.
     */
    private static KsInterstitialAd mKsInterstitialAd;
    /**
     * True from the moment a request starts until onError or onInterstitialAdLoad runs; calls made
     * in between return without loading.
     */
    private static boolean isAdRequesting = false;
    public static String pos;
    /**
     * Set by init; used to run the load on the UI thread and as the host that shows the ad.
     */
    public static AppActivity activity;
    public static void delayInit(Context context,final String sceneId) {


        if (isAdRequesting) {
            return;
        }

        isAdRequesting = true;
        mKsInterstitialAd = null;

        // sceneId must parse as a decimal long, e.g. "1234" becomes 1234L.
        KsScene scene = new KsScene.Builder(Long.parseLong(sceneId))
                .build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d(TAG, "onError:插屏广告请求失败"+code+msg );
                // Cleared before the fallback so that a later request is not blocked.
                isAdRequesting = false;
                // Hands the slot to another ad source through IntersititialAd.
                IntersititialAd.showIntersititialAdByAd();
                UmengApplication.sendEventByValue("event_plaque_adv","广告拉取失败");
                UmengApplication.sendEventByValue("event_adv_request","广告拉取失败");
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> adList) {
                // Success events are sent even if the list is empty, in which case nothing is
                // shown.
                isAdRequesting = false;
                UmengApplication.sendEventByValue("event_plaque_adv","广告拉取成功");
                UmengApplication.sendEventByValue("event_adv_request","广告拉取成功");
                // Only the first ad is used; any others in the list are ignored.
                if (adList != null && adList.size() > 0) {
                    mKsInterstitialAd = adList.get(0);
                    Log.d(TAG, "onInterstitialAdLoad: 插屏广告请求成功");
                    // Sound on and portrait playback for the interstitial.
                    KsVideoPlayConfig config=new KsVideoPlayConfig.Builder()
                            .videoSoundEnable(true)
                            .showLandscape(false)
                            .build();
                    showInterstitialAd(config);
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
                Log.d(TAG, "onRequestResult: 插屏广告请求填充个数 "+adNumber);
            }
        });
    }
    public static void init(Context context){
        // The context must be an AppActivity, or the cast throws ClassCastException.
        activity = (AppActivity) context;
    }
    /**
     * Stores pos and defers the whole load to the UI thread; delayInit receives only the scene id.
     */
    public static void showIntersititialAd(final String sceneId,final String pos,final String scene,final String startParams){
        KsIntersititialAd.pos = pos;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delayInit(activity,sceneId);
            }
        });
    };

    private static void showInterstitialAd(KsVideoPlayConfig config) {
        if (mKsInterstitialAd != null) {
            mKsInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    //  此方法回调时，说明广告被点击
                    Log.d(TAG, "onAdClicked: 插屏广告点击");
                    UmengApplication.sendEventByValue("event_plaque_adv","点击");
                }

                @Override
                public void onAdShow() {
                    //  此方法回调时，说明广告展示
                    Log.d(TAG, "onAdShow: 插屏广告曝光");
                    // IntersititialAd.isShowAd stays true from exposure until onAdClosed.
                    IntersititialAd.isShowAd = true;
                    UmengApplication.sendEventByValue("event_plaque_adv","曝光");
                }

                @Override
                public void onAdClosed() {
                    //  此方法回调时，说明广告被用户点击关闭按钮
                    Log.d(TAG, "onAdClosed: 用户点击插屏关闭按钮");
                    IntersititialAd.isShowAd = false;
                    // Records the close moment as the latest touch time in AppActivity.
                    AppActivity.lastTouchTime =  System.currentTimeMillis();
                    UmengApplication.sendEventByValue("event_plaque_adv","关闭");
                }

                @Override
                public void onPageDismiss() {
                    //  此方法回调时，说明此次广告流程结束并回到了当前页面
                    Log.d(TAG, "插屏广告关闭");
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    //  此方法回调时，说明广告播放出错
                    Log.d(TAG, "onVideoPlayError:插屏广告播放出错 ");
                    // A play error triggers the same fallback as a failed load.
                    IntersititialAd.showIntersititialAdByAd();
                }

                @Override
                public void onVideoPlayEnd() {
                    //  此方法回调时，说明广告播放完成
                    Log.d(TAG, "onVideoPlayEnd: 插屏广告播放完成");
                }

                @Override
                public void onVideoPlayStart() {
                    //  此方法回调时，说明广告开始播放
                    Log.d(TAG, "onVideoPlayStart: 插屏广告播放开始");
                }

                @Override
                public void onSkippedAd() {
                    //  此方法回调时，说明广告被跳过
                    Log.d(TAG, "onSkippedAd: 插屏广告播放跳过");
                }
            });
            // Displays on the activity saved by init with the portrait, sound-on config.
            mKsInterstitialAd.showInterstitialAd(activity, config);
        } else {
            // 当前暂无可用广告
            Log.d(TAG, "showInterstitialAd: 暂无可用插屏广告，请等待缓存加载或者重新刷新");
        }

    }
}
