/*
 * Stand-in for the Pangle ad SDK's ad loader (TTAdNative). A load fills when TTAdSdk was
 * initialised with a non-empty app id and the slot's code id is non-empty; otherwise onError gets
 * the reason. Either answer is posted to the main looper, never given inside the load call.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * Fills with one ad: onNativeExpressAdLoad gets a list holding it.
     */
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        int code = TTAdSdk.noFillCode(adSlot.codeId);
        if (code != 0) {
            TTAdSdk.post(() -> listener.onError(code, TTAdSdk.message(code)));
            return;
        }
        List<TTNativeExpressAd> ads = new ArrayList<>();
        ads.add(new TTNativeExpressAd(context, adSlot));
        TTAdSdk.post(() -> listener.onNativeExpressAdLoad(ads));
    }

    /**
     * Fills with onRewardVideoAdLoad(ad), then both onRewardVideoCached callbacks.
     */
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        int code = TTAdSdk.noFillCode(adSlot.codeId);
        if (code != 0) {
            TTAdSdk.post(() -> listener.onError(code, TTAdSdk.message(code)));
            return;
        }
        TTRewardVideoAd ad = new TTRewardVideoAd(adSlot);
        TTAdSdk.post(() -> listener.onRewardVideoAdLoad(ad));
        TTAdSdk.post(() -> listener.onRewardVideoCached());
        TTAdSdk.post(() -> listener.onRewardVideoCached(ad));
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }
}
