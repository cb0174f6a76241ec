/*
 * Stand-in for Sophix's patch load callback (com.taobao.sophix.listener).
 */
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {

    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
