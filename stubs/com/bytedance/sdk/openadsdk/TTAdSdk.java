package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the ad SDK's entry point. Nothing is set up: init answers its callback with
 * success at once, and the ad manager it hands out serves no ads (every load answers onError).
 */
public final class TTAdSdk {

    private static final TTAdManager AD_MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public interface InitCallback {

        void success();

        void fail(int code, String message);
    }

    /**
     * Calls callback.success() before returning, on the caller's thread.
     */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (callback != null) {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
