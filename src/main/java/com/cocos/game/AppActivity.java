/*
 * Hosts the Cocos game and acts as the native side of the script bridge. Static methods reach the
 * running activity through the static field app and move their work onto the UI thread, while
 * answers go back to script by evaluating SDKMgr calls on the game thread through
 * CocosJavascriptJavaBridge. Lifecycle callbacks are passed on to SDKWrapper. Two paths request
 * interstitial ads: onPause stamps backStartTime and onResume compares the gap with intervalTime,
 * while dispatchTouchEvent stamps lastTouchTime and a timer started by setParams compares idle
 * time with noopIntervalTime. onCreate must run first, because most static methods dereference app
 * and sharedPreferencesHelper without a null check.
 */
package com.cocos.game;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.cocos.service.SDKWrapper;
import com.belrovex.kaixinzhuan.R;
import com.belrovex.kaixinzhuan.adunion.IntersititialAd;
import com.belrovex.kaixinzhuan.bqt.BqtBannerAd;
import com.belrovex.kaixinzhuan.bqt.BqtInterstitialAd;
import com.belrovex.kaixinzhuan.bqt.BqtManagerHolder;
import com.belrovex.kaixinzhuan.bqt.BqtRewardVideo;
import com.belrovex.kaixinzhuan.bqt.BqtSplashAd;
import com.belrovex.kaixinzhuan.helper.IdiomConstants;
import com.belrovex.kaixinzhuan.helper.SharedPreferencesHelper;
import com.belrovex.kaixinzhuan.ks.KsHolder;
import com.belrovex.kaixinzhuan.ks.KsIntersititialAd;
import com.belrovex.kaixinzhuan.ks.KsRewardVideo;
import com.belrovex.kaixinzhuan.ks.KsSplashAd;
import com.belrovex.kaixinzhuan.ttapi.TTAdManagerHolder;
import com.belrovex.kaixinzhuan.uikit.GameUtils;
import com.belrovex.kaixinzhuan.uikit.QRCodeUtil;
import com.belrovex.kaixinzhuan.uikit.ScreenshotUtils;
import com.belrovex.kaixinzhuan.uikit.UIUtils;
import com.belrovex.kaixinzhuan.umapi.UmengApplication;
import com.belrovex.kaixinzhuan.wxapi.WXSDK;
import com.belrovex.kaixinzhuan.ylh.YlhBannerAd;
import com.belrovex.kaixinzhuan.ylh.YlhIntersititialAd;
import com.belrovex.kaixinzhuan.ylh.YlhRewardVideo;
import com.belrovex.kaixinzhuan.ylh.YlhSplashAd;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qw.soul.permission.d.b_2;
import com.taobao.sophix.SophixManager;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import d.c.a.c_2;
import d.g.a.a.h.a_2;

import java.util.Timer;
import java.util.TimerTask;

public class AppActivity extends CocosActivity {
    /**
     * Set in onCreate to the newest instance. Only restartApplication, restartDialog and exitApp
     * check it for null; every other static helper assumes it is set.
     */
    public static AppActivity app;
    /**
     * dialog and inflate are shared by creatQr and upgradeDialog, and each call replaces both.
     * Listeners that read app.dialog at click time dismiss whichever dialog is stored then.
     */
    Dialog dialog;
    View inflate;
    public static int patchVersion;
    public static String userId;
    /**
     * Created in onCreate over the "umeng" preferences file; getFirstOpen, getInvateUserId and
     * onDestroy need it.
     */
    public static SharedPreferencesHelper sharedPreferencesHelper;
    public static String TAG = AppActivity.class.getSimpleName();

