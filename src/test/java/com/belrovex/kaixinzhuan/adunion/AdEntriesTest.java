package com.belrovex.kaixinzhuan.adunion;

import static android.os.Looper.getMainLooper;
import static com.cocos.game.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.AdView;
import com.belrovex.kaixinzhuan.R;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.belrovex.kaixinzhuan.bqt.BqtBannerAd;
import com.belrovex.kaixinzhuan.bqt.BqtInterstitialAd;
import com.belrovex.kaixinzhuan.bqt.BqtRewardVideo;
import com.belrovex.kaixinzhuan.bqt.BqtSplashAd;
import com.belrovex.kaixinzhuan.ks.KsIntersititialAd;
import com.belrovex.kaixinzhuan.ks.KsRewardVideo;
import com.belrovex.kaixinzhuan.ks.KsSplashAd;
import com.belrovex.kaixinzhuan.ttapi.TTGameBannerExpressAd;
import com.belrovex.kaixinzhuan.ttapi.TTGameRewardVideo;
import com.belrovex.kaixinzhuan.ylh.YlhBannerAd;
import com.belrovex.kaixinzhuan.ylh.YlhIntersititialAd;
import com.belrovex.kaixinzhuan.ylh.YlhRewardVideo;
import com.belrovex.kaixinzhuan.ylh.YlhSplashAd;
import com.cocos.game.AppActivity;
import com.cocos.game.AppTestSupport;
import com.qq.e.ads.banner2.UnifiedBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/** The ad entries the game calls, each after a fresh AppActivity and initAd. */
@RunWith(RobolectricTestRunner.class)
public class AdEntriesTest {
    private static final String SPLASH_FINISH = "SDKMgr.androidSplashFinish(\"1000\")";

    /** A fresh activity with every ad SDK started; resets the statics the tests read. */
    private static AppActivity startWithAds() {
        AppActivity activity = AppTestSupport.start();
        AppActivity.initAd("tt-app", "ylh-app", "bqt-app", "ks-app");
        IntersititialAd.isShowAd = false;
        AppActivity.lastTouchTime = 0;
        return activity;
    }

    private static int sent(String script) {
        return Collections.frequency(AppTestSupport.scripts(), script);
    }

    private static String videoFinish(String code, String type, String params) {
        return "SDKMgr.androidVideoFinish(\"" + code + "\",\"" + type + "\",\"" + params + "\")";
    }

