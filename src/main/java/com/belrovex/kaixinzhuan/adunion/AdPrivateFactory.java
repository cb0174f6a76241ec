package com.belrovex.kaixinzhuan.adunion;

import com.cocos.game.AppActivity;

public class AdPrivateFactory {
    /**
     * A reward video came on screen: counts as a touch, so the idle timer asks for no
     * interstitial over it.
     */
    public static void viewProcess() {
        AppActivity.lastTouchTime = System.currentTimeMillis();
    }
}
