package com.bytedance.sdk.openadsdk;

import java.util.List;

/**
 * Stand-in for the ad SDK's ad loader. The loader from TTAdManager.createAdNative serves no ad:
 * every load answers onError, so the load callbacks below are never reached.
 */
public interface TTAdNative {

    void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMillis);

    void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener);

    void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener);

    interface SplashAdListener {

        void onError(int code, String message);

        void onSplashAdLoad(TTSplashAd ad);

        void onTimeout();
    }

    interface NativeExpressAdListener {

        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    interface FullScreenVideoAdListener {

        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }
}
