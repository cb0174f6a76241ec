/*
 * Stand-in for Sophix's stub application (com.taobao.sophix). The manifest names the subclass;
 * it creates the application class named by the @SophixEntry on one of its nested classes,
 * attaches it to the same base context and runs its onCreate. Activities report lifecycle events
 * only to the manifest's application, so every event is passed on to the callbacks that the real
 * application registered on itself.
 */
package com.taobao.sophix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class SophixApplication extends Application {
    private Application realApplication;
    private Field callbacksField;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Class<? extends Application> entry = findEntry();
        if (entry == null) {
            return;
        }
        try {
            realApplication = entry.getDeclaredConstructor().newInstance();
            attach(realApplication, base);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot start " + entry.getName(), e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (realApplication == null) {
            return;
        }
        try {
            callbacksField = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
            callbacksField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException("cannot reach the lifecycle callbacks of "
                    + realApplication.getClass().getName(), e);
        }
        registerActivityLifecycleCallbacks(new Forwarder());
        realApplication.onCreate();
    }

    private Class<? extends Application> findEntry() {
        for (Class<?> nested : getClass().getDeclaredClasses()) {
            SophixEntry entry = nested.getAnnotation(SophixEntry.class);
            if (entry != null) {
                return entry.value();
            }
        }
        return null;
    }

    private static void attach(Application application, Context base)
            throws ReflectiveOperationException {
        // Also sets the application's package info, as the system does for its own.
        Method attach = Application.class.getDeclaredMethod("attach", Context.class);
        attach.setAccessible(true);
        attach.invoke(application, base);
    }

    /** The callbacks the real application holds now, so later registrations count too. */
    private Application.ActivityLifecycleCallbacks[] realCallbacks() {
        try {
            List<?> callbacks = (List<?>) callbacksField.get(realApplication);
            if (callbacks == null) {
                return new Application.ActivityLifecycleCallbacks[0];
            }
            synchronized (callbacks) {
                return callbacks.toArray(new Application.ActivityLifecycleCallbacks[0]);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot read the lifecycle callbacks of "
                    + realApplication.getClass().getName(), e);
        }
    }

    private interface Event {
        void send(Application.ActivityLifecycleCallbacks callbacks);
    }

    private void forward(Event event) {
        for (Application.ActivityLifecycleCallbacks callbacks : realCallbacks()) {
            event.send(callbacks);
        }
    }

    private class Forwarder implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            forward(c -> c.onActivityCreated(activity, savedInstanceState));
        }

        @Override
        public void onActivityStarted(Activity activity) {
            forward(c -> c.onActivityStarted(activity));
        }

        @Override
        public void onActivityResumed(Activity activity) {
            forward(c -> c.onActivityResumed(activity));
        }

        @Override
        public void onActivityPaused(Activity activity) {
            forward(c -> c.onActivityPaused(activity));
        }

        @Override
        public void onActivityStopped(Activity activity) {
            forward(c -> c.onActivityStopped(activity));
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            forward(c -> c.onActivitySaveInstanceState(activity, outState));
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            forward(c -> c.onActivityDestroyed(activity));
        }
    }
}
