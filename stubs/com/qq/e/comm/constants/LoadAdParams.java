/*
 * Stand-in for the GDT ad SDK's load parameters (LoadAdParams): the developer's extra info is
 * only stored.
 */
package com.qq.e.comm.constants;

import java.util.Map;

public class LoadAdParams {
    private Map<String, String> devExtra;

    public void setDevExtra(Map<String, String> devExtra) {
        this.devExtra = devExtra;
    }
}
