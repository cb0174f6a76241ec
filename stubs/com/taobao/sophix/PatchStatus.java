/*
 * Stand-in for Sophix's patch load codes (com.taobao.sophix). The values are this stand-in's own.
 */
package com.taobao.sophix;

public class PatchStatus {
    public static final int CODE_LOAD_SUCCESS = 1;
    public static final int CODE_LOAD_RELAUNCH = 2;
    public static final int CODE_LOAD_NO_PATCH = 3;
}
