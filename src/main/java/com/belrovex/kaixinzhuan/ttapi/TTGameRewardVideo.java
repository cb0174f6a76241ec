/*
 * Loads a rewarded video for the game, plays it as soon as it is cached and reports the reward
 * back to Cocos JavaScript. showRewardVideoAd stores the request's type, user, extra data,
 * callback params and pos in static fields, then runs delayInit and loadAd on the UI thread, and
 * loadAd's AdSlot reads those fields. onRewardVerify sends 1000 or -1 to SDKMgr.androidVideoFinish
 * through sendReward, while load errors and video errors fall back to
 * RewardVideoUnion.showRewardVideoAdByAd. The fields are static, so a second request made before
 * the first ad finishes overwrites the type and callbackParams used in the first ad's reward
 * message.
 */
package com.belrovex.kaixinzhuan.ttapi;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cocos.game.AppActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.belrovex.kaixinzhuan.adunion.AdPrivateFactory;
import com.belrovex.kaixinzhuan.adunion.RewardVideoUnion;
import com.belrovex.kaixinzhuan.umapi.UmengApplication;

public class TTGameRewardVideo {
    public static final String TAG = "TTRewardVideo";
    public static boolean mHasShowDownloadActive = false;
    /**
     * The loadAd parameter of the same name hides this field inside loadAd; onLoadAD passes 1
     * directly.
     */
    public static int orientation = 1;
    public static AppActivity activity;
    public static TTRewardVideoAd mttRewardVideoAd;
    public static TTAdNative mTTAdNative;
    /**
     * Used as the analytics event name in the ad callbacks, as the reward name in the AdSlot and
     * as the second argument to androidVideoFinish.
     */
    public static String type;
    public static String pos;
    /**
     * Passed to the AdSlot as the user ID; extraInfo below is passed as the media extra.
     */
    public static String userId;
    public static String extraInfo;
    /**
     * Placed unchanged between quotes as the third argument of the JavaScript call that sendReward
     * builds.
     */
    public static String callbackParams;

    public static void init(Context context) {
        activity = (AppActivity) context;
    }

    /**
     * Called on every showRewardVideoAd, so mTTAdNative is recreated for each request, using the
     * application context.
     */
    public static void delayInit(Context context) {
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        ttAdManager.requestPermissionIfNecessary(context);
        //创建TTAdNative对象
        System.out.println("SDK Version" + ttAdManager.getSDKVersion());
        mTTAdNative = ttAdManager.createAdNative(context.getApplicationContext());
    }

    /**
     * Reads type, userId and extraInfo from the static fields, so showRewardVideoAd must set them
     * before this runs.
     */
    public static void loadAd(String codeId, int orientation) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setSupportDeepLink(true)
                .setRewardName(TTGameRewardVideo.type) //奖励的名称
                .setRewardAmount(1)//奖励的数量
                .setUserID(TTGameRewardVideo.userId)//用户id
                .setMediaExtra(TTGameRewardVideo.extraInfo) //附加参数
                .setOrientation(orientation)//期望视频的播放方向
                .build();
        //请求广告，对请求回调的广告作品进行处理
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "onError: " + code + ", " + message);
                // A failed load hands the request to RewardVideoUnion.showRewardVideoAdByAd; no
                // reward message is sent from this path.
                RewardVideoUnion.showRewardVideoAdByAd();
                UmengApplication.sendEventByValue(type, "广告拉取失败");
                UmengApplication.sendEventByValue("event_adv_request", "广告拉取失败");
            }

            /**
             * 视频广告加载回调
             */
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                UmengApplication.sendEventByValue(type, "广告拉取成功");
                UmengApplication.sendEventByValue("event_adv_request", "广告拉取成功");
                Log.e(TAG, "onRewardVideoAdLoad");

                // Cleared again when the cached ad is shown and at the start of each request.
                mttRewardVideoAd = ad;
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        System.out.println("onAdShow===>");
                        UmengApplication.sendEventByValue(type, "曝光");
                        // AdPrivateFactory.viewProcess runs each time the video starts showing.
                        AdPrivateFactory.viewProcess();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        UmengApplication.sendEventByValue(type, "点击");
                    }

                    @Override
                    public void onAdClose() {
                        System.out.println("onAdClose===>");
                    }

                    @Override
                    public void onVideoComplete() {
                        System.out.println("onVideoComplete===>");
                    }

                    @Override
                    public void onVideoError() {
                        // A playback error also goes to the fallback, and no reward message is
                        // sent.
                        RewardVideoUnion.showRewardVideoAdByAd();
                        System.out.println("onVideoError===>");
                        UmengApplication.sendEventByValue(type, "播放失败");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // An unverified reward sends -1 and shows a toast to the user; a verified
                        // reward records a success event and sends 1000.
                        if (!rewardVerify) {
                            sendReward(-1);
                            Toast.makeText(activity,"观看完整视频才可获得奖励哦!",Toast.LENGTH_LONG).show();
                            return;
                        }
                        UmengApplication.sendEventByValue(type, "播放成功");
                        sendReward(1000);
                    }

                    @Override
                    public void onSkippedVideo() {
                        System.out.println("onSkippedVideo===>");
                    }
                });
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                System.out.println("onRewardVideoCached");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                System.out.println("onRewardVideoCached");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The ad received here is shown with the custom scene "scenes_game",
                        // rather than the one stored in mttRewardVideoAd.
                        ad.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_game");
                        mttRewardVideoAd = null;
                    }
                });
            }
        });
    }

    //加载广告请求回调
    public static void onLoadAD(String codeId) {
        loadAd(codeId, 1);
    }

    /**
     * Runs on the Cocos game thread. For example, value 1000 with type "video" and callbackParams
     * "a" produces SDKMgr.androidVideoFinish("1000","video","a").
     */
    private static void sendReward(int value) {
        CocosHelper.runOnGameThread(new Runnable() {
            public void run() {
                CocosJavascriptJavaBridge.evalString("SDKMgr.androidVideoFinish(\"" + String.valueOf(value) + "\",\"" + TTGameRewardVideo.type + "\",\"" + callbackParams + "\")");
            }
        });
    }

    /**
     * The fields are set on the calling thread before the posted UI task reaches loadAd, which
     * reads them.
     */
    public static void showRewardVideoAd(String user,String extra, String codeId, String pos,String type, String callbackParams) {
        TTGameRewardVideo.type = type;
        TTGameRewardVideo.userId = user;
        TTGameRewardVideo.extraInfo = extra;
        TTGameRewardVideo.callbackParams = callbackParams;
        TTGameRewardVideo.pos = pos;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clears the ad left from any earlier request before a new AdNative is created and
                // the load starts.
                mttRewardVideoAd = null;
                delayInit(activity);
                onLoadAD(codeId);
            }
        });
    }
}
