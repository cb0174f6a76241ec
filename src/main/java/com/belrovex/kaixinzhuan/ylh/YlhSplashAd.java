/*
 * Loads and shows a splash ad inside the activity's splash container and tells the Cocos game
 * script when it ends. init must run first to store the activity and the container. openSplash
 * then builds the ad on the UI thread with a YlhSplashADZoomOutListener. hideSpashAd, which that
 * listener calls on dismissal, hides the container and calls SDKMgr.androidSplashFinish on the
 * game thread.
 */
package com.belrovex.kaixinzhuan.ylh;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.cocos.game.AppActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.belrovex.kaixinzhuan.R;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

public class YlhSplashAd {
    public static String TAG=YlhSplashAd.class.getName();
    public static SplashAD ad;
    public static String pos;
    public static AppActivity appActivity;
    private static FrameLayout mSplashContainer;

    public static void init(AppActivity activity){
        appActivity=activity;
        mSplashContainer   = activity.findViewById(R.id.splash_container);

    }
    public static void openSplash(String positionId,String adPos){
       pos=adPos;
        // Creating the ad and calling fetchAndShowIn both touch views, so they run together on the
        // UI thread.
        appActivity.runOnUiThread(() -> {
            // An empty token and a zero delay make getSplashAd pick the plain constructor.
            ad = getSplashAd(appActivity,positionId,new YlhSplashADZoomOutListener(),0,"");
            ad.fetchAndShowIn(mSplashContainer);
        });
    }
    /**
     * Picks the SplashAD constructor by token. A non-empty token uses the bidding form with two
     * null extra arguments, and a null or empty token uses the four-argument form. A null
     * fetchDelay becomes 0, and the load params come from YlhUtil for "splash".
     */
    public static SplashAD getSplashAd(Activity activity, String posId, SplashADListener adListener, Integer fetchDelay, String token) {
        // 1. 创建SplashAD实例
        Log.d(TAG, "getSplashAd: BiddingToken "+ token);
        SplashAD splashAD;
        if (!TextUtils.isEmpty(token)) {
            splashAD = new SplashAD(activity, posId, adListener, fetchDelay == null ? 0 : fetchDelay, null,
                    null, token);
        } else {
            splashAD = new SplashAD(activity, posId, adListener, fetchDelay == null ? 0 : fetchDelay);
        }
        // 2. 设置加载参数
        splashAD.setLoadAdParams(YlhUtil.getLoadAdParams("splash"));
        return splashAD;
    }
    public static void hideSpashAd() {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The finish code 1000 is posted before the container is hidden, and both steps
                // run inside this UI-thread task.
                sendComplete(1000);
                mSplashContainer.setVisibility( View.GONE);
            }
        });
    }

    /**
     * Script calls are queued onto the Cocos game thread. The code is passed as a quoted string,
     * so 1000 becomes SDKMgr.androidSplashFinish("1000").
     */
    private static void sendComplete(final int code){
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                CocosJavascriptJavaBridge.evalString("SDKMgr.androidSplashFinish(\""+code+"\")");
            }
        });
    }
}
