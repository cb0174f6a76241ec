/*
 * Stand-in for the main class of a deep-link SDK that ships under obfuscated names (d.g.a.a).
 * There is no link server here: x0 watches the app's activities, and an activity opened with one
 * of the app's own links (scheme = package name, host "link", as d.g.a.a.h.a_2 builds them) leaves
 * that link pending. Once b1(true) allows it, the activity named by Z0 is started with the pending
 * link as extra "lmLinkProperties", and the link is no longer pending.
 */
package d.g.a.a;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class a_2 {
    private static final a_2 instance = new a_2();

    private Context context;
    private String key;
    private boolean b1;
    private boolean c1;
    private String handlerActivityName;
    private d.g.a.a.h.a_2 pending;

    private a_2() {
    }

    public static void x0(Context context, String key) {
        instance.context = context.getApplicationContext();
        instance.key = key;
        instance.pending = null;
        ((Application) context).registerActivityLifecycleCallbacks(new Watcher());
    }

    public static a_2 w0() {
        return instance;
    }

    public void b1(boolean value) {
        b1 = value;
        openPending();
    }

    public void c1(boolean value) {
        c1 = value;
    }

    public void Z0(String handlerActivityName) {
        this.handlerActivityName = handlerActivityName;
    }

    private void openPending() {
        if (!b1 || pending == null) {
            return;
        }
        Intent intent = new Intent().setClassName(context, handlerActivityName)
                .putExtra("lmLinkProperties", pending)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pending = null;
        context.startActivity(intent);
    }

    private static class Watcher implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Uri data = activity.getIntent().getData();
            if (data != null && activity.getPackageName().equals(data.getScheme())
                    && "link".equals(data.getHost())) {
                instance.pending = d.g.a.a.h.a_2.fromLink(data);
                instance.openPending();
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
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
        }
    }
}
