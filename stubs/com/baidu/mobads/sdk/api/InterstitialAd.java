/*
 * Stand-in for the Baidu ad SDK's interstitial (InterstitialAd). loadAd fills when BDAdConfig was
 * initialised with a non-empty appsid and the placement id is non-empty: onAdReady is posted to
 * the main looper; otherwise onAdFailed gets the reason. showAd plays a ready ad once: onAdPresent,
 * then onAdDismissed.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class InterstitialAd {
    private final String adPlaceId;
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ready = false;
        InterstitialAdListener l = listener;
        String reason = BDAdConfig.noFillReason(adPlaceId);
        if (reason != null) {
            BDAdConfig.post(() -> l.onAdFailed(reason));
            return;
        }
        BDAdConfig.post(() -> {
            ready = true;
            l.onAdReady();
        });
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        InterstitialAdListener l = listener;
        BDAdConfig.post(() -> l.onAdPresent());
        BDAdConfig.post(() -> l.onAdDismissed());
    }
}
