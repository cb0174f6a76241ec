/*
 * Loads one express banner ad into one of several layout containers, chosen by a type string, and
 * lets the game show or hide it. init sets the activity. switchBanner then, on the UI thread,
 * recreates mTTAdNative through delayInit, maps the container type to a view id and calls
 * loadExpressAd. A successful load destroys the previous ad, binds listeners and renders the new
 * one; onRenderSuccess attaches the view and marks the banner loaded, while load or render
 * failures hand over to BannerAd.swtichBannerByAd. switchBanner must run before showBanner,
 * viewShow or onDestroyExpress, because those use mExpressContainer without a null check.
 */
package com.belrovex.kaixinzhuan.ttapi;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cocos.game.AppActivity;
import com.belrovex.kaixinzhuan.R;
import com.belrovex.kaixinzhuan.adunion.BannerAd;
import com.belrovex.kaixinzhuan.dialog.DislikeDialog;
import com.belrovex.kaixinzhuan.umapi.UmengApplication;

import java.util.List;

public class TTGameBannerExpressAd {
    public static final String TAG = "TTGameBannerExpressAd";
    /**
     * Recreated on each switchBanner through delayInit, so loadExpressAd needs delayInit to have
     * run first.
     */
    private static TTAdNative mTTAdNative;
    private static boolean mHasShowDownloadActive = false;
    /**
     * Set by loadExpressAd to the container chosen in switchBanner; every show, hide, error and
     * dislike path acts on it.
     */
    private static RelativeLayout mExpressContainer;
    /**
     * The single current ad; on each successful load the previous one is destroyed and this field
     * is replaced.
     */
    private static TTNativeExpressAd mTTAd;
    private static long startTime = 0;
    /**
     * Reset to false at the start of each loadExpressAd and set to true only after a rendered view
     * is attached.
     */
    private static boolean isLoadedState = false;
    /**
     * isAdShow says whether the banner is still wanted. A render that finishes after hideBanner
     * attaches the ad to the hidden container, and showBanner shows it.
     */
    private static boolean isAdShow;
    public static String type;
    public static String pos;
    public static AppActivity activity;

    public static void init(Context context) {
        activity = (AppActivity) context;
    }

    public static void delayInit(Context context) {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
    }

    /**
     * Wires the analytics events, the handling of the render result and the default dislike popup,
     * and adds a download listener for download-type ads.
     */
    public static void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                UmengApplication.sendEventByValue("evnet_banner_adv", "点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                UmengApplication.sendEventByValue("evnet_banner_adv", "曝光");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A render failure passes control to BannerAd.swtichBannerByAd, as a load error
                // does.
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
                BannerAd.swtichBannerByAd();
                UmengApplication.sendEventByValue("evnet_banner_adv", "播放失败");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                UmengApplication.sendEventByValue("evnet_banner_adv", "播放成功");
                // Old views are removed before the new one is added, so the container holds one
                // banner.
                mExpressContainer.removeAllViews();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mExpressContainer.addView(view);
                        // The container is made visible only if hideBanner or onDestroyExpress has
                        // not run since the load began.
                        if (isAdShow) {
                            viewShow();
                        }
                        // This is set even when the banner is hidden, so getAdLoaded can report
                        // true for a rendered ad that waits in the hidden container.
                        isLoadedState = true;
                    }
                });
            }
        });
        bindDislike(ad, false);
        // 只有下载类广告(交互类型4)才监听下载状态
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Marks that a download has started; later progress callbacks leave the flag set
                // to true.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }

    /**
     * With customStyle true, a DislikeDialog is built from the ad's filter words and no default
     * callback is set; when there are no filter words, nothing is bound at all. With false, which
     * is the value bindAdListener passes, the default dislike popup is used. Either choice empties
     * the container once a reason is picked.
     */
    public static void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getDislikeInfo().getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(activity, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    System.out.println("setOnDislikeItemClick============>");
                    //用户选择不喜欢原因后，移除广告展示
                    mExpressContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                //用户选择不喜欢原因后，移除广告展示
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 加载express 广告请求回调
     */
    public static void loadExpressAd(String CodeId, int express_container_id) {
        // The previous ad stays in mTTAd until a new one loads; only the target container and the
        // flags change at this point.
        mExpressContainer = activity.findViewById(express_container_id);
        isLoadedState = false;
        // Set to true so a successful render shows the banner, unless it is hidden before the
        // render finishes.
        isAdShow = true;
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CodeId)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 130) //期望模板广告view的size
                .build();
        //请求Banner广告，加载成功后回调onNativeExpressAdLoad
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                System.out.println("onError==============》" + code + "=---->" + msg);
                // A load error empties the container, which also removes any earlier banner, and
                // then BannerAd.swtichBannerByAd takes over.
                mExpressContainer.removeAllViews();
                BannerAd.swtichBannerByAd();
                UmengApplication.sendEventByValue("event_adv_request", "广告拉取失败");
                UmengApplication.sendEventByValue("evnet_banner_adv", "广告拉取失败");
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list sends no event and calls no fallback, so isLoadedState
                // stays false.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                UmengApplication.sendEventByValue("event_adv_request", "广告拉取成功");
                // Only the first ad is used, matching setAdCount(1). The earlier mTTAd is
                // destroyed before it is replaced.
                onDestroy();
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    /**
     * Leaves mTTAd pointing at the destroyed ad; only the next successful load replaces it.
     */
    public static void onDestroy() {
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    /**
     * type is not used. Like viewShow, and it marks the banner as wanted again.
     */
    public static void showBanner(String type) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isAdShow = true;
                mExpressContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Changes only the visibility; unlike showBanner, it leaves isAdShow as it is.
     */
    public static void viewShow() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mExpressContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    public static boolean getAdLoaded() {
        return isLoadedState;
    }

    /**
     * Has the same effect as hideBanner, but without the null check on mExpressContainer, and it
     * does not destroy mTTAd.
     */
    public static void onDestroyExpress() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isAdShow = false;
                mExpressContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The null check lets this run before any switchBanner has set the container.
     */
    public static void hideBanner() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isAdShow = false;
                if (mExpressContainer != null) {
                    mExpressContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Maps containerType to a container, for example "Banner_Bottom" to express_container_bottom.
     * An unknown type such as "Top" falls back to express_container, the same as "Game_Banner". A
     * null containerType throws at equals inside the posted task.
     */
    public static void switchBanner(String codeId,String pos,String containerType) {
        type = containerType;
        TTGameBannerExpressAd.pos = pos;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each switch creates a fresh TTAdNative and checks permissions again before
                // loading.
                delayInit(activity);
                int container_id;
                if (containerType.equals("Game_Banner")) {
                    container_id = R.id.express_container;
                }else if (containerType.equals("Widthdraw_Gold_Banner")) {
                    container_id = R.id.express_container_widthdraw_gold;
                }else if (containerType.equals("Widthdraw_Gold_Record_Banner")) {
                    container_id = R.id.express_container_widthdraw_gold_record;
                }else if (containerType.equals("Banner_Bottom")) {
                    container_id = R.id.express_container_bottom;
                } else {
                    container_id = R.id.express_container;
                }
                loadExpressAd(codeId, container_id);
            }
        });
    }
}
