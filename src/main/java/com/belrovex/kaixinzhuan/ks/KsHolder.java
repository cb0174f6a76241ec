/*
 * Initializes the KsAdSDK ad SDK only in the app's main process. init finds the current process
 * name by matching its pid in ActivityManager's running-process list and calls initSDK only when
 * that name equals the package name exactly. initSDK builds the SdkConfig with the given appId, a
 * fixed app name, a night-theme asset file and download notifications on.
 */
package com.belrovex.kaixinzhuan.ks;

import android.app.ActivityManager;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

public class KsHolder {

    /**
     * 获取当前进程名称
     */
    private static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        // Stays empty when no running entry has this pid, and init then skips SDK setup.
        String processName = "";
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (pid == process.pid) {
                processName = process.processName;
            }
        }
        return processName;
    }

    /**
     * 判断进程名是否为需要初始化的进程
     */
    public static void init(Context context, String appId) {
        // Any process whose name differs from the package name, such as a separate ":" process,
        // skips initialization.
        if (getCurrentProcessName(context).equals("com.belrovex.kaixinzhuan")) {
            initSDK(context, appId);
        }
    }

    /**
     * 快手sdk的初始化方法
     */
    public static void initSDK(Context context, String appId) {
        KsAdSDK.init(context, new SdkConfig.Builder()
                // 快手联盟分配的appId
                .appId(appId)
                // 接入方应用名称
                .appName("成语开心赚")
                // 夜间模式的样式配置文件
                .nightThemeStyleAssetsFileName("ks_adsdk_night_styles.xml")
                // 是否在通知栏中显示进行中的下载广告
                .showNotification(true)
                .debug(false)
                .build());
    }

}
