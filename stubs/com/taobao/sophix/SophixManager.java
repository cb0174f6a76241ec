/*
 * Stand-in for Sophix's patch manager (com.taobao.sophix): one per process, keeping the settings
 * it is given. There is no patch server here, so initialize() reports at once, through the
 * listener, that no patch exists.
 */
package com.taobao.sophix;

import android.app.Application;

import com.taobao.sophix.listener.PatchLoadStatusListener;

import java.util.List;

/**
 * One shared instance held in a static field; every setter stores its value and, except setTags,
 * returns this for chaining, and nothing in this class reads any stored value back.
 * killProcessSafely kills the current process at once.
 */
public class SophixManager {
    private static final SophixManager instance = new SophixManager();

    private Application context;
    private String appVersion;
    private String idSecret;
    private String appSecret;
    private String rsaSecret;
    private String aesKey;
    private boolean enableDebug;
    private boolean enableFullLog;
    private List<String> tags;
    private PatchLoadStatusListener patchLoadStatusListener;

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return instance;
    }

    public SophixManager setContext(Application context) {
        this.context = context;
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public SophixManager setSecretMetaData(String idSecret, String appSecret, String rsaSecret) {
        this.idSecret = idSecret;
        this.appSecret = appSecret;
        this.rsaSecret = rsaSecret;
        return this;
    }

    public SophixManager setAesKey(String aesKey) {
        this.aesKey = aesKey;
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        this.enableDebug = enableDebug;
        return this;
    }

    public SophixManager setEnableFullLog() {
        this.enableFullLog = true;
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.patchLoadStatusListener = listener;
        return this;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void initialize() {
        if (patchLoadStatusListener != null) {
            patchLoadStatusListener.onLoad(0, PatchStatus.CODE_LOAD_NO_PATCH,
                    "no patch: this build has no patch server", 0);
        }
    }

    public void killProcessSafely() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
