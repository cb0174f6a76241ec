package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Test
    public void inviteFromLinkReachesTheGame() {
        AppTestSupport.start();
        assertEquals("0", AppActivity.getInvateUserId());

        d.g.a.a.h.a_2 link = new d.g.a.a.h.a_2();
        link.v("channel");
        link.a("inviteUserId", "4711");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiddleActivity.class)
                .putExtra("lmLinkProperties", link);
        MiddleActivity middle = Robolectric.buildActivity(MiddleActivity.class, intent).create().get();

        assertTrue(middle.isFinishing());
        assertEquals("4711", AppActivity.getInvateUserId());
    }

    @Test
    public void uriSchemeEntryForwardsToTheLaunchActivityAndFinishes() {
        Intent incoming = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityController<UriSchemeProcessActivity> entry =
                Robolectric.buildActivity(UriSchemeProcessActivity.class, incoming).create();

        Intent forwarded = shadowOf(entry.get()).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), forwarded.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, forwarded.getFlags());
        entry.start().resume();
        assertTrue(entry.get().isFinishing());
    }
}
