package com.belrovex.kaixinzhuan.uikit;

import android.content.Context;
import android.content.res.Resources;

public class UIUtils {
    /**
     * The system status bar height in pixels, or 0 when the system gives none.
     */
    public static float getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimension(id) : 0;
    }
}
