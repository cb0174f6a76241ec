/*
 * Entry application that configures the hot-patch manager before the real application starts. The
 * SophixEntry annotation names IdiomApplication as the delegate. initSophix runs from
 * attachBaseContext, so patch loading begins before the delegate's onCreate. The load listener
 * stores the applied patch version in a static field, or calls AppActivity.restartDialog when a
 * patch needs a relaunch.
 */
package com.cocos.game;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.support.annotation.Keep;
import android.util.Log;

import com.taobao.sophix.PatchStatus;
import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixStubApplication extends SophixApplication {

    private final String TAG =  "SophixStubApplication";
    public static int patchVersion = 0;

    /**
     * Keep stops code shrinkers from removing this empty class. Its annotation alone carries the
     * delegate class.
     */
    @Keep
    @SophixEntry(IdiomApplication.class)
    static class RealApplicationStub {

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Placed here rather than in onCreate so that the patch setup runs before any other
        // application code.
        initSophix();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    private void initSophix() {

        // Fallback passed to setAppVersion if the package lookup throws. Otherwise the installed
        // versionName is used.
        String appVersion = "1.0.0";
        PackageInfo pInfo = null;
        try {
            pInfo = getBaseContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (Exception e) {
            // keep the default version
        }

        SophixManager.getInstance().setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData("YOUR_SOPHIX_ID_SECRET", "YOUR_SOPHIX_APP_SECRET",
                        "YOUR_SOPHIX_RSA_SECRET")
                .setAesKey(null)
                .setEnableDebug(false)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                        // 补丁加载回调通知
                        String message = "Mode:" + mode + " Code:" + code + " Info:" + info + " HandlePatchVersion:" + handlePatchVersion;
                        if (code == PatchStatus.CODE_LOAD_SUCCESS) {
                            // 表明补丁加载成功
                            Log.i(TAG,"sophix load patch success!");
                            // Static so other code can read which patch is active. It stays 0
                            // until a load reports success.
                            patchVersion = handlePatchVersion;

                        } else if (code == PatchStatus.CODE_LOAD_RELAUNCH) {
                            // 表明新补丁生效需要重启, 提示用户重启
                            AppActivity.restartDialog();
                            Log.i(TAG,"sophix preload patch success. restart app to make effect.");
                        }
                    }
                }).initialize();
    }
}
