/*
 * Requests and shows a portrait rewarded video through KsAdSDK and reports the reward to the Cocos
 * game. init stores the AppActivity. showRewardVideoAd saves user id, extra info, event type and
 * callback params in static fields, then on the UI thread clears the old ad and calls onLoadAD,
 * which puts the user id and extra data into the scene's reward callback data. A successful load
 * shows the first ad at once, and a failed load falls back to RewardVideoUnion. When the reward is
 * verified, sendReward calls SDKMgr.androidVideoFinish on the game thread. The static fields are
 * shared, so a new request overwrites the values of one still playing.
 */
package com.belrovex.kaixinzhuan.ks;

import android.util.Log;

import com.cocos.game.AppActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.belrovex.kaixinzhuan.adunion.AdPrivateFactory;
import com.belrovex.kaixinzhuan.adunion.RewardVideoUnion;
import com.belrovex.kaixinzhuan.umapi.UmengApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KsRewardVideo {
    public static final String TAG = KsRewardVideo.class.getSimpleName();
    /**
     * Used both as the analytics event name for every stage and as the second argument passed back
     * to the game.
     */
    public static String type;
    public static String callbackParams;
    public static String userId;
    public static String extraInfo;
    public static String pos;
    public static AppActivity appActivity;
    public static void init(AppActivity cocosActivity) {
        KsRewardVideo.appActivity = cocosActivity;

    }

    public static void onLoadAD(final String sceneId) {
        // 竖屏请求激励视频广告
        KsScene.Builder builder=new KsScene.Builder(Long.parseLong(sceneId)).setBackUrl("ksad://returnback")
                .screenOrientation(1);
        // The SDK attaches this map to its reward callback; values are whatever showRewardVideoAd
        // stored last, or null if it was never called.
        Map<String,String> data=new HashMap<>();
        data.put("thirdUserId",userId); //媒体方用户Id
        data.put("extraData",extraInfo); //接入方自定义的extra参数
        builder.rewardCallbackExtraData(data);
        KsScene scene = builder.build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d(TAG, "onError: 激励视频广告请求失败"+code+msg);
                // On a failed load the reward slot is passed to RewardVideoUnion.
                RewardVideoUnion.showRewardVideoAdByAd();
                UmengApplication.sendEventByValue(type,"广告拉取失败");
                UmengApplication.sendEventByValue("event_adv_request","广告拉取失败");
            }

            @Override
            public void onRequestResult(int adNumber) {
                Log.d(TAG, "onRequestResult: 激励视频广告请求结果返回 "+adNumber);
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                // A null or empty list shows nothing and sends no success event.
                if (list!=null && list.size()>0){
                    mRewardVideoAd=list.get(0);
                    Log.d(TAG, "onRewardVideoAdLoad: 激励视频广告请求成功");
                    // The ad is shown before the success events are sent.
                    realShowPortrait();
                    UmengApplication.sendEventByValue(type,"广告拉取成功");
                    UmengApplication.sendEventByValue("event_adv_request","广告拉取成功");
                }
            }
        });

    }

    public static void realShowPortrait() {
        // Passes no play config, so playback options are left to how the SDK treats null.
        KsVideoPlayConfig config=null;
        showRewardVideoAd(config);
    }

    /**
     * Latest loaded ad; set to null before each load so a previous ad is not reused.
     */
    private static KsRewardVideoAd mRewardVideoAd;

    private  static void sendReward(final int amount){
        // The JavaScript bridge has to be called on the game thread, not the UI thread that
        // delivers ad callbacks.
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                // E.g. amount 1000, type "t" and params "p" evaluate
                // SDKMgr.androidVideoFinish("1000","t","p").
                CocosJavascriptJavaBridge.evalString("SDKMgr.androidVideoFinish(\"" + String.valueOf(amount) + "\",\"" +KsRewardVideo.type + "\",\"" + callbackParams + "\")");
            }
        });
    }

    public static void showRewardVideoAd(final String userId, final String extraInfo, final String sceneId, final String pos, final String type, final String callbackParams){
        KsRewardVideo.type = type;
        KsRewardVideo.userId=userId;
        KsRewardVideo.extraInfo=extraInfo;
        KsRewardVideo.callbackParams = callbackParams;
        KsRewardVideo.pos = pos;
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRewardVideoAd=null;
                onLoadAD(sceneId);
            }
        });

    };

    private static void showRewardVideoAd(KsVideoPlayConfig config) {
        // isAdEnable guards against an ad that loaded but can no longer be shown; in that case
        // only a log line is written.
        if (mRewardVideoAd!=null &&mRewardVideoAd.isAdEnable()) {
            mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    //  此方法回调时，说明广告被点击
                    Log.d(TAG, "onAdClicked: 激励视频广告点击");
                    UmengApplication.sendEventByValue(type,"点击");
                }

                @Override
                public void onPageDismiss() {
                    //  此方法回调时，说明此次广告流程结束并回到了当前页面
                    Log.d(TAG, "onPageDismiss:激励视频广告关闭 ");
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    //  此方法回调时，说明广告播放出错
                    UmengApplication.sendEventByValue(type,"播放失败");
                    Log.d(TAG, "onVideoPlayError: 激励视频广告播放出错code:"+code+" extra:"+extra);
                }

                @Override
                public void onVideoPlayEnd() {
                    //  此方法回调时，说明广告播放完成
                    Log.d(TAG, "onVideoPlayEnd: 激励视频广告播放完成");
                }

                @Override
                public void onVideoPlayStart() {
                    //  此方法回调时，说明广告开始播放
                    Log.d(TAG, "onVideoPlayStart: 激励视频广告播放开始");
                    UmengApplication.sendEventByValue(type,"曝光");
                    // Runs on every play start, alongside the exposure event.
                    AdPrivateFactory.viewProcess();
                }

                @Override
                public void onVideoSkipToEnd(long playDuration) {
                    //  此方法回调时，说明广告被跳过
                    Log.d(TAG, "onVideoSkipToEnd: 激励视频广告跳过播放完成");
                }

                @Override
                public void onRewardVerify() {
                    //  此方法回调时，说明满足给用户发放奖励的条件
                    Log.d(TAG, "onRewardVerify: 激励视频广告获取激励");
                    UmengApplication.sendEventByValue(type,"播放成功");
                    // The reward amount is fixed at 1000 whatever the ad or scene.
                    sendReward(1000);
                }

                @Override
                public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                    //分阶段获取激励
                    Log.d(TAG, "onRewardStepVerify: 激励视频广告分阶段获取激励，当前任务类型为");
                }
            });
            // Shown on the AppActivity stored by init.
            mRewardVideoAd.showRewardVideoAd(appActivity,config);

        } else {
            // 当前暂无可用广告
            Log.d(TAG, "showRewardVideoAd: 暂无可用激励视频广告，请等待缓存加载或者重新刷新");
        }

    }
}
