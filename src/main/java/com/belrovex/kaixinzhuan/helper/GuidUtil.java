package com.belrovex.kaixinzhuan.helper;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The device's GUID. The first call makes it, from the identifier when there is one and at random
 * otherwise, and stores it; later calls return the stored one.
 */
public class GuidUtil {
    private static final String KEY = "guid";

    public static String createGUID(Context context, String identifier) {
        SharedPreferencesHelper preferences = new SharedPreferencesHelper(context, "device");
        String guid = (String) preferences.getSharedPreference(KEY, "");
        if (guid.isEmpty()) {
            guid = (identifier == null ? UUID.randomUUID()
                    : UUID.nameUUIDFromBytes(identifier.getBytes(StandardCharsets.UTF_8))).toString();
            preferences.put(KEY, guid);
        }
        return guid;
    }
}
