/*
 * Stand-in for the Pangle ad SDK's load type (TTAdLoadType): only the plain load is used.
 */
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
