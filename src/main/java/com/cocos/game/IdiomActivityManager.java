/*
 * Holds the most recently recorded Activity for the whole process through one eagerly created
 * instance, using a weak reference so holding it never keeps a finished Activity in memory.
 */
package com.cocos.game;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class IdiomActivityManager {

    private static IdiomActivityManager sInstance = new IdiomActivityManager();

    private WeakReference<Activity> sCurrentActivityWeakRef;

    private IdiomActivityManager() {
    }

    public static IdiomActivityManager getInstance() {
        return sInstance;
    }

    public Activity getCurrentActivity() {
        Activity currentActivity = null;
        // The referent can be cleared by the garbage collector at any time, so callers must expect
        // null even after setCurrentActivity was called.
        if (sCurrentActivityWeakRef != null && sCurrentActivityWeakRef.get() != null) {
            currentActivity = sCurrentActivityWeakRef.get();
        }
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        sCurrentActivityWeakRef = new WeakReference<Activity>(activity);
    }

}
