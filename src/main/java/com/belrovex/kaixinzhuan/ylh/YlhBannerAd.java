/*
 * Shows one banner ad at a time in one of several layout containers. Call init first to set the
 * activity. switchBanner records type and pos and then, on the UI thread, maps the container type
 * to a view id. It calls getBanner, which destroys the previous banner and builds a new one wired
 * to a YlhBannerAdListener, and then starts the load. When the listener reports an ad, it calls
 * showBanner, which puts the view into the current container and makes the container visible.
 * hideBanner hides the container and destroys the banner.
 */
package com.belrovex.kaixinzhuan.ylh;

import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.cocos.game.AppActivity;
import com.belrovex.kaixinzhuan.R;
import com.qq.e.ads.banner2.UnifiedBannerView;

//banner广告
public class YlhBannerAd {
    public static String TAG = "YlhBannerAd";
    public static AppActivity app;
    /**
     * Replaced on each getBanner call, so hideBanner and showBanner act on the container of the
     * latest switch.
     */
    private static RelativeLayout mExpressContainer; //展示广告的container
    public static String type;
    public static String pos;
    public static UnifiedBannerView mBannerView;

    public static void init(AppActivity app) {
        YlhBannerAd.app = app;
    }

    public static void hideBanner() {
        app.runOnUiThread(() -> {
            if (mExpressContainer != null) {
                mExpressContainer.setVisibility(View.GONE);
            }
            if (mBannerView != null) {
                mBannerView.destroy();
                mBannerView = null;
            }
        });
    }

    public static void viewShow() {
        app.runOnUiThread(() -> {
            mExpressContainer.setVisibility(View.VISIBLE);
        });
    }

    public static void showBanner() {//把广告组件添加到容器中
        // This runs on the calling thread, before the UI-thread post below.
        mExpressContainer.removeAllViews();
        app.runOnUiThread(() -> {
            if (mBannerView != null) {
                mExpressContainer.addView(mBannerView, getUnifiedBannerLayoutParams());
                // viewShow posts a further runnable, so the container becomes visible after this
                // one finishes.
                viewShow();
            }
        });
    }

    public static void switchBanner(String id, String adPos, String containerType){
        type = containerType;
        pos = adPos;
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int express_id = R.id.express_container;
                // An unrecognised type keeps the default Game_Banner container.
                if(containerType.equals("Game_Banner")){
                    express_id = R.id.express_container;
                }else if(containerType.equals("Widthdraw_Gold_Banner")){
                    express_id = R.id.express_container_widthdraw_gold;
                }else if(containerType.equals("Widthdraw_Gold_Record_Banner")){
                    express_id = R.id.express_container_widthdraw_gold_record;
                }else if(containerType.equals("Banner_Bottom")){
                    express_id = R.id.express_container_bottom;
                }
                getBanner(id, express_id);
                mBannerView.loadAD();
            }
        });
    }

    public static UnifiedBannerView getBanner(String adId, int containerId) { //实例化banner展示广告
        mExpressContainer = app.findViewById(containerId);
        if (mBannerView != null) {
            mBannerView.destroy();
        }
        // bidToken is always empty here, so the three-argument constructor below is the one used.
        String bidToken = "";

        Log.d(TAG, "getBanner: BiddingToken " + bidToken);
        YlhBannerAdListener yLhBannerAdListener = new YlhBannerAdListener();
        if (!TextUtils.isEmpty(bidToken)) {
            mBannerView = new UnifiedBannerView(app, adId, yLhBannerAdListener, null, bidToken);
        } else {
            mBannerView = new UnifiedBannerView(app, adId, yLhBannerAdListener);
        }
        mBannerView.setLoadAdParams(YlhUtil.getLoadAdParams("banner"));
        return mBannerView;
    }

    private static FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {//获取banner的尺寸
        Point screenSize = new Point();
        app.getWindowManager().getDefaultDisplay().getSize(screenSize);
        // Full screen width, with a height of width/6.4. For example, a width of 1080 gives
        // 168.75, which rounds to 169.
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }
}
