/*
 * Starts device-identifier collection and the Baidu ad SDK. init first starts the MdidSdkHelper
 * OAID lookup, whose result is only logged, and catches any Throwable so a failure there does not
 * stop the rest of init. On Android P and later it then gives every process except the main one
 * its own WebView data directory suffix. It builds the ad config and sets the SDK permission flags
 * only in processes whose name begins with the app package.
 */
package com.belrovex.kaixinzhuan.bqt;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class BqtManagerHolder {


    /**
     * Finds this process's name by matching the current pid against the running app processes. It
     * returns null for a null context or when no entry matches.
     */
    private static String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }


    public static void init(Context context, String appsid) {
        try {
            // OAID采集接入
            int res = MdidSdkHelper.InitSdk(context, true, new IIdentifierListener(){

                @Override
                public void OnSupport(boolean isSupport, IdSupplier _supplier) {
                    if (_supplier == null ){
                        return;
                    }
                    String oaid = _supplier.getOAID();
                    Log.e("oaid", "oaid=" + oaid);
                }
            } );
            Log.e("mdidsdk", "初始化" +res);
        } catch (Throwable e) {
            e.printStackTrace();
        }


        // 多个进程不能共用同一个WebView数据目录，非主进程需设置目录后缀
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String process = getProcessName(context);
            // The main process keeps the default directory. A process named, for example,
            // com.belrovex.kaixinzhuan:push gets that whole name as its suffix.
            if (!"com.belrovex.kaixinzhuan".equals(process)) {
                WebView.setDataDirectorySuffix(process);
            }
        }

        // 仅在本应用的进程中初始化广告SDK
        if (getProcessName(context).startsWith("com.belrovex.kaixinzhuan")) {

            BDDialogParams.Builder dialogParamsBuilder = new BDDialogParams.Builder();

            // 下载弹窗的类型
            dialogParamsBuilder.setDlDialogType(0);

            // 下载弹窗的动画样式
            dialogParamsBuilder.setDlDialogAnimStyle(0);

            // The config is built from the given appsid and the dialog params above, and
            // bdAdConfig.init() then starts the SDK with it.
            BDAdConfig bdAdConfig = new BDAdConfig.Builder()
                    .setAppName("成语开心赚")
                    .setAppsid(appsid)
                    .setDialogParams(dialogParamsBuilder.build())
                    .setHttps(false)
                    .build(context);

            bdAdConfig.init();

            // These flags are set after bdAdConfig.init() and only inside the same process check.
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
            MobadsPermissionSettings.setPermissionLocation(true);
            MobadsPermissionSettings.setPermissionStorage(true);
            MobadsPermissionSettings.setPermissionAppList(true);
        }
    }

}
