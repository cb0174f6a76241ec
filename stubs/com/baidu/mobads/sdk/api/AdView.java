/*
 * Stand-in for the Baidu ad SDK's banner (AdView): a plain View that the app adds to its container.
 * The constructor starts the load. It fills when BDAdConfig was initialised with a non-empty
 * appsid and the placement id is non-empty: the view takes a solid background colour, then
 * onAdReady(this) and onAdShow(info) are posted to the main looper in that order; otherwise
 * onAdFailed gets the reason. The answers go to the listener set by then, and destroy() drops
 * those still pending.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import org.json.JSONObject;

import java.util.Collections;

public class AdView extends View {
    private AdViewListener listener;
    private boolean destroyed;

    public AdView(Context context, String adPlaceId) {
        super(context);
        String reason = BDAdConfig.noFillReason(adPlaceId);
        if (reason != null) {
            BDAdConfig.post(() -> {
                if (!destroyed && listener != null) {
                    listener.onAdFailed(reason);
                }
            });
            return;
        }
        BDAdConfig.post(() -> {
            if (!destroyed && listener != null) {
                setBackgroundColor(Color.LTGRAY);
                listener.onAdReady(this);
            }
        });
        BDAdConfig.post(() -> {
            if (!destroyed && listener != null) {
                listener.onAdShow(new JSONObject(Collections.singletonMap("adPlaceId", adPlaceId)));
            }
        });
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        destroyed = true;
    }
}
