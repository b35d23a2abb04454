package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's full-screen video ad. No video ad is ever loaded, so nothing
 * implements this and nothing is shown.
 */
public interface TTFullScreenVideoAd {

    void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName);
}
