/*
 * Sets up analytics and push messaging. UMinit initializes the common SDK with the key, channel
 * and push secret from IdiomConstants and turns off the SDK's crash capture. It then runs
 * initUpush and only afterwards enables process events and automatic page collection. initUpush
 * gives the shared PushAgent a message handler, a click handler and a registration callback.
 * Custom messages become toasts, and messages with builder_id 1 get a RemoteViews layout. Both
 * registration outcomes broadcast UPDATE_STATUS_ACTION. The handler field is created inside
 * initUpush, so custom messages can only be posted after that call.
 */
package com.belrovex.kaixinzhuan.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.belrovex.kaixinzhuan.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class UmInitConfig {

    private static final String TAG = UmInitConfig.class.getName();
    /**
     * The intent carries no extras, so receivers learn only that registration finished, not
     * whether it succeeded.
     */
    public static final String UPDATE_STATUS_ACTION = "com.umeng.message.example.action.UPDATE_STATUS";
    /**
     * Main-looper handler that dealWithCustomMessage posts to, so click tracking and the toast run
     * on the main thread whichever thread delivers the message.
     */
    private Handler handler;


    private void initUpush(final Context context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // Replaced on every initUpush call; the anonymous handler below reads the field at message
        // time, so it uses the latest instance.
        handler = new Handler(Looper.getMainLooper());
        mPushAgent.setNotificationPlaySound(1);

        //消息监听器
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            /**
             * 自定义消息的回调方法
             */
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                    // Toast needs a thread with a Looper, which is why the work is posted instead
                    // of run directly in the callback.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            //自定义消息的点击统计
                            UTrack.getInstance(context).trackMsgClick(msg);
                            Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
                        }
                    });
            }

            /**
             * 自定义通知栏样式的回调方法
             */
            public Notification getNotification(Context context, UMessage msg) {
                // builder_id arrives with the message; only 1 selects the custom layout, any other
                // value, including the default 0, falls through to the SDK's own notification.
                switch (msg.builder_id) {
                    case 1:
                        Notification.Builder builder = null;
                        // From Android O a notification must name a channel, so the builder is
                        // bound to "upush_default"; older versions use the channel-less
                        // constructor.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // isChannelSet is a static flag on UmengMessageHandler, so the channel
                            // is created at most once per process; it is set before the manager
                            // lookup, so a null manager leaves the flag set with no channel
                            // created.
                            if(!UmengMessageHandler.isChannelSet) {
                                UmengMessageHandler.isChannelSet = true;
                                NotificationChannel mChannel = new NotificationChannel(
                                        "upush_default",
                                        PushAgent.getInstance(context).getNotificationChannelName(),
                                        NotificationManager.IMPORTANCE_DEFAULT);
                                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                if (notificationManager != null) {
                                    notificationManager.createNotificationChannel(mChannel);
                                }
                            }
                            builder = new Notification.Builder(context, "upush_default");
                        } else {
                            builder = new Notification.Builder(context);
                        }
                        // The custom view takes the message title and text plus the large and
                        // small icons the SDK picks for this message.
                        RemoteViews myNotificationView = new RemoteViews(
                                context.getPackageName(),
                                R.layout.notification_view);
                        myNotificationView.setTextViewText(R.id.notification_title,
                                msg.title);
                        myNotificationView.setTextViewText(
                                R.id.notification_text, msg.text);
                        myNotificationView.setImageViewBitmap(
                                R.id.notification_large_icon,
                                getLargeIcon(context, msg));
                        myNotificationView.setImageViewResource(
                                R.id.notification_small_icon,
                                getSmallIconId(context, msg));
                        // The small icon is also set on the builder because Android rejects a
                        // notification without one; auto-cancel removes it once tapped.
                        builder.setContent(myNotificationView)
                                .setSmallIcon(getSmallIconId(context, msg))
                                .setTicker(msg.ticker)
                                .setAutoCancel(true);

                        // getNotification() is the builder's older equivalent of build().
                        return builder.getNotification();
                    default:
                        //默认为0，若填写的builder_id并不存在，也使用默认。
                        return super.getNotification(context, msg);
                }
            }

            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                //调用super，会展示通知，不调用super，则不展示通知。
                super.dealWithNotificationMessage(context, msg);
            }
        };

        //设置消息监听器
        mPushAgent.setMessageHandler(messageHandler);

        //消息点击的回调方法
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // Shows the custom payload like dealWithCustomMessage does, but directly, without
                // posting through handler or recording a click.
                Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
            }

            // These three overrides only delegate to the default handling; they are where
            // per-action behaviour would go.
            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                super.openUrl(context, msg);
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
            }
        };
        //设置消息点击的回调监听器
        mPushAgent.setNotificationClickHandler(notificationClickHandler);

        // Registration is asynchronous; the device token is only available inside onSuccess.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Log.i(TAG, "device token: " + deviceToken);
                context.sendBroadcast(new Intent(UPDATE_STATUS_ACTION));
            }

            @Override
            public void onFailure(String code, String reason) {
                // The failure code and reason are logged, then the same broadcast as on success is
                // sent.
                Log.i(TAG, "register failed: " + code + " " + reason);
                context.sendBroadcast(new Intent(UPDATE_STATUS_ACTION));
            }
        });
    }

    /**
     * Must run before push or analytics calls, since UMConfigure.init supplies the key and secret
     * that PushAgent uses.
     */
    public void UMinit(Context context) {

        UMConfigure.init(context, IdiomConstants.UMENG_KEY,
                IdiomConstants.UMENG_CHANNEL,
                UMConfigure.DEVICE_TYPE_PHONE, IdiomConstants.UMENG_PUSH_SECRET);
        // Passing false leaves uncaught exceptions to the app's own handling instead of the
        // analytics crash report.
        MobclickAgent.setCatchUncaughtExceptions(false);
        this.initUpush(context);
        UMConfigure.setProcessEvent(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

}
