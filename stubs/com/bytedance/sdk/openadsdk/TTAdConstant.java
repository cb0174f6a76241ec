/*
 * Stand-in for the Pangle ad SDK's constants (TTAdConstant): only the reward video scene kinds.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
