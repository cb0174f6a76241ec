package com.belrovex.kaixinzhuan.adunion;

import com.belrovex.kaixinzhuan.bqt.BqtRewardVideo;
import com.belrovex.kaixinzhuan.ks.KsRewardVideo;
import com.belrovex.kaixinzhuan.ttapi.TTGameRewardVideo;
import com.belrovex.kaixinzhuan.ylh.YlhRewardVideo;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

/**
 * Reward videos across networks (tt, ylh, bqt, ks). showRewardVideoAd starts the first source of
 * the list; a source that fails calls showRewardVideoAdByAd, which starts the next one with the
 * same arguments. When none is left the game gets androidVideoFinish with -1: no reward.
 */
public class RewardVideoUnion {
    private static final AdQueue queue = new AdQueue();
    private static String userId;
    private static String extraInfo;
    private static String pos;
    private static String type;
    private static String callbackParams;

    public static void showRewardVideoAd(String userId, String extraInfo, String ads, String pos, String type, String callbackParams) {
        RewardVideoUnion.userId = userId;
        RewardVideoUnion.extraInfo = extraInfo;
        RewardVideoUnion.pos = pos;
        RewardVideoUnion.type = type;
        RewardVideoUnion.callbackParams = callbackParams;
        queue.reset(ads);
        showRewardVideoAdByAd();
    }

    public static void showRewardVideoAdByAd() {
        String[] ad = queue.next();
        if (ad == null) {
            CocosHelper.runOnGameThread(() -> CocosJavascriptJavaBridge.evalString(
                    "SDKMgr.androidVideoFinish(\"-1\",\"" + type + "\",\"" + callbackParams + "\")"));
            return;
        }
        switch (ad[0]) {
            case "tt":
                TTGameRewardVideo.showRewardVideoAd(userId, extraInfo, ad[1], pos, type, callbackParams);
                break;
            case "ylh":
                YlhRewardVideo.initYlhRewardVideo(userId, extraInfo, ad[1], pos, type, callbackParams);
                break;
            case "bqt":
                BqtRewardVideo.showRewardVideoAd(userId, extraInfo, ad[1], pos, type, callbackParams);
                break;
            case "ks":
                KsRewardVideo.showRewardVideoAd(userId, extraInfo, ad[1], pos, type, callbackParams);
                break;
            default:
                showRewardVideoAdByAd();
        }
    }
}
