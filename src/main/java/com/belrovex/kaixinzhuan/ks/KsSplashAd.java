/*
 * Shows a full-screen splash ad from the Kwad ad SDK inside the activity's splash container and
 * tells the Cocos game when it ends. init must run first to set appActivity. openSplash then
 * stores pos and runs loadAd on the UI thread, and a successful load makes the container visible
 * and hands the ad to addView. addView gets the ad's view, wires its interaction callbacks and
 * places the view full-size in the container. When the ad ends or is skipped, sendComplete sends
 * 1000 to the game and the container is hidden; on a load or show error, control passes to
 * SplashAd.openSplashByAd.
 */
package com.belrovex.kaixinzhuan.ks;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cocos.game.AppActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.belrovex.kaixinzhuan.R;
import com.belrovex.kaixinzhuan.adunion.SplashAd;
import com.belrovex.kaixinzhuan.umapi.UmengApplication;

public class KsSplashAd {
    /**
     * Must be set by init before openSplash, because openSplash, loadAd and addView all
     * dereference it.
     */
    public static AppActivity appActivity;
    public static String TAG = "KsSplashAd";
    /**
     * Holds the last loaded splash ad; it is cleared to null on a click and on a show error.
     */
    public static KsSplashScreenAd ksSplashScreenAd;
    public static String pos;
    private static boolean canJumpImmediately = false;
    /**
     * Looked up again on each loadAd; the listeners use it to hide the splash when the ad ends, is
     * skipped or fails to load.
     */
    private static FrameLayout mSplashContainer;

    /**
     * Builds the ad's view with a listener that reports exposure and click events. The listener
     * hides the container and notifies the game when the ad ends or is skipped, and falls back to
     * SplashAd.openSplashByAd when showing fails.
     */
    private static void addView(KsSplashScreenAd splashScreenAd) {
        View view = splashScreenAd.getView(appActivity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                ksSplashScreenAd = null;
                UmengApplication.sendEventByValue("event_home_adv", "点击");
            }

            @Override
            public void onAdShowEnd() {
                // The natural end and a skip both send the same value, 1000, so the game gets the
                // same message either way.
                sendComplete(1000);
                mSplashContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdShowError(int code, String msg) {
                ksSplashScreenAd = null;
                // Unlike onError in loadAd, this path clears the ad and falls back without
                // changing mSplashContainer's visibility.
                SplashAd.openSplashByAd();
            }

            @Override
            public void onAdShowStart() {
                UmengApplication.sendEventByValue("event_home_adv", "曝光");
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                Log.d(TAG, "onDownloadTipsDialogCancel: ");
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                Log.d(TAG, "onDownloadTipsDialogDismiss: ");
            }

            @Override
            public void onDownloadTipsDialogShow() {
                Log.d(TAG, "onDownloadTipsDialogShow: ");
            }

            @Override
            public void onSkippedAd() {
                sendComplete(1000);
                mSplashContainer.setVisibility(View.GONE);
            }
        });

        ViewGroup container = appActivity.findViewById(R.id.splash_container);
        // Clearing first keeps a single ad view in the container when openSplash is called again.
        container.removeAllViews();
        //把SDK返回的view放进自己的容器内
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        container.addView(view);
    }

    public static void init(AppActivity appActivity) {
        KsSplashAd.appActivity = appActivity;
    }

    private static void loadAd(String AdUnitId) {
        mSplashContainer = appActivity.findViewById(R.id.splash_container);
        // AdUnitId must be a decimal number, because Long.parseLong throws NumberFormatException
        // otherwise, before any request is sent.
        KsScene scene = new KsScene.Builder(Long.parseLong(AdUnitId)).build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d(TAG, "onError: code:" + code + " msg:" + msg);
                // On a failed fetch the container is hidden and the splash falls back through
                // SplashAd.openSplashByAd, and two analytics events record the failure.
                mSplashContainer.setVisibility(View.GONE);
                SplashAd.openSplashByAd();
                UmengApplication.sendEventByValue("event_home_adv", "广告拉取失败");
                UmengApplication.sendEventByValue("event_adv_request", "广告拉取失败");
            }

            @Override
            public void onRequestResult(int adNumber) {
                Log.d(TAG, "onRequestResult: " + adNumber);
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
                UmengApplication.sendEventByValue("event_home_adv", "广告拉取成功");
                UmengApplication.sendEventByValue("event_adv_request", "广告拉取成功");
                // The container is made visible before addView so the ad's view appears as soon as
                // it is attached.
                mSplashContainer.setVisibility(View.VISIBLE);
                addView(splashScreenAd);
                ksSplashScreenAd = splashScreenAd;
            }
        });
    }

    /**
     * Loading is posted to the UI thread because loadAd looks up views and its callbacks change
     * their visibility.
     */
    public static void openSplash(String AdUnitId, String pos) {
        KsSplashAd.pos = pos;
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                KsSplashAd.loadAd(AdUnitId);
            }
        });
    }


    /**
     * Runs the JavaScript call on the Cocos game thread with the value placed inside quotes, so
     * 1000 produces SDKMgr.androidSplashFinish("1000").
     */
    private static void sendComplete(int value) {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                CocosJavascriptJavaBridge.evalString("SDKMgr.androidSplashFinish(\"" + String.valueOf(
                        value) + "\")");
            }
        });
    }
}
