/*
 * Handles a splash ad already on screen. Clicks and shows are only logged. Skip and countdown end
 * both leave through AdManager.skipToMain, using the group and context held by the
 * SplashLoadListener that created this listener, so that context must be an Activity.
 */
package app.editor.tools;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * 广告位交互监听
 */
public class SplashInteractionListener implements TTSplashAd.AdInteractionListener {

    public final SplashLoadListener loadListener;

    public SplashInteractionListener(SplashLoadListener listener) {
        loadListener = listener;
    }

    @Override
    public void onAdClicked(View view, int i) {
        Log.e("开屏广告", "点击了");
    }

    @Override
    public void onAdShow(View view, int i) {
        Log.e("开屏广告", "展示了");
    }

    @Override
    public void onAdSkip() {
        AdManager.skipToMain(loadListener.group,
                (Activity) loadListener.context);
    }

    @Override
    public void onAdTimeOver() {
        AdManager.skipToMain(loadListener.group,
                (Activity) loadListener.context);
    }
}
