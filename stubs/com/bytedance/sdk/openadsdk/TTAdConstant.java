/*
 * Plain stand-in for the ad SDK (com.bytedance.sdk.openadsdk), an ad service that is not rebuilt
 * here: the constants the app passes.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int VERTICAL = 1;

    /**
     * Only one scene here; the real enum has several.
     */
    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
