/*
 * Stand-in for the Pangle ad SDK's template (express) ad (TTNativeExpressAd), used as a banner.
 * render() answers onRenderSuccess with a plain View of solid colour sized to the slot's accepted
 * size, then onAdShow, each posted to the main looper. It never asks to download anything, so its
 * interaction type is the browser one, and it has no dislike words.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class TTNativeExpressAd {
    private static final int INTERACTION_TYPE_BROWSER = 2;

    private final Context context;
    private final AdSlot adSlot;
    private ExpressAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private TTDislikeDialogAbstract dislikeDialog;
    private boolean destroyed;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_BROWSER;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public DislikeInfo getDislikeInfo() {
        return new DislikeInfo(new ArrayList<>());
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dislikeDialog) {
        this.dislikeDialog = dislikeDialog;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    /**
     * A destroyed ad renders nothing, and callbacks still pending when it is destroyed are dropped.
     */
    public void render() {
        View view = new View(context);
        view.setBackgroundColor(Color.LTGRAY);
        float density = context.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new ViewGroup.LayoutParams(Math.round(adSlot.expressViewWidth * density),
                Math.round(adSlot.expressViewHeight * density)));
        TTAdSdk.post(() -> {
            if (!destroyed && listener != null) {
                listener.onRenderSuccess(view, adSlot.expressViewWidth, adSlot.expressViewHeight);
            }
        });
        TTAdSdk.post(() -> {
            if (!destroyed && listener != null) {
                listener.onAdShow(view, INTERACTION_TYPE_BROWSER);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
