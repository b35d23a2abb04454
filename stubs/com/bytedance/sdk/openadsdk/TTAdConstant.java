/*
 * Fewer scenes than the SDK.
 */
package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's constants: only the show scene the project passes.
 */
public final class TTAdConstant {

    private TTAdConstant() {
    }

    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
