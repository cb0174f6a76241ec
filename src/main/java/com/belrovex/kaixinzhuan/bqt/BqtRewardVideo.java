/*
 * Loads and plays a Baidu rewarded video when the game asks, then reports the reward back to
 * JavaScript. showRewardVideoAd stores the user id, extra info, type and callback params in static
 * fields. On the UI thread it then drops the old ad and calls onLoadAD, which builds a new
 * RewardVideoAd and loads it. A successful load calls show at once, and a failed load hands over
 * to RewardVideoUnion.showRewardVideoAdByAd. The reward verification result goes to the game
 * thread through sendReward.
 */
package com.belrovex.kaixinzhuan.bqt;

import android.util.Log;
import android.widget.Toast;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.cocos.game.AppActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.belrovex.kaixinzhuan.adunion.RewardVideoUnion;
import com.belrovex.kaixinzhuan.umapi.UmengApplication;

public class BqtRewardVideo {
    public static final String TAG = BqtRewardVideo.class.getSimpleName();

    public static AppActivity appActivity;
    public static String pos;

    public static RewardVideoAd mRewardVideoAd;
    /**
     * Serves both as the Umeng event id for every ad event and as the second argument of
     * SDKMgr.androidVideoFinish.
     */
    public static String type;
    public static String userId;
    public static String extraInfo;
    /**
     * Passed back to JavaScript unchanged apart from escaping.
     */
    public static String callbackParams;


    public static void init(AppActivity appActivity) {
        BqtRewardVideo.appActivity = appActivity;
    }


    public static void onLoadAD(String adPlaceId) {
        // The listener reads the static fields when each callback fires. A later showRewardVideoAd
        // call that comes before the callbacks therefore changes the type and params they report.
        mRewardVideoAd = new RewardVideoAd(appActivity, adPlaceId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow: ");
                UmengApplication.sendEventByValue(type, "曝光");
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick: ");
                UmengApplication.sendEventByValue(type, "点击");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                Log.d(TAG, "onRewardVerify: " + rewardVerify);
                UmengApplication.sendEventByValue(type, "播放成功");
                // Only a verified reward sends 1000; a failed verification sends -1.
                sendReward(rewardVerify ? 1000 : -1);
            }

            @Override
            public void onAdClose(float playScale) {
                Log.d(TAG, "onAdClose: ");
            }

            @Override
            public void onVideoDownloadSuccess() {
                Log.d(TAG, "onVideoDownloadSuccess: ");
            }

            @Override
            public void playCompletion() {
                Log.d(TAG, "playCompletion: ");
            }

            @Override
            public void onVideoDownloadFailed() {
                Log.d(TAG, "onVideoDownloadFailed: ");
            }

            @Override
            public void onAdSkip(float playScale) {
                Log.d(TAG, "onAdSkip: ");
            }

            @Override
            public void onAdLoaded() {
                Log.d(TAG, "onAdLoaded: ");
                UmengApplication.sendEventByValue(type, "广告拉取成功");
                UmengApplication.sendEventByValue("event_adv_request", "广告拉取成功");
                show();
            }

            @Override
            public void onAdFailed(String reason) {
                Log.d(TAG, "onAdFailed: " + reason);
                RewardVideoUnion.showRewardVideoAdByAd();
                UmengApplication.sendEventByValue(type, "广告拉取失败");
                UmengApplication.sendEventByValue("event_adv_request", "广告拉取失败");
            }
        }, false);

        // 下载类广告的二次确认策略
        mRewardVideoAd.setDownloadAppConfirmPolicy(3);

        // userId and extraInfo are set before load so they go out with this request.
        mRewardVideoAd.setUserId(userId);
        mRewardVideoAd.setExtraInfo(extraInfo);
        mRewardVideoAd.load();
    }

    private static void sendReward(int number) {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                // Builds a call such as SDKMgr.androidVideoFinish("1000","<type>","<params>") and
                // runs it on the game thread, where the Cocos JS engine runs. type and
                // callbackParams are escaped first so they stay inside their quotes.
                CocosJavascriptJavaBridge.evalString("SDKMgr.androidVideoFinish(\""+String.valueOf(number)+"\",\""+escapeJs(type)+"\",\""+escapeJs(callbackParams)+"\")");
            }
        });
    }

    // 转义后放入JS双引号字符串中
    private static String escapeJs(String value) {
        // A null value becomes the bare text null. Inside the surrounding quotes it reaches JS as
        // the string "null".
        if (value == null) {
            return "null";
        }
        // Backslashes are escaped first so that the backslashes added for quotes and line breaks
        // are not doubled. For example, a"b becomes a\"b.
        return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
    }

    public static void show() {
        if (mRewardVideoAd != null) {
            // Both options are set right before show, so they apply to this showing.
            mRewardVideoAd.setShowDialogOnSkip(true);
            mRewardVideoAd.setUseRewardCountdown(true);
            mRewardVideoAd.show();
        } else {
            Toast.makeText(appActivity, "请成功加载后在进行广告展示！", Toast.LENGTH_LONG).show();
        }
    }


    public static void showRewardVideoAd(String v_userId, String v_extraInfo, String adPlaceId, String pos, String v_type, String v_callbackParams) {
        BqtRewardVideo.type = v_type;
        BqtRewardVideo.userId = v_userId;
        BqtRewardVideo.extraInfo = v_extraInfo;
        BqtRewardVideo.callbackParams = v_callbackParams;
        BqtRewardVideo.pos = pos;

        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Drops the previous ad before onLoadAD builds a new one, so each request loads a
                // fresh RewardVideoAd.
                mRewardVideoAd = null;
                onLoadAD(adPlaceId);
            }
        });

    }

}
