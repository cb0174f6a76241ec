/*
 * Stand-in for the Baidu ad SDK's settings (AdSettings): only the version, which is not a real
 * SDK version here.
 */
package com.baidu.mobads.sdk.api;

public class AdSettings {
    public static String getSDKVersion() {
        return "stand-in";
    }
}
