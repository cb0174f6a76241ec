package com.belrovex.kaixinzhuan.ylh;

import com.qq.e.comm.constants.LoadAdParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the GDT load parameters shared by the Ylh ad classes.
 */
public class YlhUtil {

    /**
     * The ad kind (e.g. "banner", "splash") goes into the developer extra info under "ad_kind".
     */
    public static LoadAdParams getLoadAdParams(String value) {
        Map<String, String> devExtra = new HashMap<>();
        devExtra.put("ad_kind", value);
        LoadAdParams params = new LoadAdParams();
        params.setDevExtra(devExtra);
        return params;
    }
}
