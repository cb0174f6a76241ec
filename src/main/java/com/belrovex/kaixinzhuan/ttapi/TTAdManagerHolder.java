package com.belrovex.kaixinzhuan.ttapi;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the Pangle SDK and hands out its manager. init also gives the reward video and banner
 * classes their activity, which nothing else does.
 */
public class TTAdManagerHolder {

    /**
     * The context must be the AppActivity, because the reward video and banner classes cast it.
     */
    public static void init(Context context, String appId) {
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(appId)
                .appName("成语开心赚")
                .build());
        TTGameRewardVideo.init(context);
        TTGameBannerExpressAd.init(context);
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
