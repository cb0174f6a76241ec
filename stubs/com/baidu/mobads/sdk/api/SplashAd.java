/*
 * Stand-in for the Baidu ad SDK's splash ad (SplashAd). loadAndShow fills when BDAdConfig was
 * initialised with a non-empty appsid and the placement id is non-empty: it puts a plain View of
 * solid colour into the container, then posts onADLoaded, onAdPresent and onAdDismissed to the
 * main looper in that order; otherwise onAdFailed gets the reason. destroy() takes the view out.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    private final String adPlaceId;
    private final RequestParameters parameters;
    private final SplashInteractionListener listener;
    private View view;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters,
                    SplashInteractionListener listener) {
        this.adPlaceId = adPlaceId;
        this.parameters = parameters;
        this.listener = listener;
    }

    public void loadAndShow(ViewGroup container) {
        String reason = BDAdConfig.noFillReason(adPlaceId);
        if (reason != null) {
            BDAdConfig.post(() -> listener.onAdFailed(reason));
            return;
        }
        view = new View(container.getContext());
        view.setBackgroundColor(Color.LTGRAY);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        BDAdConfig.post(() -> listener.onADLoaded());
        BDAdConfig.post(() -> listener.onAdPresent());
        BDAdConfig.post(() -> listener.onAdDismissed());
    }

    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
