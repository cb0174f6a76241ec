/*
 * Shows no UI. It reads link-property and universal-object extras from the launching Intent, logs
 * them, saves the "inviteUserId" control parameter into the "umeng" preferences, and then finishes
 * at once.
 */
package com.cocos.game;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.belrovex.kaixinzhuan.helper.SharedPreferencesHelper;

import d.g.a.a.h.a_2;

public class MiddleActivity extends AppCompatActivity {

    private static String TAG = MiddleActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i(TAG, "onCreate: MiddleActivity is called.");

        a_2 lmLinkProperties = getIntent().getParcelableExtra("lmLinkProperties");
        d.g.a.a.e.a_2 lmUniversalObject = getIntent().getParcelableExtra("lmUniversalObject");

        if (lmLinkProperties != null) {
            Log.i(TAG, "Channel " + lmLinkProperties.f());
            Log.i(TAG, "control params " + lmLinkProperties.g());
            Log.i(TAG, "link(深度链接) " + lmLinkProperties.k());
            // The cast expects the "inviteUserId" entry of the g() map to be a String.
            String invatercode = (String)lmLinkProperties.g().get("inviteUserId");
            Log.d(TAG, "onCreate: INVATE_USER_ID:"+invatercode);
            // Uses the same "umeng" preference file that IdiomApplication checks for "uminit", so
            // the invite id and that flag share one store.
            SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(MiddleActivity.this, "umeng");
            //保存invatercode
            sharedPreferencesHelper.put("inviteUserId", invatercode);
        }

        if (lmUniversalObject != null) {
            Log.i(TAG, "title " + lmUniversalObject.i());
            // Guarded separately because the universal object can arrive without the link
            // properties.
            Log.i(TAG, "control " + (lmLinkProperties != null ? lmLinkProperties.g() : null));
            Log.i(TAG, "metadata " + lmUniversalObject.g());
        }

        // Reached on every path, including when both extras are absent, so the activity never
        // stays on screen.
        finish();
    }
}
