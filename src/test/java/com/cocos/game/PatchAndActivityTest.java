/*
 * Checks the hot-patch hooks and activity tracking. The patch tests fetch, by reflection, the
 * load-status listener registered with SophixManager, then call onLoad with status codes to see
 * what AppActivity reports and which dialog appears. The last test checks that
 * IdiomActivityManager's current activity follows activity creation and resumption.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Process;
import android.webkit.WebView;

import com.belrovex.kaixinzhuan.R;
import com.taobao.sophix.PatchStatus;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PatchAndActivityTest {

    /** The listener SophixStubApplication gave the patch service at start. */
    private static PatchLoadStatusListener patchListener() {
        // Read by reflection from the SophixManager singleton, so the tests call the same listener
        // the application registered.
        return ReflectionHelpers.getField(SophixManager.getInstance(), "patchLoadStatusListener");
    }

    @Test
    public void loadedPatchVersionIsReportedToTheGame() {
        assertEquals("0", AppActivity.getPatchVersion());
        // A successful load with version 7 makes getPatchVersion report "7".
        patchListener().onLoad(0, PatchStatus.CODE_LOAD_SUCCESS, "", 7);
        assertEquals("7", AppActivity.getPatchVersion());
        // The version is a static field that outlives this test, so it is put back to 0, the value
        // the first assertion expects.
        SophixStubApplication.patchVersion = 0;
    }

    @Test
    public void relaunchOffersTheUpgradeDialog() {
        AppTestSupport.start();
        // A relaunch status opens a dialog whose WebView shows the upgrade page.
        patchListener().onLoad(0, PatchStatus.CODE_LOAD_RELAUNCH, "", 8);
        AppTestSupport.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView ys = dialog.findViewById(R.id.ys);
        assertEquals("https://www.game-site.example/upgrade.html", shadowOf(ys).getLastLoadedUrl());

        // caclebtn only dismisses the dialog. succsebtn kills the process, which ShadowProcess
        // records without ending the test JVM.
        dialog.findViewById(R.id.caclebtn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        dialog.findViewById(R.id.succsebtn).performClick();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void currentActivityFollowsCreatedAndResumedActivities() {
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        assertSame(game.get(), IdiomActivityManager.getInstance().getCurrentActivity());
        game.pause();
        // other is only created, never resumed, yet becomes current, so creation alone updates the
        // tracker.
        ActivityController<UriSchemeProcessActivity> other = Robolectric.buildActivity(UriSchemeProcessActivity.class).create();
        assertSame(other.get(), IdiomActivityManager.getInstance().getCurrentActivity());
        // Resuming the paused game activity makes it current again.
        game.resume();
        assertSame(game.get(), IdiomActivityManager.getInstance().getCurrentActivity());
    }
}
