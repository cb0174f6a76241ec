/*
 * Relays scheme links: it starts the app's launcher Intent with the incoming flags, and on resume
 * it tells the a_2 instance when an existing task was brought forward, then finishes.
 */
package com.cocos.game;

import android.content.Intent;
import android.os.Bundle;

import com.cocos.lib.CocosActivity;

import d.g.a.a.a_2;

public class UriSchemeProcessActivity extends CocosActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // Copying the flags carries over how the launch was made, for example whether an existing
        // task was reused.
        launchIntent.setFlags(getIntent().getFlags());
        startActivity(launchIntent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Without setIntent, onResume would test the flags of the first Intent instead of the
        // newest one.
        setIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        int flags = getIntent().getFlags();
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT is set when the system reused an existing instance rather
        // than starting a new one.
        if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // 已有的页面被置于栈顶

            a_2.w0().b1(true);
        }

        // 本页面只负责转发启动，随即关闭
        finish();
    }
}
