package com.belrovex.kaixinzhuan.uikit;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.view.WindowInsets;

import com.cocos.game.AppActivity;

/**
 * Screen and device checks for the game. init must run before getLiuHai.
 */
public class GameUtils {
    private static AppActivity activity;

    public static void init(AppActivity appActivity) {
        activity = appActivity;
    }

    /**
     * True when the screen has a display cutout (notch). Cutouts are reported from API 28.
     */
    public static Boolean getLiuHai() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    public static boolean isWeixinAvilible(Context context) {
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if ("com.tencent.mm".equals(info.packageName)) {
                return true;
            }
        }
        return false;
    }
}
