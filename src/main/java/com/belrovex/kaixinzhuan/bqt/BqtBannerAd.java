/*
 * Shows one Baidu banner AdView inside a layout container chosen by a placement type, and hides it
 * on request. init must run first, because switchBanner, loadExpressAd and hideBanner all use the
 * stored activity. switchBanner records pos and type, then on the UI thread maps the type to a
 * container id and passes it to loadExpressAd, which replaces the previous banner. The listener
 * reports exposure, load and click events to Umeng, and a failed load calls
 * BannerAd.swtichBannerByAd.
 */
package com.belrovex.kaixinzhuan.bqt;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.AdView;
import com.baidu.mobads.sdk.api.AdViewListener;
import com.cocos.game.AppActivity;
import com.belrovex.kaixinzhuan.R;
import com.belrovex.kaixinzhuan.adunion.BannerAd;
import com.belrovex.kaixinzhuan.umapi.UmengApplication;

import org.json.JSONObject;

public class BqtBannerAd {
    public static final String TAG = "BqtBannerAd";
    /**
     * Set by init; a context that is not an AppActivity makes the cast there throw
     * ClassCastException.
     */
    public static AppActivity activity;
    public static String pos;
    public static String type;
    public static AdView adView;


    /**
     * Holds the container from the latest loadExpressAd call, which is the one hideBanner hides.
     */
    private static RelativeLayout mExpressContainer;


    public static void init(Context context) {
        activity = (AppActivity) context;
    }





    /**
     * Runs on the UI thread via switchBanner. Each call destroys the previous AdView, empties the
     * container and adds a new AdView to it, and adView keeps only the latest one.
     */
    public static void loadExpressAd(String adPlaceId, int id) {
        mExpressContainer = activity.findViewById(id);
        mExpressContainer.setVisibility(View.VISIBLE);
        // The old banner is destroyed before a new one is built, so at most one AdView is held at
        // a time.
        if (adView != null) {
            adView.destroy();
        }
        // Empties the container so the new AdView is its only child.
        mExpressContainer.removeAllViews();

        adView = new AdView(activity, adPlaceId);
        // 设置监听器
        adView.setListener(new AdViewListener() {

            @Override
            public void onAdSwitch() {
                Log.i(TAG, "onAdSwitch");
            }

            @Override
            public void onAdShow(JSONObject info) {
                // 广告已经渲染出来
                Log.i(TAG, "onAdShow " + info.toString());
                UmengApplication.sendEventByValue("evnet_banner_adv", "曝光");
            }

            @Override
            public void onAdReady(AdView adView) {
                // 资源已经缓存完毕，还没有渲染出来
                Log.i(TAG, "onAdReady " + adView);
                UmengApplication.sendEventByValue("event_adv_request", "广告拉取成功");
            }

            @Override
            public void onAdFailed(String reason) {
                Log.i(TAG, "onAdFailed " + reason);
                // A failed load hands over to BannerAd.swtichBannerByAd and also sends failure
                // events under two event ids.
                BannerAd.swtichBannerByAd();
                UmengApplication.sendEventByValue("event_adv_request", "广告拉取失败");
                UmengApplication.sendEventByValue("evnet_banner_adv", "广告拉取失败");
            }

            @Override
            public void onAdClick(JSONObject info) {
                Log.i(TAG, "onAdClick ");
                UmengApplication.sendEventByValue("evnet_banner_adv", "点击");
            }

            @Override
            public void onAdClose(JSONObject info) {
                Log.i(TAG, "onAdClose");
            }
        });
        // 展示广告
        mExpressContainer.addView(adView);
    }

    public static void switchBanner(String adPlaceId, String pos, String type) {
        BqtBannerAd.type = type;
        BqtBannerAd.pos = pos;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // express_container is the default, so any type not matched below, such as
                // "Other", gets the same container as "Game_Banner". A null type makes type.equals
                // throw inside this Runnable.
                int id = R.id.express_container;
                if (type.equals("Game_Banner")) {
                    id = R.id.express_container;
                } else if (type.equals("Widthdraw_Gold_Banner")) {
                    id = R.id.express_container_widthdraw_gold;
                } else if (type.equals("Widthdraw_Gold_Record_Banner")) {
                    id = R.id.express_container_widthdraw_gold_record;
                } else if (type.equals("Banner_Bottom")) {
                    id = R.id.express_container_bottom;
                }
                loadExpressAd(adPlaceId, id);
            }
        });
    }

    public static void hideBanner() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 隐藏广告容器并销毁当前广告
                if (mExpressContainer != null) {
                    mExpressContainer.setVisibility(View.GONE);
                }

                // Setting adView to null after destroy lets the next loadExpressAd skip destroying
                // the same view again.
                if (adView != null) {
                    adView.destroy();
                    adView = null;
                }

            }
        });
    }

}
