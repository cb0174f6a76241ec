package com.belrovex.kaixinzhuan.adunion;

import com.belrovex.kaixinzhuan.bqt.BqtInterstitialAd;
import com.belrovex.kaixinzhuan.ks.KsIntersititialAd;
import com.belrovex.kaixinzhuan.ylh.YlhIntersititialAd;

/**
 * Interstitials across networks (ylh, bqt, ks). showIntersititialAd starts the first source of the
 * list; a source that fails calls showIntersititialAdByAd, which starts the next one. When none is
 * left no interstitial is shown. isShowAd is true while one is on screen.
 */
public class IntersititialAd {
    public static boolean isShowAd = false;
    private static final AdQueue queue = new AdQueue();
    private static String pos;
    private static String notice;
    private static String noticeMsg;

    public static void showIntersititialAd(String ads, String pos, String notice, String noticeMsg) {
        IntersititialAd.pos = pos;
        IntersititialAd.notice = notice;
        IntersititialAd.noticeMsg = noticeMsg;
        queue.reset(ads);
        showIntersititialAdByAd();
    }

    public static void showIntersititialAdByAd() {
        String[] ad = queue.next();
        if (ad == null) {
            return;
        }
        switch (ad[0]) {
            case "ylh":
                YlhIntersititialAd.showIntersititialAd(ad[1], pos, notice, noticeMsg);
                break;
            case "bqt":
                BqtInterstitialAd.showIntersititialAd(ad[1], pos, notice, noticeMsg);
                break;
            case "ks":
                KsIntersititialAd.showIntersititialAd(ad[1], pos, notice, noticeMsg);
                break;
            default:
                showIntersititialAdByAd();
        }
    }
}
