/*
 * Stand-in for the MSA OAID SDK's entry point (com.bun.miitmdid.core). No OAID provider is built
 * in, so every device counts as not supported: the listener hears so at once, with no supplier,
 * and the result code says the same.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    // This stand-in's own code for "device not supported".
    private static final int RESULT_DEVICE_NOT_SUPPORTED = 1;

    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return RESULT_DEVICE_NOT_SUPPORTED;
    }
}
