/*
 * Loads and shows a Baidu splash ad in the splash_container view and tells the game when the ad
 * ends. openSplash stores pos and switches to the UI thread. There loadAd finds the container, and
 * fetchSplashAD builds the SplashAd with request extras and calls loadAndShow. Dismissal and
 * closing the landing page each send SDKMgr.androidSplashFinish("1000") to JavaScript on the game
 * thread, and dismissal also destroys the ad and hides the container. A failed load calls the
 * adunion SplashAd.openSplashByAd fallback and does not notify the game.
 */
package com.belrovex.kaixinzhuan.bqt;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.cocos.game.AppActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.belrovex.kaixinzhuan.R;
import com.belrovex.kaixinzhuan.umapi.UmengApplication;

public class BqtSplashAd {
    public static String TAG = BqtSplashAd.class.getSimpleName();


    public static AppActivity appActivity;
    public static String pos;

    private static boolean canJumpImmediately = false;    // 是否可立即跳转
    /**
     * Set by loadAd before fetchSplashAD runs; onAdDismissed hides it.
     */
    private static FrameLayout mSplashContainer;


    private static SplashAd splashAd;

    private static void fetchSplashAD(String adPlaceId) {

        SplashInteractionListener listener = new SplashInteractionListener() {

            @Override
            public void onAdCacheSuccess() {
                Log.i(TAG, "onAdCacheSuccess");
            }

            @Override
            public void onAdCacheFailed() {
                Log.i(TAG, "onAdCacheFailed");
            }

            @Override
            public void onLpClosed() {
                Log.i(TAG, "lp页面关闭");
                // Sends the same value as onAdDismissed, so the game cannot tell these two endings
                // apart.
                sendComplete(1000);
            }

            @Override
            public void onADLoaded() {
                Log.i(TAG, "onADLoaded");
                UmengApplication.sendEventByValue("event_home_adv", "广告拉取成功");
                UmengApplication.sendEventByValue("event_adv_request", "广告拉取成功");
            }

            @Override
            public void onAdPresent() {
                Log.i(TAG, "onAdPresent");
                UmengApplication.sendEventByValue("event_home_adv", "曝光");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "onAdClick");
                UmengApplication.sendEventByValue("event_home_adv", "点击");
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG, "onAdDismissed");

                sendComplete(1000);

                if (splashAd != null) {
                    splashAd.destroy();
                }

                // Hides the splash area after the ad is destroyed. This relies on loadAd having
                // set mSplashContainer.
                mSplashContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailed(String failReason) {
                Log.i(TAG, "" + failReason);
                // Fully qualified because the name SplashAd already refers to the imported Baidu
                // class. This path calls sendComplete nowhere.
                com.belrovex.kaixinzhuan.adunion.SplashAd.openSplashByAd();
                UmengApplication.sendEventByValue("event_home_adv", "广告拉取失败");
                UmengApplication.sendEventByValue("event_adv_request", "广告拉取失败");
            }
        };

        RequestParameters.Builder builder = new RequestParameters.Builder();
        // 4200 ms gives the SDK 4.2 seconds to fetch the splash before it times out.
        builder.addExtra("timeout", "4200");          // 超时时间（单位：ms）
        builder.addExtra("displayDownloadInfo", "true");// true表示SDK负责展示下载信息确认框，false标识app负责展示下载信息确认框
        builder.addExtra("region_click", "false");   // 热区点击
        builder.addExtra("display_region", "true");
        builder.addExtra("use_dialog_frame", "true");

        // loadAndShow loads and displays in one step, so mSplashContainer must already be found
        // before this point.
        splashAd = new SplashAd(appActivity, adPlaceId, builder.build(), listener);
        splashAd.loadAndShow(mSplashContainer);

    }

    public static void init(AppActivity activity) {
        appActivity = activity;
    }

    private static void loadAd(String adPlaceId) {
        // 获取当前SDK版本号
        String version = AdSettings.getSDKVersion();
        Log.e(TAG, "广告SDK的版本号为：" + version);

        // Has to come before fetchSplashAD, because loadAndShow receives this container.
        mSplashContainer = appActivity.findViewById(R.id.splash_container);

        fetchSplashAD(adPlaceId);
    }

    public static void openSplash(String adPlaceId, String pos) {
        BqtSplashAd.pos = pos;
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadAd(adPlaceId);
            }
        });
    }

    private static void sendComplete(int number) {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                // For number 1000 this evaluates SDKMgr.androidSplashFinish("1000").
                CocosJavascriptJavaBridge.evalString("SDKMgr.androidSplashFinish(\""+String.valueOf(number)+"\")");
            }
        });
    }
}