    private static ViewGroup container(AppActivity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void initAdStartsEverySdkAndMovesTheAdClassesToTheNewActivity() {
        AppActivity old = AppTestSupport.start();
        AppActivity.initAd("", "", "", "");      // SDKs not started, ad classes on the old activity
        AppActivity activity = startWithAds();

        TTGameBannerExpressAd.switchBanner("1", "p", "Game_Banner");
        YlhBannerAd.switchBanner("2", "p", "Widthdraw_Gold_Banner");
        BqtBannerAd.switchBanner("3", "p", "Widthdraw_Gold_Record_Banner");
        KsSplashAd.openSplash("4", "p");
        idle();

        for (int id : new int[]{R.id.express_container, R.id.express_container_widthdraw_gold,
                R.id.express_container_widthdraw_gold_record, R.id.splash_container}) {
            assertEquals(1, container(activity, id).getChildCount());
            assertEquals(0, container(old, id).getChildCount());
        }
    }

    @Test
    public void splashOfEachNetworkFinishesAndTheUnionFallsBackOrRemovesTheSplash() {
        Runnable[] opens = {() -> YlhSplashAd.openSplash("21", "p"), () -> BqtSplashAd.openSplash("22", "p"),
                () -> KsSplashAd.openSplash("23", "p"), () -> SplashAd.openSplash("ylh:,bqt:123", "p")};
        for (Runnable open : opens) {
            AppActivity activity = startWithAds();
            int before = sent(SPLASH_FINISH);
            open.run();
            idle();
            assertEquals(before + 1, sent(SPLASH_FINISH));
            assertEquals(View.GONE, activity.splashView.getVisibility());
            assertNotNull(activity.splashView.getParent()); // hidden, not removed
        }

        // Kuaishou's failure hides the splash; the next source's splash is shown again.
        AppActivity fallback = startWithAds();
        SplashAd.openSplash("ks:0,ylh:24", "p");
        for (int task = 0; task < 50 && ((ViewGroup) fallback.splashView).getChildCount() == 0; task++) {
            shadowOf(getMainLooper()).runOneTask();
        }
        assertEquals(View.VISIBLE, fallback.splashView.getVisibility());

        AppActivity activity = startWithAds();
        int before = sent(SPLASH_FINISH);
        SplashAd.openSplash("ylh:,bqt:,ks:0", "p");
        idle();
        assertEquals(before + 1, sent(SPLASH_FINISH));
        assertNull(activity.splashView.getParent());
    }

    @Test
    public void rewardVideoOfEachNetworkSends1000AndTheUnionFallsBackOrSendsMinus1() {
        Object[][] cases = {
                {(Runnable) () -> TTGameRewardVideo.showRewardVideoAd("u", "e", "31", "p", "ttT", "ttP"), "ttT", "ttP", true},
                {(Runnable) () -> YlhRewardVideo.initYlhRewardVideo("u", "e", "32", "p", "ylhT", "ylhP"), "ylhT", "ylhP", false},
                {(Runnable) () -> BqtRewardVideo.showRewardVideoAd("u", "e", "33", "p", "bqtT", "bqtP"), "bqtT", "bqtP", false},
                {(Runnable) () -> KsRewardVideo.showRewardVideoAd("u", "e", "34", "p", "ksT", "ksP"), "ksT", "ksP", true},
                {(Runnable) () -> RewardVideoUnion.showRewardVideoAd("u", "e", "tt:,ks:5", "p", "unT", "unP"), "unT", "unP", true},
        };
        for (Object[] c : cases) {
            startWithAds();
            ((Runnable) c[0]).run();
            idle();
            assertEquals(c[1].toString(), 1, sent(videoFinish("1000", (String) c[1], (String) c[2])));
            assertEquals(c[1].toString(), 0, sent(videoFinish("-1", (String) c[1], (String) c[2])));
            if ((Boolean) c[3]) {
                assertNotEquals(c[1].toString(), 0, AppActivity.lastTouchTime); // AdPrivateFactory.viewProcess
            }
        }

        // Each ad id gets its own ad: after the empty id fails, "36" plays, as in a fresh process.
        startWithAds();
        ReflectionHelpers.setStaticField(YlhRewardVideo.class, "mRewardVideoAD", null);
        RewardVideoUnion.showRewardVideoAd("u", "e", "ylh:,ylh:36", "p", "ylhT2", "ylhP2");
        idle();
        assertEquals(1, sent(videoFinish("1000", "ylhT2", "ylhP2")));

        startWithAds();
        RewardVideoUnion.showRewardVideoAd("u", "e", "tt:,ks:0", "p", "noneT", "noneP");
        idle();
        assertEquals(1, sent(videoFinish("-1", "noneT", "noneP")));
        assertEquals(0, sent(videoFinish("1000", "noneT", "noneP")));
    }

    @Test
    public void interstitialOfEachNetworkIsShownThenClosedAndTheUnionFallsBack() {
        Runnable[] shows = {() -> YlhIntersititialAd.showIntersititialAd("41", "p", "0", ""),
                () -> BqtInterstitialAd.showIntersititialAd("42", "p", "0", ""),
                () -> KsIntersititialAd.showIntersititialAd("43", "p", "0", ""),
                () -> IntersititialAd.showIntersititialAd("ylh:,bqt:9", "p", "0", "")};
        for (int i = 0; i < shows.length; i++) {
            startWithAds();
            shows[i].run();
            for (int task = 0; task < 50 && !IntersititialAd.isShowAd; task++) {
                shadowOf(getMainLooper()).runOneTask();
            }
            assertTrue("shown " + i, IntersititialAd.isShowAd);
            assertEquals("no close yet " + i, 0, AppActivity.lastTouchTime);
            idle();
            assertFalse("closed " + i, IntersititialAd.isShowAd);
            assertNotEquals("touch time on close " + i, 0, AppActivity.lastTouchTime);
        }
    }

    @Test
    public void bannersGoIntoTheContainerTheTypeNamesAndHideAndShow() {
        AppActivity activity = startWithAds();
        ViewGroup game = container(activity, R.id.express_container);
        TTGameBannerExpressAd.switchBanner("51", "p", "Game_Banner");
        idle();
        assertEquals(1, game.getChildCount());
        assertTrue(TTGameBannerExpressAd.getAdLoaded());
        assertEquals(View.VISIBLE, game.getVisibility());
        TTGameBannerExpressAd.hideBanner();
        idle();
        assertEquals(View.GONE, game.getVisibility());
        TTGameBannerExpressAd.showBanner("Game_Banner");
        idle();
        assertEquals(View.VISIBLE, game.getVisibility());
        TTGameBannerExpressAd.onDestroyExpress();
        idle();
        assertEquals(View.GONE, game.getVisibility());
        // A viewer's dislike pick takes the banner out.
        TTNativeExpressAd ad = ReflectionHelpers.getStaticField(TTGameBannerExpressAd.class, "mTTAd");
        TTAdDislike.DislikeInteractionCallback dislike = ReflectionHelpers.getField(ad, "dislikeCallback");
        dislike.onSelected(0, "不感兴趣", false);
        assertEquals(0, game.getChildCount());
        // Hidden while it loads, the banner still has its ad when the game shows it again.
        TTGameBannerExpressAd.switchBanner("51", "p", "Game_Banner");
        TTGameBannerExpressAd.hideBanner();
        idle();
        assertTrue(TTGameBannerExpressAd.getAdLoaded());
        TTGameBannerExpressAd.showBanner("Game_Banner");
        idle();
        assertEquals(1, game.getChildCount());
        assertEquals(View.VISIBLE, game.getVisibility());

        ViewGroup gold = container(activity, R.id.express_container_widthdraw_gold);
        YlhBannerAd.switchBanner("52", "p", "Widthdraw_Gold_Banner");
        idle();
        assertEquals(1, gold.getChildCount());
        assertTrue(gold.getChildAt(0) instanceof UnifiedBannerView);
        assertEquals(View.VISIBLE, gold.getVisibility());
        YlhBannerAd.hideBanner();
        idle();
        assertEquals(View.GONE, gold.getVisibility());

        ViewGroup record = container(activity, R.id.express_container_widthdraw_gold_record);
        BqtBannerAd.switchBanner("53", "p", "Widthdraw_Gold_Record_Banner");
        idle();
        assertEquals(1, record.getChildCount());
        assertTrue(record.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, record.getVisibility());
        BqtBannerAd.hideBanner();
        idle();
        assertEquals(View.GONE, record.getVisibility());
        BqtBannerAd.switchBanner("53", "p", "Widthdraw_Gold_Record_Banner");
        idle();
        assertEquals(1, record.getChildCount());

        ViewGroup bottom = container(activity, R.id.express_container_bottom);
        BannerAd.switchBanner("tt:,bqt:7", "p", "Banner_Bottom");
        idle();
        assertEquals(1, bottom.getChildCount());
        assertTrue(bottom.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, bottom.getVisibility());
    }

    /**
     * A new request restarts the list with its own ids: after "bqt:6" filled, "xx:1,bqt,bqt:" (an
     * unknown network, a pair without a colon, an empty Baidu id) must end with -1.
     */
    @Test
    public void unionSkipsUnknownAndColonlessPairsAndANewRequestLoadsItsOwnIds() {
        startWithAds();
        RewardVideoUnion.showRewardVideoAd("u", "e", "bqt:6", "p", "firstT", "firstP");
        idle();
        assertEquals(1, sent(videoFinish("1000", "firstT", "firstP")));

        RewardVideoUnion.showRewardVideoAd("u", "e", "xx:1,bqt,bqt:", "p", "nextT", "nextP");
        idle();
        assertEquals(0, sent(videoFinish("1000", "nextT", "nextP")));
        assertEquals(1, sent(videoFinish("-1", "nextT", "nextP")));
    }
}
