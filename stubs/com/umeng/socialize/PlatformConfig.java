/*
 * Stand-in for Umeng share's platform keys (com.umeng.socialize). The keys are only kept: no
 * platform client is linked into this build.
 */
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinAppId;
    private static String weixinAppSecret;
    private static String sinaWeiboAppKey;
    private static String sinaWeiboAppSecret;
    private static String sinaWeiboRedirectUrl;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        sinaWeiboAppKey = appKey;
        sinaWeiboAppSecret = appSecret;
        sinaWeiboRedirectUrl = redirectUrl;
    }
}
