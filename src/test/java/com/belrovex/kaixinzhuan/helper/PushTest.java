/*
 * Checks the push setup that UmInitConfig.UMinit installs on the Umeng PushAgent, running under
 * Robolectric. Before each test the init runs, the main looper is drained, and the agent's message
 * handler is pulled out by reflection so tests can feed it UMessage objects built by message().
 * Results are read from Robolectric shadows: broadcast intents, the latest toast, and posted
 * notifications. Builder id 1 is checked against the app's custom notification layout and builder
 * id 2 against the default style.
 */
package com.belrovex.kaixinzhuan.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belrovex.kaixinzhuan.R;
import com.cocos.game.AppTestSupport;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Application app;
    /**
     * The agent's message handler, read by reflection in initPush. The tests call its callbacks
     * directly.
     */
    private UmengMessageHandler messages;

    /**
     * Sets only builder_id, title, text and custom, and any of the strings may be null. The toast
     * test passes null title and text.
     */
    private static UMessage message(int builderId, String title, String text, String custom) {
        UMessage msg = new UMessage();
        msg.builder_id = builderId;
        msg.title = title;
        msg.text = text;
        msg.custom = custom;
        return msg;
    }

    @Before
    public void initPush() {
        app = RuntimeEnvironment.getApplication();
        new UmInitConfig().UMinit(app);
        // Drains the main looper so anything UMinit posted to the main thread has run before the
        // handlers are read.
        AppTestSupport.idle();
        // Read by reflection from the singleton agent's messageHandler field, so the tests
        // exercise whatever handler the init left on it.
        messages = ReflectionHelpers.getField(PushAgent.getInstance(app), "messageHandler");
    }

    @Test
    public void registrationOutcomeIsBroadcast() {
        // Passes if any broadcast sent during initPush carries UmInitConfig.UPDATE_STATUS_ACTION.
        // Extras are not checked.
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> UmInitConfig.UPDATE_STATUS_ACTION.equals(i.getAction())));
    }

    @Test
    public void customMessageAndCustomActionAreToasted() {
        // Builder id 0 with null title and text. Only the custom payload matters, and it comes
        // back as the toast text.
        messages.dealWithCustomMessage(app, message(0, null, null, "来领红包"));
        AppTestSupport.idle();
        assertEquals("来领红包", ShadowToast.getTextOfLatestToast());

        // The click handler is read the same way, from the agent's notificationClickHandler field.
        // Its toast is asserted without idling the looper first.
        UmengNotificationClickHandler clicks = ReflectionHelpers.getField(PushAgent.getInstance(app), "notificationClickHandler");
        clicks.dealWithCustomAction(app, message(0, null, null, "打开任务"));
        assertEquals("打开任务", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void builderOneUsesTheCustomViewOthersTheDefault() {
        // Builder id 1 selects the custom layout: channel upush_default and a RemoteViews built
        // from R.layout.notification_view.
        Notification custom = messages.getNotification(app, message(1, "签到提醒", "今天还没签到", null));
        assertEquals("upush_default", custom.getChannelId());
        assertEquals(R.layout.notification_view, custom.contentView.getLayoutId());
        // Inflating the RemoteViews into a throwaway FrameLayout parent lets the test read the
        // title and text written into the layout's TextViews.
        View view = custom.contentView.apply(app, new FrameLayout(app));
        assertEquals("签到提醒", ((TextView) view.findViewById(R.id.notification_title)).getText().toString());
        assertEquals("今天还没签到", ((TextView) view.findViewById(R.id.notification_text)).getText().toString());

        // Any other builder id, here 2, gets no custom contentView, and the title is found in the
        // standard EXTRA_TITLE extra instead.
        Notification standard = messages.getNotification(app, message(2, "签到提醒", "今天还没签到", null));
        assertNull(standard.contentView);
        assertEquals("签到提醒", standard.extras.getString(Notification.EXTRA_TITLE));

        // getNotification only builds a notification. This call goes through the full handler, and
        // exactly one posted notification shows that the two builds above posted nothing.
        messages.dealWithNotificationMessage(app, message(1, "签到提醒", "今天还没签到", null));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }
}
