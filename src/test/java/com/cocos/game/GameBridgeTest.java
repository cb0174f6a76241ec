/*
 * Checks how AppActivity talks to the game script and to the system: the idle and resume triggers
 * for the interstitial request, the back key, toasts, screen facts and app lifecycle calls.
 * Scripts sent to the game are read through AppTestSupport.scripts, which drains the main looper
 * before returning, so posted work is counted. Several tests set AppActivity's static fields, such
 * as lastTouchTime and intervalTime, directly to put the triggers into a known state. Process
 * kills and task moves are read from Robolectric shadows.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.Toast;

import com.belrovex.kaixinzhuan.adunion.IntersititialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GameBridgeTest {
    /**
     * The exact script the activity sends when it asks the game for an interstitial.
     */
    private static final String SHOW_INTERSTITIAL = "SDKMgr.showIntersititial()";

    @Test
    public void idleTimerAsksForInterstitialUnlessOneIsShowing() throws InterruptedException {
        AppTestSupport.start();
        // While IntersititialAd.isShowAd is true, no request is sent and lastTouchTime stays at
        // the 0 set here.
        IntersititialAd.isShowAd = true;
        AppActivity.lastTouchTime = 0;
        AppActivity.setParams("10000", "3600000");
        // A fixed 300 ms wait on the test thread. A request made in that window would show up in
        // scripts() below.
        Thread.sleep(300);
        assertFalse(AppTestSupport.scripts().contains(SHOW_INTERSTITIAL));
        assertEquals(0, AppActivity.lastTouchTime);

        IntersititialAd.isShowAd = false;
        AppActivity.setParams("10000", "3600000");
        // Polls every 20 ms, up to 100 times (about 2 s), and stops as soon as the script appears.
        // Each scripts() call also drains the main looper.
        for (int i = 0; i < 100 && !AppTestSupport.scripts().contains(SHOW_INTERSTITIAL); i++) {
            Thread.sleep(20);
        }
        // The whole script list must be exactly this one call, so only one request was made.
        assertEquals(Collections.singletonList(SHOW_INTERSTITIAL), AppTestSupport.scripts());
        // Sending the request also moves lastTouchTime off 0.
        assertTrue(AppActivity.lastTouchTime > 0);
    }

    @Test
    public void returnAsksForInterstitialOnlyAfterFirstOpenEnded() {
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        // Even with intervalTime at 0, the first resume sends nothing while the first open has not
        // been ended.
        AppActivity.intervalTime = 0;
        game.pause().resume();
        assertFalse(AppTestSupport.scripts().contains(SHOW_INTERSTITIAL));

        AppActivity.setFirstOpenFalse();
        // The looper is drained after setFirstOpenFalse so its effect is in place before the next
        // resume reads it.
        AppTestSupport.idle();
        game.pause().resume();
        assertEquals(Collections.singletonList(SHOW_INTERSTITIAL), AppTestSupport.scripts());

        // At 60000 the next resume sends nothing more, and the script count stays at 1.
        AppActivity.intervalTime = 60_000;
        game.pause().resume();
        assertEquals(1, AppTestSupport.scripts().size());
    }

    @Test
    public void backKeyGoesToTheGame() {
        AppActivity activity = AppTestSupport.start();
        // onKeyDown returns true for back, so the key is consumed and the activity does not
        // finish. The game receives SDKMgr.backPressed() instead.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(Collections.singletonList("SDKMgr.backPressed()"), AppTestSupport.scripts());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void toastShowsTheGamesMessage() {
        AppTestSupport.start();
        // With "1" as the second argument, the toast is shown with LENGTH_LONG.
        AppActivity.showToast("领取成功", "1");
        AppTestSupport.idle();
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void screenFactsReachTheGame() {
        AppTestSupport.start();
        AppActivity.getLiuHai();
        // Under Robolectric's default screen, false is sent to the game as a script and also
        // returned by getLiuHaiEx.
        assertEquals(Collections.singletonList("SDKMgr.setHasNotchScreen(false)"), AppTestSupport.scripts());
        assertFalse(AppActivity.getLiuHaiEx());
        assertTrue(AppActivity.getStatusBarHeight() > 0);
    }

    @Test
    public void appControl() {
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        assertFalse(AppActivity.getFirstOpen());
        game.pause().stop().destroy();
        game = Robolectric.buildActivity(AppActivity.class).setup();
        assertTrue(AppActivity.getFirstOpen());
        AppActivity.setFirstOpenFalse();
        AppTestSupport.idle();
        assertFalse(AppActivity.getFirstOpen());

        AppActivity.exit();
        AppTestSupport.idle();
        // exit moves the task to the back rather than finishing the activity.
        assertTrue(shadowOf(game.get()).isTaskMovedToBack());

        AppActivity.restartApplication();
        AppTestSupport.idle();
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), restart.getComponent().getClassName());
        // Only the CLEAR_TOP bit is required. Other flags on the restart intent are allowed.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        AppActivity.exitApp();
        AppTestSupport.idle();
        // exitApp kills the app's own process. ShadowProcess only records the kill, so the test
        // keeps running.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
