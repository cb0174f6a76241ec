/*
 * Runs the app under Robolectric and checks its launch path: SophixStubApplication hands over to
 * IdiomApplication, which tracks the started AppActivity, lays out a root frame of ad containers
 * with the splash on top, logs the init events and asks for storage permission. A second test
 * writes the "uminit" preference, then creates and starts IdiomApplication by hand, and checks
 * that the full Umeng and TalkingData inits and a status broadcast follow. Both tests read the log
 * lines that AppTestSupport.logs returns per tag, and the first also prints what it found.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import com.belrovex.kaixinzhuan.R;
import com.belrovex.kaixinzhuan.helper.SharedPreferencesHelper;
import com.belrovex.kaixinzhuan.helper.UmInitConfig;
import com.belrovex.kaixinzhuan.umapi.UmengApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchHandsOverToIdiomApplicationAndSetsUpTheGameScreen() {
        // The hand-over checked further down is read from this application's realApplication
        // field.
        assertTrue(RuntimeEnvironment.getApplication() instanceof SophixStubApplication);
        // A fresh process: the analytics have no context yet.
        ReflectionHelpers.setStaticField(UmengApplication.class, "_context", null);
        // The activity is compared by identity below, so the same instance must reach both
        // IdiomActivityManager and the static AppActivity.app.
        AppActivity activity = AppTestSupport.start();

        // IdiomApplication took over: its lifecycle callback recorded the launched activity.
        assertSame(activity, IdiomActivityManager.getInstance().getCurrentActivity());
        assertSame(activity, AppActivity.app);

        // The content view's first child is the root frame. It must hold exactly four children,
        // with the splash view last (index 3), so the splash is drawn over the ad containers.
        ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(4, frame.getChildCount());
        assertSame(activity.splashView, frame.getChildAt(3));
        // There are five ids but only four children, so some containers are nested; findViewById
        // searches all descendants, so that still passes.
        for (int id : new int[]{R.id.express_container, R.id.express_container_bottom,
                R.id.express_container_widthdraw_gold, R.id.express_container_widthdraw_gold_record,
                R.id.splash_container}) {
            assertNotNull(frame.findViewById(id));
        }

        assertTrue(AppTestSupport.logs("MobclickAgent").stream().anyMatch(m -> m.contains("event_cocos_init")));
        // Without the "uminit" flag only Umeng's pre-init runs.
        assertTrue(AppTestSupport.logs("UMConfigure").contains("preInit YOUR_UMENG_APPKEY YOUR_UMENG_CHANNEL"));
        // The trailing space limits this to a line that starts with the word init, which only the
        // full init writes.
        assertFalse(AppTestSupport.logs("UMConfigure").stream().anyMatch(m -> m.startsWith("init ")));
        assertTrue(AppTestSupport.logs("TCAgent").stream().anyMatch(m -> m.contains("event_cocos_init")));
        // getNextStartedActivity gives the first intent the activity started, so an activity
        // started earlier at launch would make this check fail.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        assertTrue(Arrays.asList(request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        // What the README's start command shows.
        Object entry = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "realApplication");
        // The field is read by reflection, so renaming it breaks this test only at run time.
        assertTrue(entry instanceof IdiomApplication);
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName()
                + " handed over to " + entry.getClass().getName());
        System.out.println("IdiomActivityManager current activity: " + IdiomActivityManager.getInstance().getCurrentActivity());
        // Each child's first view, or the child itself when it is empty, must have an id from
        // resources, or getResourceEntryName throws.
        for (int i = 0; i < frame.getChildCount(); i++) {
            ViewGroup overlay = (ViewGroup) frame.getChildAt(i);
            View first = overlay.getChildCount() > 0 ? overlay.getChildAt(0) : overlay;
            System.out.println("mFrameLayout[" + i + "]: " + activity.getResources().getResourceEntryName(first.getId()));
        }
        AppTestSupport.logs("MobclickAgent").forEach(log -> System.out.println("MobclickAgent: " + log));
        AppTestSupport.logs("TCAgent").forEach(log -> System.out.println("TCAgent: " + log));
        AppTestSupport.scripts().forEach(script -> System.out.println("script: " + script));
    }

    @Test
    public void withUmengInitFlagTheEntryAlsoStartsPushShareAndTalkingData() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The flag must be stored before onCreate runs.
        new SharedPreferencesHelper(app, "umeng").put("uminit", "1");
        IdiomApplication entry = new IdiomApplication();
        // Application.attach is hidden from apps, so it is called by reflection to give the new
        // IdiomApplication its base context before onCreate.
        ReflectionHelpers.callInstanceMethod(android.app.Application.class, entry, "attach",
                ReflectionHelpers.ClassParameter.from(Context.class, app.getBaseContext()));
        entry.onCreate();

        // Umeng's init is matched by prefix, so anything after the channel is allowed, while the
        // TalkingData line must match exactly.
        assertTrue(AppTestSupport.logs("UMConfigure").stream().anyMatch(m -> m.startsWith("init YOUR_UMENG_APPKEY YOUR_UMENG_CHANNEL")));
        assertTrue(AppTestSupport.logs("TCAgent").contains("init YOUR_TALKINGDATA_APP_ID YOUR_UMENG_CHANNEL"));
        // Any recorded broadcast with this action passes; its extras are not checked.
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> UmInitConfig.UPDATE_STATUS_ACTION.equals(i.getAction())));
    }
}
