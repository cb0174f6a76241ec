package com.belrovex.kaixinzhuan.adunion;

import android.view.View;

import com.belrovex.kaixinzhuan.bqt.BqtSplashAd;
import com.belrovex.kaixinzhuan.ks.KsSplashAd;
import com.belrovex.kaixinzhuan.ylh.YlhSplashAd;
import com.cocos.game.AppActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

/**
 * Splash ads across networks (ylh, bqt, ks). openSplash starts the first source of the list; a
 * source that fails calls openSplashByAd, which shows the splash view again (a failed source may
 * have hidden it) and starts the next one. When none is left the splash view is removed and the
 * game is told the splash is over.
 */
public class SplashAd {
    private static final AdQueue queue = new AdQueue();
    private static String pos;

    public static void openSplash(String ads, String pos) {
        SplashAd.pos = pos;
        queue.reset(ads);
        openSplashByAd();
    }

    public static void openSplashByAd() {
        String[] ad = queue.next();
        if (ad == null) {
            AppActivity.app.runOnUiThread(() -> AppActivity.app.removeSplashView());
            CocosHelper.runOnGameThread(() -> CocosJavascriptJavaBridge.evalString("SDKMgr.androidSplashFinish(\"1000\")"));
            return;
        }
        AppActivity.app.runOnUiThread(() -> AppActivity.app.splashView.setVisibility(View.VISIBLE));
        switch (ad[0]) {
            case "ylh":
                YlhSplashAd.openSplash(ad[1], pos);
                break;
            case "bqt":
                BqtSplashAd.openSplash(ad[1], pos);
                break;
            case "ks":
                KsSplashAd.openSplash(ad[1], pos);
                break;
            default:
                openSplashByAd();
        }
    }
}
