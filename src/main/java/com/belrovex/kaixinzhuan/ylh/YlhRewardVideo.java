/*
 * Loads and shows rewarded video ads and reports a finished video to the game script. Call init
 * first to set the activity. initYlhRewardVideo stores the user, extra info, type, pos and
 * callback values. Then, on the UI thread, it reuses or builds the ad, clears mIsLoadSuccess and
 * starts the load. showAd shows the ad only when it exists and mIsLoadSuccess is true, and only if
 * its validity is neither SHOWED nor OVERDUE. sendReward posts a call to SDKMgr.androidVideoFinish
 * on the game thread.
 */
package com.belrovex.kaixinzhuan.ylh;

import android.text.TextUtils;
import android.util.Log;

import com.cocos.game.AppActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.Arrays;
import java.util.List;

public class YlhRewardVideo {
    private static AppActivity app;
    private static final String TAG = "YlhRewardVideo";
    public static boolean mIsLoadSuccess;
    private static RewardVideoAD mRewardVideoAD;
    /** The ad id, userId and extraInfo that mRewardVideoAD was created with. */
    private static List<String> mAdKey;
    public static String userId;
    public static String extraInfo;
    public static String callbackParams;
    public static String type;
    public static String pos;


    public static void init(AppActivity app) {
        YlhRewardVideo.app = app;
    }

    public static void initYlhRewardVideo(String _userId, String _extraInfo, String adId, String adPos, String _type, String _callbackParams) {
        type = _type;
        userId = _userId;
        extraInfo = _extraInfo;
        callbackParams = _callbackParams;
        pos = adPos;
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRewardVideoAD = getRewardVideoAD(adId);
                // Cleared before each load, so showAd refuses until the flag is set to true again.
                mIsLoadSuccess = false;
                mRewardVideoAD.loadAD();
            }
        });

    }

    public static void showAd() {//显示广告
        if (null != mRewardVideoAD && mIsLoadSuccess) {
            VideoAdValidity validity = mRewardVideoAD.checkValidity();

            // SHOWED and OVERDUE return without showing. NONE_CACHE, VALID and any other value
            // fall through to showAD.
            switch (validity) {
                case SHOWED:
                    Log.i(TAG, "onClick: " + validity.getMessage());
                    return;

                case OVERDUE:
                    Log.i(TAG, "onClick: " + validity.getMessage());
                    return;

                case NONE_CACHE:
                case VALID:
                    Log.i(TAG, "onClick: " + validity.getMessage());
                    break;

                default:
                    break;
            }
            mRewardVideoAD.showAD();
        } else {
            Log.d(TAG, "showAd: 成功加载广告后再进行广告展示！");
        }
    }

    protected static RewardVideoAD getRewardVideoAD(String adId) {//实例化广告组件
        String bidToken = "";
        Log.d(TAG, "getRewardVideoAD: BiddingToken " + bidToken);
        RewardVideoAD rewardVideoAD;
        // With no bid token, an existing ad is reused while the ad id, userId and extraInfo are
        // the ones it was created with.
        List<String> adKey = Arrays.asList(adId, userId, extraInfo);
        if (mRewardVideoAD != null && TextUtils.isEmpty(bidToken) && adKey.equals(mAdKey)) {
            rewardVideoAD = mRewardVideoAD;
        } else {
            mAdKey = adKey;
            if (!TextUtils.isEmpty(bidToken)) {
                rewardVideoAD = new RewardVideoAD(app, adId, new YlhRewardVideoListener(), true, bidToken);
            } else {
                rewardVideoAD = new RewardVideoAD(app, adId, new YlhRewardVideoListener(), true);
            }
            ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                    .setCustomData(extraInfo)
                    .setUserId(userId)
                    .build();
            rewardVideoAD.setServerSideVerificationOptions(options);
            rewardVideoAD.setLoadAdParams(YlhUtil.getLoadAdParams("reward_video"));
        }

        return rewardVideoAD;

    }

    public static void sendReward(int type) {//给出奖励值及回调值
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                // The parameter type shadows the field, so the stored type is read as
                // YlhRewardVideo.type. For example, type 1 with stored "coin" and "abc" gives
                // SDKMgr.androidVideoFinish("1","coin","abc").
                CocosJavascriptJavaBridge.evalString("SDKMgr.androidVideoFinish(\"" + String.valueOf(type) + "\",\"" + YlhRewardVideo.type + "\",\"" + YlhRewardVideo.callbackParams + "\")");
            }
        });
    }
}
