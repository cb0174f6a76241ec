package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.belrovex.kaixinzhuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchHandsOverToIdiomApplicationAndSetsUpTheGameScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SophixStubApplication);
        AppActivity activity = AppTestSupport.start();

        // IdiomApplication took over: its lifecycle callback recorded the launched activity.
        assertSame(activity, IdiomActivityManager.getInstance().getCurrentActivity());
        assertSame(activity, AppActivity.app);

        ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(4, frame.getChildCount());
        assertSame(activity.splashView, frame.getChildAt(3));
        for (int id : new int[]{R.id.express_container, R.id.express_container_bottom,
                R.id.express_container_widthdraw_gold, R.id.express_container_widthdraw_gold_record,
                R.id.splash_container}) {
            assertNotNull(frame.findViewById(id));
        }

        assertTrue(AppTestSupport.logs("MobclickAgent").stream().anyMatch(m -> m.contains("event_cocos_init")));
        assertTrue(AppTestSupport.logs("TCAgent").stream().anyMatch(m -> m.contains("event_cocos_init")));
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        assertTrue(Arrays.asList(request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Current activity: " + IdiomActivityManager.getInstance().getCurrentActivity());
        for (int i = 0; i < frame.getChildCount(); i++) {
            System.out.println("mFrameLayout[" + i + "]: " + activity.getResources().getResourceEntryName(
                    ((ViewGroup) frame.getChildAt(i)).getChildCount() > 0
                            ? ((ViewGroup) frame.getChildAt(i)).getChildAt(0).getId() : frame.getChildAt(i).getId()));
        }
        AppTestSupport.scripts().forEach(script -> System.out.println("script: " + script));
    }
}
