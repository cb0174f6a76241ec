/*
 * Follows invite links end to end. AppActivity.openShare builds a link carrying inviteUserId, the
 * link is opened as a VIEW intent, and the manifest routes it to UriSchemeProcessActivity. From
 * there MiddleActivity is started, finishes on creation, and the invite id becomes visible through
 * AppActivity.getInvateUserId. The helpers share Robolectric's started-activity queue, and
 * started() discards unrelated intents while searching. A cold-start test checks that, with no
 * game screen yet, the link first launches AppActivity and MiddleActivity follows only once that
 * activity is set up.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /** The invite link that openShare puts in the shared text. */
    private static String sharedLink(AppActivity activity, String inviteUserId) {
        // Item 0 of the share board is the entry clicked here. Its chooser wraps the SEND intent
        // whose text ends with the link after the 点击下载: marker.
        AppActivity.openShare(inviteUserId, "一起来玩", "成语", "小明");
        AppTestSupport.idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AppTestSupport.idle();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // Everything after the marker is taken as the link, so the shared text must end with it.
        return text.substring(text.indexOf("点击下载:") + "点击下载:".length());
    }

    /** Opens the link through the activity the manifest resolves it to. */
    private static void open(String link) {
        Application app = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ResolveInfo target = app.getPackageManager().resolveActivity(view, 0);
        // Fails the test if the manifest resolves the link to any other activity.
        assertEquals(UriSchemeProcessActivity.class.getName(), target.activityInfo.name);
        // The intent is made explicit with the resolved class before setup runs the activity
        // through create, start and resume.
        Robolectric.buildActivity(UriSchemeProcessActivity.class, view.setClassName(app, target.activityInfo.name)).setup();
    }

    /** The next started activity of the given class, or null. */
    private static Intent started(Class<?> activity) {
        Intent intent;
        // Pops started intents until one targets the class. Unrelated ones are consumed and lost,
        // and null comes back once the queue is empty.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !activity.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    private static void handleLink() {
        // The intent found by started() is handed to MiddleActivity, which must finish during
        // create.
        MiddleActivity middle = Robolectric.buildActivity(MiddleActivity.class, started(MiddleActivity.class)).create().get();
        assertTrue(middle.isFinishing());
    }

    @Test
    public void openedInviteLinksReachTheGame() {
        AppActivity activity = AppTestSupport.start();
        assertEquals("0", AppActivity.getInvateUserId());
        String linkA = sharedLink(activity, "A");
        String linkB = sharedLink(activity, "B");

        open(linkA);
        handleLink();
        assertEquals("A", AppActivity.getInvateUserId());
        // A second link with a different id replaces the first id rather than keeping it.
        open(linkB);
        handleLink();
        assertEquals("B", AppActivity.getInvateUserId());
        // A link without an invite id leaves none.
        open(linkB.replaceAll("inviteUserId=B&?", ""));
        handleLink();
        assertEquals("0", AppActivity.getInvateUserId());
    }

    @Test
    public void onAColdStartTheLinkWaitsForTheGameScreen() {
        d.g.a.a.h.a_2 properties = new d.g.a.a.h.a_2();
        properties.a("inviteUserId", "4711");
        // No AppActivity has been set up in this test, which is the cold start being checked.
        open(properties.buildLink(RuntimeEnvironment.getApplication()));
        Intent launch = started(AppActivity.class);
        // Only the AppActivity launch is queued so far. MiddleActivity must not start before the
        // game screen exists.
        assertNull(started(MiddleActivity.class));

        // Setting up AppActivity from the forwarded intent is what lets the pending link start
        // MiddleActivity.
        Robolectric.buildActivity(AppActivity.class, launch).setup();
        handleLink();
        assertEquals("4711", AppActivity.getInvateUserId());
    }

    @Test
    public void uriSchemeEntryForwardsToTheLaunchActivityAndFinishes() {
        Intent incoming = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityController<UriSchemeProcessActivity> entry =
                Robolectric.buildActivity(UriSchemeProcessActivity.class, incoming).create();

        Intent forwarded = shadowOf(entry.get()).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), forwarded.getComponent().getClassName());
        // getFlags must equal exactly CLEAR_TOP: the incoming flag is passed through and no others
        // are added.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, forwarded.getFlags());
        // Finishing is checked only after start and resume, so it may happen anywhere in that
        // sequence.
        entry.start().resume();
        assertTrue(entry.get().isFinishing());
    }
}