    /**
     * Reads the value from SophixStubApplication rather than the field patchVersion below and
     * returns it in decimal, e.g. 3 becomes "3".
     */
    public static String getPatchVersion() {
        return String.valueOf(SophixStubApplication.patchVersion);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //记录最新的操作时间戳
        lastTouchTime = System.currentTimeMillis();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Time of the last pause or resume in milliseconds; onResume subtracts it to get the time
     * spent in the background.
     */
    public static long backStartTime = 0;
    /**
     * Minimum background time before onResume asks for an interstitial; the default is 10,000 ms
     * and setParams can replace it.
     */
    public static long intervalTime = 1000 * 10;
    public static boolean isPlayActivity = false;
    /**
     * onResume requires this to equal this class's simple name; onCreate and onResume both set it
     * to that name.
     */
    public static String activityName = "";
    public static long lastTouchTime = 0;
    /**
     * Idle threshold and timer period for addIntersititalTimer, 60,000 ms by default.
     */
    public static long noopIntervalTime = 1000 * 60;

    /**
     * Both strings are millisecond counts, e.g. "30000" and "120000". A non-numeric string throws
     * NumberFormatException before the timer is started, and intervalTime stays changed if only
     * the second parse fails.
     */
    public static void setParams(String back, String noop) {
        intervalTime = Long.parseLong(back);
        noopIntervalTime = Long.parseLong(noop);
        addIntersititalTimer();
        System.out.println("时间参数 back:" + back + " noop:" + noop);
    }

    /**
     * True from onCreate until setFirstOpenFalse runs; while true, onResume never requests an
     * interstitial.
     */
    public static boolean firstOpen = true;

    public static void setFirstOpenFalse() {
        // The write is posted to the UI thread, the same thread on which onResume reads the flag.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                firstOpen = false;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 123 is handled. An empty result or a first permission that is not
        // granted shows a toast; a grant does nothing.
        switch (requestCode) {
            case 123:
                //判断授权结果
                if (grantResults.length > 0
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                } else {
                    Toast.makeText(AppActivity.this, "Please give me storage permission!", Toast.LENGTH_LONG)
                            .show();
                }
                break;
            default:
                break;
        }
    }

    private void checkPermission() {
        // If either permission is missing, both are requested together under request code 1.
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int phoneState = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        if (permission != PackageManager.PERMISSION_GRANTED || phoneState != PackageManager.PERMISSION_GRANTED) {
            //动态申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 1);
        }
    }

    public static void showToast(String msg, String duration) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // duration is parsed as the Toast duration, where Toast.LENGTH_SHORT is 0 and
                // Toast.LENGTH_LONG is 1, so script passes "0" or "1". A non-number throws on the
                // UI thread.
                Toast.makeText(app, msg, Integer.parseInt(duration)).show();
            }
        });
    }

    public static void creatQr(String value) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The app logo is passed with the value, the size 170 and the ratio 0.2f to
                // QRCodeUtil, which draws the bitmap.
                Bitmap icon = BitmapFactory.decodeResource(app.getResources(), R.drawable.logo192);//展示图片资源的Bitmap
                Bitmap qr = QRCodeUtil.createQRCodeBitmap(value, 170, icon, 0.2f);

                // The dialog and its view are stored in the shared fields, so its buttons dismiss
                // through app.dialog.
                app.dialog = new Dialog(app, R.style.dialog);
                app.inflate = LayoutInflater.from(app).inflate(R.layout.bindwxlayout, null);
                ImageView buildWx = app.inflate.findViewById(R.id.back2Game);
                TextView binded = app.inflate.findViewById(R.id.binded);
                TextView save = app.inflate.findViewById(R.id.save);
                ImageView qrView = app.inflate.findViewById(R.id.qrcode);
                qrView.setImageBitmap(qr);
                ImageView gif = app.inflate.findViewById(R.id.gif);
                c_2.r(app).o(R.drawable.gif).l(gif);
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the QR view is captured, not the whole dialog, and the toast shows
                        // right after the call returns.
                        ScreenshotUtils.saveScreenshotFromView(qrView, app);
                        Toast.makeText(app, "截图保存成功,请使用微信扫码!", Toast.LENGTH_SHORT).show();
                    }
                });
                // The "bound" button and the back button both just close the dialog; neither
                // reports anything to script.
                binded.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        app.dialog.dismiss();
                    }
                });
                buildWx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        app.dialog.dismiss();
                    }
                });
                // The content view is sized to the full display, so the dialog covers the screen;
                // setCancelable(true) also lets the back key close it.
                Display d = app.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
                int width = d.getWidth();
                int height = d.getHeight();
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, height);
                app.dialog.setContentView(app.inflate, lp);
                //将属性设置给窗体
                app.dialog.getWindow().setGravity(Gravity.CENTER);//居中显示
                app.dialog.setCancelable(true);
                app.dialog.show();//显示对话框
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "umeng");
        UmengApplication.init(this);
        UmengApplication.sendEventByValue("event_cocos_init", "曝光");
        activityName = AppActivity.class.getSimpleName();
        backStartTime = System.currentTimeMillis();
        lastTouchTime = System.currentTimeMillis();
        firstOpen = true;
        // app is reassigned before the task-root check, so even an instance that returns early
        // becomes the target of the static methods.
        app = this;
        // An instance that is not the root of its task skips SDK setup, the overlay views from
        // delayInit and the permission request.
        if (!this.isTaskRoot()) {
            return;
        }
        SDKWrapper.shared().init(this);
        // DO OTHER INITIALIZATION BELOW
        delayInit();
        com.qw.soul.permission.c_2.j()
                .e(b_2.b(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        new com.qw.soul.permission.e.a_2() {
                            @Override
                            public void a(com.qw.soul.permission.d.a_2[] grantedPermission) {
                            }

                            @Override
                            public void b(com.qw.soul.permission.d.a_2[] deniedPermission) {
                            }
                        });
    }

    /**
     * Each layout is added on top of the previous ones in mFrameLayout, so the splash view added
     * last lies above the three ad containers.
     */
    private void delayInit() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        GameUtils.init(this);
        WXSDK.Init(this);
        View ksView = LayoutInflater.from(this).inflate(R.layout.activity_native_express, null);
        mFrameLayout.addView(ksView);

        View bannerView = LayoutInflater.from(this).inflate(R.layout.activity_native_express_banner, null);
        mFrameLayout.addView(bannerView);

        View ylhView = LayoutInflater.from(this).inflate(R.layout.activity_native_express_ex, null);
        mFrameLayout.addView(ylhView);

        // Kept in a field so removeSplashView can take it out later.
        splashView = LayoutInflater.from(this).inflate(R.layout.activity_splash, null);
        mFrameLayout.addView(splashView);
    }

    public static void getLiuHai() {
        // Runs on the game thread and hands the answer back as script, e.g.
        // "SDKMgr.setHasNotchScreen(true)".
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                Boolean hasNotch = GameUtils.getLiuHai();
                System.out.println(String.format("SDKMgr.setHasNotchScreen(%s)", hasNotch));
                CocosJavascriptJavaBridge.evalString(String.format("SDKMgr.setHasNotchScreen(%s)", hasNotch.toString()));
            }
        });
    }

    /**
     * Synchronous variant that returns the same answer directly to the caller.
     */
    public static Boolean getLiuHaiEx() {
        return GameUtils.getLiuHai();
    }

    public static int getStatusBarHeight() {
        // The cast drops the fraction, so a height of 72.9 becomes 72.
        return (int) UIUtils.getStatusBarHeight(app);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.shared().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        SDKWrapper.shared().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.shared().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // Written before super.onDestroy and by every destroyed instance, including non-root ones,
        // so getFirstOpen sees "1" on the next launch.
        sharedPreferencesHelper.put("installFirstOpen", "1");
        super.onDestroy();
        // SDKWrapper only gets onDestroy from the root instance, matching the setup done in
        // onCreate.
        if (!this.isTaskRoot()) {
            return;
        }
        SDKWrapper.shared().onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handed to script via SDKMgr.backPressed() on the game thread, and
        // returning true keeps the default key-down handling from running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CocosHelper.runOnGameThread(new Runnable() {
                @Override
                public void run() {
                    CocosJavascriptJavaBridge.evalString("SDKMgr.backPressed()");
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLowMemory() {
        SDKWrapper.shared().onLowMemory();
        super.onLowMemory();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.shared().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.shared().onPause();
        TCAgent.onPageEnd(AppActivity.app, AppActivity.class.getSimpleName());
        // Marks the moment the game went to the background for the comparison in onResume.
        backStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.shared().onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.shared().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.shared().onResume();
        TCAgent.onPageStart(AppActivity.app, AppActivity.class.getSimpleName());
        d.g.a.a.a_2.w0().b1(true);
        long current = System.currentTimeMillis();
        // 从后台返回超过 intervalTime 时请求插屏广告
        if (current - backStartTime >= intervalTime && !firstOpen && activityName.equals(AppActivity.class.getSimpleName())) {
            System.out.println("显示插屏广告");
            CocosHelper.runOnGameThread(new Runnable() {
                @Override
                public void run() {
                    CocosJavascriptJavaBridge.evalString("SDKMgr.showIntersititial()");
                }
            });
        }
        // Resetting the stamp means a second onResume without a pause in between measures from
        // this resume.
        backStartTime = current;
        activityName = AppActivity.class.getSimpleName();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.shared().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.shared().onStart();
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.shared().onStop();

    }

    public void openActivity(String packageName, String clazzName, String scheme, Class<?> aClass) {
        // Starts aClass through an explicit intent from this activity.
        startActivity(new Intent(this, aClass));
    }

    /**
     * Each network is set up in turn with the activity as context, so app must be set first;
     * FeedCallback is set up last.
     */
    public static void initAd(String ttAppId, String ylhAppId, String bqtAppId, String ksAppId) {
        TTAdManagerHolder.init(AppActivity.app, ttAppId);
        initUlh(AppActivity.app, ylhAppId);
        initBqt(AppActivity.app, bqtAppId);
        initKs(AppActivity.app, ksAppId);
        FeedCallback.init(AppActivity.app);
    }

    /**
     * Bqt 广告初始化
     */
    public static void initBqt(Context context, String appId) {
        BqtSplashAd.init(AppActivity.app);
        BqtRewardVideo.init(AppActivity.app);
        BqtBannerAd.init(AppActivity.app);
        BqtInterstitialAd.init(AppActivity.app);
        BqtManagerHolder.init(AppActivity.app, appId);
    }

    /**
     * Ks 广告初始化
     */
    public static void initKs(Context context, String appId) {
        KsSplashAd.init(AppActivity.app);
        KsRewardVideo.init(AppActivity.app);
        KsIntersititialAd.init(AppActivity.app);
        KsHolder.init(app, appId);
    }




    /**
     * 优量汇初始化
     */
    public static void initUlh(Context context, String appId) {
        YlhRewardVideo.init(AppActivity.app);
        YlhSplashAd.init(AppActivity.app);
        YlhIntersititialAd.init(AppActivity.app);
        YlhBannerAd.init(AppActivity.app);
        // In initUlh, initBqt and initKs the ad classes are handed AppActivity.app; only
        // GDTAdSdk.init here receives the context parameter.
        GDTAdSdk.init(context, appId);
        GlobalSetting.setChannel(1);
    }

    /**
     * Null unless delayInit ran. bxmView holds only the overlay from the most recent showBxm call.
     */
    public View splashView;
    public View bxmView;

    private void openLinkBySystem(String url) {
        // Lets the system pick any app that handles ACTION_VIEW for the address.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Nothing on the device opens the address, such as the empty one goMarketRate gives.
            e.printStackTrace();
        }
    }

    private static void openApplicationMarket(String url) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = "market://details?id=" + app.getPackageName();
                    Intent localIntent = new Intent(Intent.ACTION_VIEW);
                    localIntent.setData(Uri.parse(str));
                    app.startActivity(localIntent);
                } catch (Exception e) {
                    // 打开应用商店失败 可能是没有手机没有安装应用市场
                    e.printStackTrace();
                    // 调用系统浏览器进入商城
                    app.openLinkBySystem(url);
                }
            }
        });
    }

    public static void exit() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // moveTaskToBack(false) only moves the task if this activity is its root; the
                // process and game keep running in the background.
                app.moveTaskToBack(false);
            }
        });
    }

    /**
     * Example: on a fresh install the stored value defaults to "0", so the result is false. After
     * a destroy has written "1", the next launch returns true until setFirstOpenFalse runs.
     */
    public static boolean getFirstOpen() {
        Object installFirstOpen = sharedPreferencesHelper.getSharedPreference("installFirstOpen", "0");
        boolean neverDestroyed = installFirstOpen.equals("0");
        return AppActivity.firstOpen && !neverDestroyed;
    }

    public static String getInvateUserId() {
        // Returns "0" when no inviteUserId has been stored.
        return sharedPreferencesHelper.getSharedPreference("inviteUserId", "0").toString();
    }

    private String getProcessName(Context cxt) {
        // Returns null for a null context or when no running process matches this process's pid.
        if (cxt == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) cxt.getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo procInfo : am.getRunningAppProcesses()) {
            if (procInfo.pid == android.os.Process.myPid()) {
                return procInfo.processName;
            }
        }
        return null;
    }

    public static void restartApplication() {
        if (app == null) {
            Log.d(TAG, "restartApplication: 尚未完成appactivity的初始化");
            return;
        }
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the launcher intent of this package, and FLAG_ACTIVITY_CLEAR_TOP asks that
                // activities above the launched one be cleared.
                Intent intent = app.getApplication().getApplicationContext()
                        .getPackageManager()
                        .getLaunchIntentForPackage(app.getApplicationContext().getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                app.getApplicationContext().startActivity(intent);
            }
        });
    }

    public static void restartDialog() {
        if (app == null) {
            return;
        }
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // upgradeDialog builds views and a dialog, so it is posted to the UI thread here.
                app.upgradeDialog();
            }
        });
    }

    public static void exitApp() {
        if (app == null) {
            Log.d(TAG, "exitApp: 尚未完成appactivity的初始化");
            return;
        }
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Ends the process through SophixManager instead of finishing the activity.
                SophixManager.getInstance().killProcessSafely();
            }
        });
    }

    /**
     * 弹出商店评分对话框
     */
    public static void goMarketRate() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(app).setTitle("商店评分")//设置对话框标题
                        .setMessage("提现还顺利吗?给我们评价一下吧!")//设置显示的内容
                        .setPositiveButton("评分", new DialogInterface.OnClickListener() {//添加确定按钮
                            @Override
                            public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                                // The empty string is the browser fallback address passed to
                                // openApplicationMarket.
                                openApplicationMarket("");
                            }

                        }).setNegativeButton("我已评价", new DialogInterface.OnClickListener() {//添加返回按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//响应事件
                        // Only thanks the user; nothing is stored, so the dialog can be shown
                        // again.
                        Toast.makeText(app, "感谢您的评价!", Toast.LENGTH_SHORT).show();
                    }
                }).create()//创建AlertDialog对象
                        .show();//显示对话框
            }
        });

    }


    /**
     * 生成邀请链接并弹出分享面板
     *
     * @param inviteUserId         需要邀请的用户ID
     * @param inviteUserShortLink  分享描述
     * @param inviteUserShortTitle 分享标题
     */
    public static void openShare(String inviteUserId, String inviteUserShortLink, String inviteUserShortTitle, String inviteUserName) {

        // Everything is posted to the UI thread. inviteUserId goes into the link parameters, and
        // the share board opens only after the callback hands back shareUrl.
        app.runOnUiThread(() -> {
                    // 创建分享消息
                    a_2 link = new a_2();
                    link.v(IdiomConstants.UMENG_CHANNEL);
                    link.x("Share");
                    link.b("invite");
                    link.F("Live");
                    link.z("");
                    link.a("inviteUserId", inviteUserId);
                    d.g.a.a.e.a_2 snsParams = new d.g.a.a.e.a_2();
                    snsParams.j(inviteUserShortTitle);
                    snsParams.d(app, link, (shareUrl, error) -> {
                        // Without a link there is nothing to share.
                        if (error != null) {
                            return;
                        }
                        // The thumbnail is created once per board and reused for whichever
                        // platform is picked.
                        UMImage thumb = new UMImage(app, "https://static.lkme.cc/app/logo/26930.png");
                        // SHARE_MEDIA.MORE is the only entry passed to setDisplayList for the
                        // board.
                        new ShareAction(app)
                                .setDisplayList(SHARE_MEDIA.MORE)
                                .setShareboardclickCallback(new ShareBoardlistener() {
                                    @Override
                                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media) {
                                        // A new UMWeb is built on each pick, carrying the title,
                                        // thumbnail and description.
                                        UMWeb link = new UMWeb(shareUrl);
                                        link.setTitle(inviteUserShortTitle);//设置标题
                                        link.setThumb(thumb);  //设置专属分享图标
                                        link.setDescription(inviteUserShortLink);
                                        new ShareAction(app).setPlatform(media)
                                                .withText(inviteUserShortLink + "点击下载:" + shareUrl)
                                                .withMedia(link).share();
                                    }
                                })
                                .open();
                    });
                }
        );

    }

    public static void showBxm(String bxm) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call inflates a new overlay, so two calls stack two overlays, each with its
                // own close button.
                View inflate = LayoutInflater.from(app).inflate(R.layout.activity_bxm, null);
                ImageView button = inflate.findViewById(R.id.button);
                WebView bxmView = inflate.findViewById(R.id.bxm);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The close button removes only the overlay it belongs to.
                        app.mFrameLayout.removeView(inflate);
                    }
                });

                WebSettings webSettings = bxmView.getSettings();
                webSettings.setJavaScriptEnabled(true);

                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setSupportZoom(true);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setDisplayZoomControls(false);
                // LOAD_CACHE_ELSE_NETWORK uses a cached copy whenever one exists, even an expired
                // one.
                webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

                webSettings.setAllowFileAccess(true);
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                webSettings.setLoadsImagesAutomatically(true);
                webSettings.setDefaultTextEncodingName("utf-8");
                bxmView.loadUrl(bxm);

                // Attached after loadUrl was issued. From then on, links are loaded inside this
                // WebView instead of being handed to another app.
                bxmView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;//表明此WebView处理打开网页的请求，不需要借助系统浏览器
                    }
                });
                app.bxmView = inflate;
                // Added last to mFrameLayout, so the overlay lies above the splash and ad views.
                app.mFrameLayout.addView(inflate);

            }
        });
    }

    // 无操作超过 noopIntervalTime 时请求插屏广告
    public static void addIntersititalTimer() {
        // Each call starts a new Timer whose first check runs at once and then once per
        // noopIntervalTime, with the period fixed at scheduling time. Earlier timers keep running.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    long current = System.currentTimeMillis();
                    // Example: lastTouchTime 0 and period 60,000: the check at 60,000 fails
                    // because the test is strictly greater, and the check at 120,000 requests an
                    // ad. No request is made while IntersititialAd.isShowAd is true.
                    if (current - lastTouchTime > noopIntervalTime && !IntersititialAd.isShowAd) {
                        CocosHelper.runOnGameThread(new Runnable() {
                            @Override
                            public void run() {
                                CocosJavascriptJavaBridge.evalString("SDKMgr.showIntersititial()");
                            }
                        });
                        // Counting the request as activity means another full idle period must
                        // pass before the next request.
                        lastTouchTime = current;
                    }
                } catch (Exception e) {
                    // Catching here keeps an exception from ending the Timer thread, which would
                    // stop later checks.
                    e.printStackTrace();
                }
            }
        }, 0, noopIntervalTime);
    }

    @SuppressLint("ResourceType")
    public void upgradeDialog() {// 弹出用户选择对话框
        // Replaces the shared dialog and inflate fields, so it must run on the UI thread, as
        // restartDialog ensures.
        dialog = new Dialog(this, R.style.dialog);
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_sophix_layout, null);
        WebView ys = inflate.findViewById(R.id.ys);
        ys.loadUrl("https://www.game-site.example/upgrade.html");
        TextView succsebtn = inflate.findViewById(R.id.succsebtn);
        TextView caclebtn = inflate.findViewById(R.id.caclebtn);
        succsebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming ends the process through SophixManager.
                SophixManager.getInstance().killProcessSafely();
            }
        });
        caclebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        int width = d.getWidth();
        int height = d.getHeight();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, height);
        dialog.setContentView(inflate, lp);
        //将属性设置给窗体
        dialog.getWindow().setGravity(Gravity.CENTER);//居中显示
        // Not cancelable, so the back key and outside touches do not close it; only the two
        // buttons do.
        dialog.setCancelable(false);
        dialog.show();//显示对话框
    }

    public void removeSplashView() {
        // Guards against mFrameLayout being null; changing views requires the UI thread.
        if (mFrameLayout != null) {
            mFrameLayout.removeView(splashView);
        }
    }

}
