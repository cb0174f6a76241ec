/*
 * Runs at process start. It hooks lifecycle callbacks that feed IdiomActivityManager, loads
 * configuration into IdiomConstants, tags the patch manager with the channel, and pre-initialises
 * analytics. Full analytics, sharing-platform keys and the TalkingData agent start only when the
 * "umeng" preferences hold "uminit" equal to "1". IdiomConstants.getMeta must run before any
 * IdiomConstants field is read.
 */
package com.cocos.game;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.belrovex.kaixinzhuan.helper.IdiomConstants;
import com.belrovex.kaixinzhuan.helper.SharedPreferencesHelper;
import com.belrovex.kaixinzhuan.helper.UmInitConfig;
import com.qw.soul.permission.c_2;
import com.taobao.sophix.SophixManager;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import d.g.a.a.a_2;

import java.util.ArrayList;
import java.util.List;

public class IdiomApplication extends Application {

    SharedPreferencesHelper sharedPreferencesHelper;

    @Override
    public void onCreate() {
        super.onCreate();

        // Registered before any other setup so that even the first Activity created is recorded.
        registerActivity();

        // Called before UMENG_CHANNEL and UMENG_KEY are read below, so any values it sets are
        // already in place for them.
        IdiomConstants.getMeta(this);
        c_2.l(this);
        c_2.o(false);

        List<String> tags = new ArrayList<>();
        tags.add(IdiomConstants.UMENG_CHANNEL);
        SophixManager.getInstance().setTags(tags);

        sharedPreferencesHelper = new SharedPreferencesHelper(this, "umeng");
        UMConfigure.setLogEnabled(false);
        // Only pre-initialisation happens here. The full UmInitConfig.UMinit call waits for the
        // stored flag checked below.
        UMConfigure.preInit(this.getApplicationContext(), IdiomConstants.UMENG_KEY, IdiomConstants.UMENG_CHANNEL);

        a_2.x0(this, "YOUR_APP_KEY");
        a_2.w0().b1(false);
        a_2.w0().c1(false);
        // Hands MiddleActivity's class name to the a_2 instance. MiddleActivity is the activity
        // that reads the lmLinkProperties and lmUniversalObject extras.
        a_2.w0().Z0(MiddleActivity.class.getName());

        // Defaults to "" when no flag is stored, so a fresh install skips this whole block. Only
        // the exact string "1" enters it.
        if (sharedPreferencesHelper.getSharedPreference("uminit", "").equals("1")) {
            UmInitConfig uminit = new UmInitConfig();
            uminit.UMinit(getApplicationContext());

            PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
            PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET",
                    "http://sns.whalecloud.com");

            // Overrides the c1(false) set above, but only on the path where analytics was fully
            // initialised.
            a_2.w0().c1(true);

            initTDSDK();
        }
    }

    private void initTDSDK() {
        String alias = IdiomConstants.UMENG_CHANNEL;
        TCAgent.init(getApplicationContext(), "YOUR_TALKINGDATA_APP_ID", alias);
        TCAgent.setReportUncaughtExceptions(true);
    }

    private void registerActivity() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Updated on both create and resume, so the stored Activity follows whichever one
                // last came to the foreground. Destroy clears nothing and relies on the weak
                // reference instead.
                IdiomActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                IdiomActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }
        });
    }

}
