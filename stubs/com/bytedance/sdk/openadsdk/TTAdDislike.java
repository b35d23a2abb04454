/*
 * No dialog methods exist here.
 */
package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's dislike dialog: only the callback type that TTNativeExpressAd takes.
 */
public interface TTAdDislike {

    interface DislikeInteractionCallback {

        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
