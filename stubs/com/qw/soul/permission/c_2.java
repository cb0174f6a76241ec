/*
 * Stand-in for a permission library's main class (com.qw.soul.permission), shipped under
 * obfuscated names. e(...) checks the permissions against the application; missing ones are
 * asked for through the activity in front, by a headless fragment that reports the outcome.
 * With no activity to ask from (or below Android 6, where nothing can be asked at run time),
 * the missing ones are reported denied at once.
 */
package com.qw.soul.permission;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.qw.soul.permission.d.a_2;
import com.qw.soul.permission.d.b_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class c_2 {
    private static final String TAG = "c_2";
    private static final c_2 instance = new c_2();

    private static Application application;
    private static boolean debug;
    private static WeakReference<Activity> frontActivity = new WeakReference<>(null);

    private c_2() {
    }

    public static void l(Application app) {
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Taken on create as well as on resume, so an activity can ask from its own onCreate.
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                frontActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                frontActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (frontActivity.get() == activity) {
                    frontActivity = new WeakReference<>(null);
                }
            }
        });
    }

    public static void o(boolean enabled) {
        debug = enabled;
    }

    public static c_2 j() {
        return instance;
    }

    public void e(b_2 permissions, com.qw.soul.permission.e.a_2 listener) {
        if (application == null) {
            throw new IllegalStateException("c_2.l(Application) has not been called");
        }
        String[] names = permissions.getNames();
        List<String> missing = new ArrayList<>();
        for (String name : names) {
            if (application.checkPermission(name, Process.myPid(), Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            report(listener, names, new String[0]);
            return;
        }
        Activity activity = frontActivity.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            report(listener, names, missing.toArray(new String[0]));
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.names = names;
        fragment.missing = missing.toArray(new String[0]);
        fragment.listener = listener;
        activity.getFragmentManager().beginTransaction()
                .add(fragment, RequestFragment.TAG)
                .commitAllowingStateLoss();
    }

    /** Calls a(all) when nothing is denied, else b(denied). */
    private static void report(com.qw.soul.permission.e.a_2 listener, String[] names,
                               String[] denied) {
        if (debug) {
            Log.d(TAG, "denied " + TextUtils.join(",", denied) + " of " + TextUtils.join(",", names));
        }
        if (denied.length == 0) {
            a_2[] granted = new a_2[names.length];
            for (int i = 0; i < names.length; i++) {
                granted[i] = new a_2(names[i], true);
            }
            listener.a(granted);
        } else {
            a_2[] deniedPermissions = new a_2[denied.length];
            for (int i = 0; i < denied.length; i++) {
                deniedPermissions[i] = new a_2(denied[i], false);
            }
            listener.b(deniedPermissions);
        }
    }

    /** Headless fragment that asks for the missing permissions and removes itself afterwards. */
    public static class RequestFragment extends Fragment {
        static final String TAG = "c_2.RequestFragment";
        private static final int REQUEST_CODE = 1;

        private String[] names;
        private String[] missing;
        private com.qw.soul.permission.e.a_2 listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Kept across configuration changes so the result still finds the listener.
            setRetainInstance(true);
            if (listener == null) {
                // Recreated by the system with nobody left to tell.
                remove();
                return;
            }
            requestPermissions(missing, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                               int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An interrupted request comes back with no results: everything counts as denied.
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < missing.length; i++) {
                if (i >= grantResults.length
                        || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(missing[i]);
                }
            }
            report(listener, names, denied.toArray(new String[0]));
            remove();
        }

        private void remove() {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
