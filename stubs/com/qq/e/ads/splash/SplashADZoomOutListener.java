/*
 * Stand-in for the GDT ad SDK's splash listener with zoom-out (SplashADZoomOutListener). The
 * stand-in splash never zooms out, so these three are never called.
 */
package com.qq.e.ads.splash;

public interface SplashADZoomOutListener extends SplashADListener {
    void onZoomOut();

    void onZoomOutPlayFinish();

    boolean isSupportZoomOut();
}
