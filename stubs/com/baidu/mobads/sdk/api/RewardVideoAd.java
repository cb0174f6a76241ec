/*
 * Stand-in for the Baidu ad SDK's reward video (RewardVideoAd). load() fills when BDAdConfig was
 * initialised with a non-empty appsid and the placement id is non-empty: onAdLoaded is posted to
 * the main looper; otherwise onAdFailed gets the reason. show() plays a loaded ad once: onAdShow,
 * onRewardVerify(true), playCompletion, then onAdClose(1).
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class RewardVideoAd {
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private final boolean useSurfaceView;
    private int downloadAppConfirmPolicy;
    private String userId;
    private String extraInfo;
    private boolean showDialogOnSkip;
    private boolean useRewardCountdown;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
        this.useSurfaceView = useSurfaceView;
    }

    /**
     * This and the other setters only store their values. Nothing in this stub reads them, so they
     * change no callback.
     */
    public void setDownloadAppConfirmPolicy(int policy) {
        this.downloadAppConfirmPolicy = policy;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setShowDialogOnSkip(boolean showDialogOnSkip) {
        this.showDialogOnSkip = showDialogOnSkip;
    }

    public void setUseRewardCountdown(boolean useRewardCountdown) {
        this.useRewardCountdown = useRewardCountdown;
    }

    public void load() {
        loaded = false;
        shown = false;
        String reason = BDAdConfig.noFillReason(adPlaceId);
        if (reason != null) {
            BDAdConfig.post(() -> listener.onAdFailed(reason));
            return;
        }
        BDAdConfig.post(() -> {
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public void show() {
        if (!loaded || shown) {
            return;
        }
        shown = true;
        BDAdConfig.post(() -> listener.onAdShow());
        BDAdConfig.post(() -> listener.onRewardVerify(true));
        BDAdConfig.post(() -> listener.playCompletion());
        // The stub always reports a full play (scale 1), unlike the real SDK, which reports the
        // share watched and can call onAdSkip instead.
        BDAdConfig.post(() -> listener.onAdClose(1f));
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean rewardVerify);

        void onAdLoaded();
    }
}
