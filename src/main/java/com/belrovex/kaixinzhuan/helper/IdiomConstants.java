package com.belrovex.kaixinzhuan.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The Umeng channel, app key and push secret, read from the application's meta-data in the
 * manifest. getMeta must run before they are read.
 */
public class IdiomConstants {
    public static String UMENG_CHANNEL = "";
    public static String UMENG_KEY = "";
    public static String UMENG_PUSH_SECRET = "";

    public static void getMeta(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            UMENG_CHANNEL = meta.getString("UMENG_CHANNEL");
            UMENG_KEY = meta.getString("UMENG_APPKEY");
            UMENG_PUSH_SECRET = meta.getString("UMENG_MESSAGE_SECRET");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
