/*
 * Receives the result of the splash request for the group and context it holds. A loaded ad with a
 * view is shown in a non-null group and gets a SplashInteractionListener pointing back here. An
 * error, a null ad, a missing view or group, or a timeout goes straight to AdManager.skipToMain
 * instead.
 */
package app.editor.tools;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * 开屏广告加载回调
 */
public final class SplashLoadListener implements TTAdNative.SplashAdListener {

    public final ViewGroup group;

    public final Context context;

    public SplashLoadListener(ViewGroup group, Context context) {
        this.group = group;
        this.context = context;
    }

    @MainThread
    @Override
    public void onError(int code, String message) {
        Log.e("请求广告失败", code + ":" + message);
        AdManager.skipToMain(group, (Activity) context);
    }

    @MainThread
    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        if (ad == null) {
            Log.e("开屏广告加载", "加载的广告为空");
            AdManager.skipToMain(group, (Activity) context);
            return;
        }
        View view = ad.getSplashView();
        if (view != null && group != null) {
            group.removeAllViews();
            group.addView(view);
            // This listener is attached only after the view is in place, and it reads group and
            // context from this object.
            ad.setSplashInteractionListener(new SplashInteractionListener(this));
        } else {
            AdManager.skipToMain(group, (Activity) context);
        }
    }

    @MainThread
    @Override
    public void onTimeout() {
        Log.e("广告展示结束", "跳转");
        AdManager.skipToMain(group, (Activity) context);
    }
}
