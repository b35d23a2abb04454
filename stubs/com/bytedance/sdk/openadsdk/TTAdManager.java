/*
 * createAdNative ignores its context and returns a new loader on each call, and the loaders ignore
 * the slot and the splash timeout.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the ad SDK's ad manager: createAdNative hands out a loader that never serves an
 * ad. Each load answers its listener's onError before returning, on the caller's thread.
 */
public final class TTAdManager {

    /** Error code passed to onError by every load. */
    private static final int ERROR_NO_AD = -1;

    /** Error message passed to onError by every load. */
    private static final String ERROR_MESSAGE = "no ad is served: the ad SDK is a stand-in";

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new NoAdNative();
    }

    private static final class NoAdNative implements TTAdNative {

        @Override
        public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMillis) {
            if (listener != null) {
                listener.onError(ERROR_NO_AD, ERROR_MESSAGE);
            }
        }

        @Override
        public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            if (listener != null) {
                listener.onError(ERROR_NO_AD, ERROR_MESSAGE);
            }
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
            if (listener != null) {
                listener.onError(ERROR_NO_AD, ERROR_MESSAGE);
            }
        }
    }
}
