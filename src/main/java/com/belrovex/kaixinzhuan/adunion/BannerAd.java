package com.belrovex.kaixinzhuan.adunion;

import com.belrovex.kaixinzhuan.bqt.BqtBannerAd;
import com.belrovex.kaixinzhuan.ttapi.TTGameBannerExpressAd;
import com.belrovex.kaixinzhuan.ylh.YlhBannerAd;

/**
 * Banners across networks (tt, ylh, bqt). switchBanner starts the first source of the list; a
 * source that fails calls swtichBannerByAd, which starts the next one into the same container.
 * When none is left no banner is shown.
 */
public class BannerAd {
    private static final AdQueue queue = new AdQueue();
    private static String pos;
    private static String type;

    public static void switchBanner(String ads, String pos, String type) {
        BannerAd.pos = pos;
        BannerAd.type = type;
        queue.reset(ads);
        swtichBannerByAd();
    }

    public static void swtichBannerByAd() {
        String[] ad = queue.next();
        if (ad == null) {
            return;
        }
        switch (ad[0]) {
            case "tt":
                TTGameBannerExpressAd.switchBanner(ad[1], pos, type);
                break;
            case "ylh":
                YlhBannerAd.switchBanner(ad[1], pos, type);
                break;
            case "bqt":
                BqtBannerAd.switchBanner(ad[1], pos, type);
                break;
            default:
                swtichBannerByAd();
        }
    }
}
