/*
 * Checks the static analytics bridge in UmengApplication by reading what it logs under the
 * MobclickAgent and TCAgent tags after AppTestSupport.start has launched the game activity.
 * Well-formed game events must reach both tags. Malformed JSON or a missing field turns into a
 * reportError entry instead. Guide events go only to MobclickAgent. The last test covers the
 * channel, the device id, the persisted device token, and the error-report and process-kill calls.
 */
package com.belrovex.kaixinzhuan.umapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.MediaStore;
import android.provider.Settings;

import com.belrovex.kaixinzhuan.helper.MediaDownload;

import com.cocos.game.AppActivity;
import com.cocos.game.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /**
     * True when any message logged under tag contains text. AppTestSupport.logs drains the main
     * looper first, so posted logging is counted.
     */
    private static boolean logged(String tag, String text) {
        return AppTestSupport.logs(tag).stream().anyMatch(m -> m.contains(text));
    }

    @Test
    public void gameEventsReachBothAnalyticsAndBadOnesAreReported() {
        AppTestSupport.start();
        // event_id names the event and the remaining keys are logged as its attribute map, so
        // type=签到 appears as {type=签到}.
        UmengApplication.sendEvent("{\"event_id\":\"event_sign\",\"type\":\"签到\"}");
        assertTrue(logged("MobclickAgent", "onEventObject event_sign {type=签到}"));
        assertTrue(logged("TCAgent", "event_sign"));

        // Clearing the log makes the counts below cover only the two bad events.
        ShadowLog.reset();
        // An event without type is handled like broken JSON. This call and the non-JSON one below
        // each log one JSONException report and nothing to TCAgent.
        UmengApplication.sendEvent("{\"event_id\":\"event_sign\"}");
        UmengApplication.sendEvent("not json");
        List<String> umeng = AppTestSupport.logs("MobclickAgent");
        assertEquals(2, umeng.size());
        assertTrue(umeng.stream().allMatch(m -> m.startsWith("reportError org.json.JSONException")));
        assertTrue(AppTestSupport.logs("TCAgent").isEmpty());
    }

    @Test
    public void guideEventNeedsUidTypeAndTime() {
        AppTestSupport.start();
        ShadowLog.reset();
        // A guide event carrying uid, type and time is logged as game_event with its fields, and
        // only to MobclickAgent.
        UmengApplication.sendGuideEvent("{\"uid\":\"u1\",\"type\":\"step1\",\"time\":\"12\"}");
        assertTrue(logged("MobclickAgent", "onEventObject game_event"));
        assertTrue(logged("MobclickAgent", "uid=u1"));
        assertTrue(AppTestSupport.logs("TCAgent").isEmpty());

        ShadowLog.reset();
        // Without time, no game_event is logged and an error report is written instead.
        UmengApplication.sendGuideEvent("{\"uid\":\"u1\",\"type\":\"step1\"}");
        assertFalse(logged("MobclickAgent", "game_event"));
        assertTrue(logged("MobclickAgent", "reportError"));
    }

    @Test
    public void deviceFactsAndStableToken() {
        AppActivity activity = AppTestSupport.start();
        assertEquals("YOUR_UMENG_CHANNEL", UmengApplication.getChannel());
        // ANDROID_ID is set only after start, so getDeviceInfo must read it no earlier than this
        // call.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f3a9c");
        assertEquals("5f3a9c", UmengApplication.getDeviceInfo(activity)[0]);

        // The token is 36 characters, and a second call returns the same string, so repeated calls
        // hand back the stored value.
        String token = UmengApplication.getDeviceToken();
        assertEquals(36, token.length());
        assertEquals(token, UmengApplication.getDeviceToken());
        // Written to the shared Download folder through MediaStore, with no error reported.
        ShadowContentResolver.InsertStatement insert = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Downloads.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals(MediaDownload.FILE_NAME, insert.getContentValues().getAsString(MediaStore.Downloads.DISPLAY_NAME));
        assertFalse(logged("MobclickAgent", "reportError"));

        // Both calls are checked only through the MobclickAgent log. The message reaches
        // reportError unchanged, and onKillProcess is logged by name.
        UmengApplication.uploadException2Umeng("boom");
        UmengApplication.onKillProcess(activity);
        assertTrue(logged("MobclickAgent", "reportError boom"));
        assertTrue(logged("MobclickAgent", "onKillProcess"));
    }
}
